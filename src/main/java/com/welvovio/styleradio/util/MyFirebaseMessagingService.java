/*
 * Turns each incoming data message into a system notification. It reads the title, body, post id,
 * image URL and post type from the data map, downloads the image with getBitmapfromUrl, and picks
 * an intent action by post type. The post id, parsed as an int, is both the notification id and
 * the PendingIntent request code, so messages with the same pid replace each other's notification.
 */
package com.welvovio.styleradio.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.welvovio.styleradio.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessageService";
    private int notid;
    private String click_action;
    Bitmap bitmap;





    // Builds a big-picture notification from the message's data payload
    @Override
    public void onMessageReceived(RemoteMessage message) {
        String msgtitle = message.getData().get("ntitle");
        String msgbody = message.getData().get("nbody");
        String pid = message.getData().get("pid");
        String imgurl = message.getData().get("imgurl");
        String posttype = message.getData().get("post_type");

        // The download runs on the service's thread before the notification is built; on any
        // failure the bitmap is null and is passed on as is to the icon and big-picture style.
        bitmap = getBitmapfromUrl(imgurl);

        // Only the exact value "video" selects the video action; every other value, including an
        // empty string, gets the default action.
        if (posttype.equals("video")){

            click_action="com.quiz.patwariexam.TARGET_NOTIFICATIONvideo";

        }else {
            click_action="com.quiz.patwariexam.TARGET_NOTIFICATION";

        }

        // pid must be a decimal integer string, e.g. "42" gives notification id 42 and request
        // code 42.
        notid=Integer.parseInt(pid);





        Intent intent = new Intent(click_action);
        intent.putExtra("postid", pid);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is the request code, so FLAG_UPDATE_CURRENT keeps each notification's own
        // postid. ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notid, intent, PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle(msgtitle);
        notificationBuilder.setContentText(msgbody);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher).setLargeIcon(bitmap);

        notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap).setSummaryText(msgbody));

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notid, notificationBuilder.build());




    }


    /**
     * Opens an HTTP connection, decodes the response stream into a Bitmap and disconnects. Any
     * exception, such as one from a null or malformed URL, is printed and yields null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }



}
