package com.welvovio.styleradio.util;

import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welvovio.styleradio.DATAMANAGER;
import com.welvovio.styleradio.webapi.VollyResponceListner;
import com.welvovio.styleradio.webapi.apirequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;

/**
 * Receives refreshed FCM registration tokens.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    public static final String Token = "";

    private String emailid;

    private String android_id;


    private static final String TAG = "MyFirebaseIIDService";


    @Override
    public void onTokenRefresh() {

        //Getting registration token

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token received");

        // A static field, so the token lasts only while the app process lives.
        DATAMANAGER.fcmtoken=refreshedToken;

        //Calling method to send token to your server

        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String refreshedToken) {
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        emailid = account == null ? null : account.getEmail();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", refreshedToken);
        hashMap.put("android_id", android_id);
        hashMap.put("emailid", emailid);

        new apirequest().web_request(this, DATAMANAGER.tokensubmit, hashMap, new VollyResponceListner() {
            @Override
            public void onError(String message) {
                Log.d(TAG, message);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);
            }
        });
    }


}
