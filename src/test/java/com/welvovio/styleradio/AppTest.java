/*
 * Robolectric tests run the app against a local AppServer: the launcher opens the wish form,
 * sign-in is cancelled and then completed through Login, and each submitted wish is checked as the
 * form body the server got. A second test feeds push messages straight to the messaging service
 * and reads back the notifications it posts.
 */
package com.welvovio.styleradio;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.welvovio.styleradio.util.MyFirebaseMessagingService;
import java.util.Map;
import java.util.Set;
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
    /**
     * Port 0 takes any free port, and JUnit builds one instance per test, so each test gets its
     * own server.
     */
    private final HttpServer server = AppServer.start(0);

    public AppTest() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fromTheLauncherANewUserSignsInAndTheWishReachesTheServer() {
        MainActivity main = buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        main.findViewById(R.id.openwishes).performClick();
        // A cancelled sign-in finishes Login and saves no userdata.
        assertTrue(signIn(started(wishes.class, main), null).isFinishing());
        assertFalse(app.getSharedPreferences(DATAMANAGER.LOCAL_DATA, Context.MODE_PRIVATE).contains("userdata"));
        // This time wishes starts from a default intent, and the sign-in returns an account.
        signIn(null, new Intent().putExtra("email", "ann@a.com").putExtra("name", "Ann"));
        DATAMANAGER.wishsubmit = "http://localhost:" + server.getAddress().getPort() + "/wish";
        // The second pass runs with userdata cleared yet expects the same email, while the stub's
        // signin preferences are left in place.
        for (int sent = 0; sent < 2; sent++) {
            wishes form = buildActivity(wishes.class).setup().get();
            ((EditText) form.findViewById(R.id.feedname)).setText("Ann");
            ((EditText) form.findViewById(R.id.feedmesg)).setText("Hi & bye");
            ((EditText) form.findViewById(R.id.feedcity)).setText("Pune");
            ((EditText) form.findViewById(R.id.feedmob)).setText("98");
            form.findViewById(R.id.submitfeedback).performClick();
            // The reply listener is posted to the main looper from a worker thread, so the test
            // waits until the form starts its next activity.
            await(() -> shadowOf(form).peekNextStartedActivity() != null);
            // Comparing sets ignores field order; URLEncoder turns the spaces into + and the &
            // into %26.
            assertEquals(Set.of("fname=Ann", "wishmsg=Hi+%26+bye", "city=Pune", "mobile=98", "email=ann%40a.com"),
                    Set.of(AppServer.received.get(sent).split("&")));
            started(MainActivity.class, form);
            // Then no saved user data.
            app.getSharedPreferences(DATAMANAGER.LOCAL_DATA, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    @Test
    public void eachPostGetsANotificationThatOpensIt() {
        MyFirebaseMessagingService service = buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of("ntitle", "T", "nbody", "B", "pid", "1", "imgurl", "", "post_type", "")));
        // This message has no nbody and must still post a notification.
        service.onMessageReceived(new RemoteMessage(Map.of("ntitle", "T", "pid", "2", "imgurl", "", "post_type", "")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int pid = 1; pid <= 2; pid++) {
            // Each notification's id is its pid.
            Intent tap = shadowOf(shadowOf(manager).getNotification(pid).contentIntent).getSavedIntent();
            assertEquals("" + pid, tap.getStringExtra("postid"));
            assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        }
        assertEquals("B", shadowOf(shadowOf(manager).getNotification(1)).getContentText());
    }

    /**
     * Builds wishes from form, which must start Login and finish itself; a null account is sent
     * back as a cancel with no data.
     */
    private Login signIn(Intent form, Intent account) {
        wishes first = buildActivity(wishes.class, form).setup().get();
        Login login = buildActivity(Login.class, started(Login.class, first)).setup().get();
        assertTrue(first.isFinishing());
        int result = account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), result, account);
        return login;
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each round; on
     * timeout it just returns, and the next assertion fails.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Pops the next intent that from started and checks its target class.
     */
    private static Intent started(Class<?> activity, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }
}
