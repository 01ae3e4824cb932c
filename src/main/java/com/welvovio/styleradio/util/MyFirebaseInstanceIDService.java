/*
 * When the registration token is refreshed, reads the new token from FirebaseInstanceId, keeps it
 * in the static DATAMANAGER.fcmtoken field, then hands it to sendRegistrationToServer.
 */
package com.welvovio.styleradio.util;

import android.util.Log;

import com.welvovio.styleradio.DATAMANAGER;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    public static final String Token = "";

    private String emailid;

    private String android_id;


    private static final String TAG = "MyFirebaseIIDService";


    @Override
    public void onTokenRefresh() {

        //Getting registration token

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Logs only that a token arrived, not the token value itself.
        Log.d(TAG, "Refreshed token received");

        // The static field holds the token for the whole process, so it can be read without asking
        // FirebaseInstanceId again.
        DATAMANAGER.fcmtoken=refreshedToken;

        //Calling method to send token to your server

        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String refreshedToken) {

    }


}
