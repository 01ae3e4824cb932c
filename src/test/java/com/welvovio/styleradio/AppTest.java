package com.welvovio.styleradio;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.welvovio.styleradio.util.*;
import com.welvovio.styleradio.webapi.apirequest;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppServer server = new AppServer(0);

    public AppTest() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherOpensMainActivityWhoseButtonOpensTheWishForm() {
        assertTrue(app instanceof apirequest);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.openwishes).performClick();
        assertStarted(wishes.class, main);
    }

    @Test
    public void newUserSignsInThenTheWishReachesTheServerWhenItIsUp() {
        wishes form = buildActivity(wishes.class).setup().get();
        assertStarted(Login.class, form);
        assertTrue(form.isFinishing() && signIn(null).isFinishing());
        assertFalse(app.getSharedPreferences(DATAMANAGER.LOCAL_DATA, 0).contains("userdata"));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        signIn(new Intent().putExtra("email", "ann@a.com").putExtra("name", "Ann"));
        wishes sent = submitWish();
        await(() -> shadowOf(sent).peekNextStartedActivity() != null);
        assertEquals(Map.of("fname", "Ann", "wishmsg", "Hi & bye", "city", "Pune", "mobile", "98", "email", "ann@a.com"),
                server.received.get(0));
        assertStarted(MainActivity.class, sent);
        server.stop();
        form = submitWish();
        await(() -> !ShadowLog.getLogsForTag("eroor").isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void eachPostGetsANotificationThatOpensItsOwnPost() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
        HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        images.createContext("/a", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        String url = "http://localhost:" + images.getAddress().getPort();
        MyFirebaseMessagingService service = buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of("ntitle", "A", "pid", "1", "imgurl", url + "/a", "post_type", "")));
        service.onMessageReceived(new RemoteMessage(Map.of("ntitle", "B", "pid", "2", "imgurl", url + "/b", "post_type", "")));
        service.onMessageReceived(new RemoteMessage(Map.of("ntitle", "C", "pid", "3", "imgurl", url + "/a", "post_type", "video")));
        images.stop(0);
        assertNotNull(notification(1, "A", "").getLargeIcon());
        assertNull(notification(2, "B", "").getLargeIcon());
        assertNotNull(notification(3, "C", "video").getLargeIcon());
    }

    @Test
    public void refreshedTokenIsKeptAndSentWithTheDeviceAndEmail() {
        signIn(new Intent().putExtra("email", "ann@a.com"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        DATAMANAGER.tokensubmit = server.url("token");
        buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        await(() -> !server.received.isEmpty());
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, DATAMANAGER.fcmtoken);
        assertEquals(Map.of("token", token, "android_id", "a1", "emailid", "ann@a.com"), server.received.get(0));
    }

    // Opens Login and answers its account picker; no account is a cancel.
    private Login signIn(Intent account) {
        Login login = buildActivity(Login.class).setup().get();
        int result = account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), result, account);
        return login;
    }

    private wishes submitWish() {
        DATAMANAGER.wishsubmit = server.url("wish");
        wishes form = buildActivity(wishes.class).setup().get();
        ((EditText) form.findViewById(R.id.feedname)).setText("Ann");
        ((EditText) form.findViewById(R.id.feedmesg)).setText("Hi & bye");
        ((EditText) form.findViewById(R.id.feedcity)).setText("Pune");
        ((EditText) form.findViewById(R.id.feedmob)).setText("98");
        form.findViewById(R.id.submitfeedback).performClick();
        return form;
    }

    // Runs the main thread's tasks until done, while replies come in on the network threads.
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void assertStarted(Class<?> activity, Activity from) {
        assertEquals(activity.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    // A post's notification, once its title and its tap, which opens the post in MainActivity, are checked.
    private Notification notification(int pid, String title, String video) {
        Notification posted = shadowOf((NotificationManager) app.getSystemService("notification")).getNotification(pid);
        assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.quiz.patwariexam.TARGET_NOTIFICATION" + video, tap.getAction());
        assertEquals("" + pid, tap.getStringExtra("postid"));
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        return posted;
    }
}
