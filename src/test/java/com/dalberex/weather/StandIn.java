/*
 * Sets up and drives the shared environment of the app's Robolectric tests. start must come first
 * in every test: it launches one StandInServer for the whole JVM, points the app at it through a
 * system property, and resets per-test state. signedInUser and post make and sign in accounts over
 * HTTP with the same encrypted fields the app sends. push hands messages to the messaging service,
 * and await and awaitImage run the main looper until replies arrive. The remaining helpers read
 * which screens were started and what text is on view.
 */
package com.dalberex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.session.SessionManager;
import app.weather.support.AesCipher;
import stub.server.StandInServer;

/**
 * Test support: the stand-in server of this JVM with the app pointed at it, a fresh device for
 * each test, an account made through the server's own endpoints, and waiting for replies, which
 * Volley delivers on the main looper.
 */
public final class StandIn {
    /**
     * Written as the device's Android id by start and sent by signedInUser's login, so the server
     * records the same id that the app reads.
     */
    public static final String ANDROID_ID = "a1b2c3d4e5f60718";
    /**
     * Shared by every test in the JVM, so accounts made in one test stay on the server for later
     * ones.
     */
    private static StandInServer server;
    /**
     * Counts accounts made in this JVM, giving each signedInUser a phone no earlier test has used.
     */
    private static int users;

    private StandIn() {
    }

    /** Starts the server once and readies this test's device: Picasso, Android id, no session. */
    public static synchronized StandInServer start() throws Exception {
        // Only the first call starts the server and sets the URL property; later tests reuse both.
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("weather.server.url", server.url());
        }
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // The private singleton field is cleared by reflection so that the getInstance call below
        // builds a new session on this test's application.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Made now on this test's application: a late reply to an earlier test that asks for the
        // session then finds this one, not a new one reading that test's stored phone.
        SessionManager.getInstance(app);
        // Static, so a value left by an earlier test's MainActivity would otherwise carry over.
        MainActivity.phoneNumber = null;
        // Set again for each test; every post here passes it as security_pin.
        AesCipher.securityPin = AesCipher.encrypt("1234");
        return server;
    }

    /** A new account in the given division, signed in on this device; returns its phone. */
    public static String signedInUser(String password, String division, String district, String upazila) throws Exception {
        // ++users runs before formatting, so the first phone is "01700000001" and the second
        // "01700000002".
        String phone = String.format("017%08d", ++users);
        // Creates the account through the server's own endpoint, with phone and password encrypted
        // as the app sends them.
        post("UserAccountCreate", Map.of("name", "Test User " + users, "phone", AesCipher.encrypt(phone),
                "password", AesCipher.encrypt(password), "division", division, "district", district,
                "upazila", upazila, "status", "Active", "security_pin", AesCipher.securityPin));
        // Logs in with this device's model and id, so the server holds this device as signed in.
        post("UserAccountLogin", Map.of("phone", AesCipher.encrypt(phone), "password", AesCipher.encrypt(password),
                "device_model", Build.MODEL, "android_id", ANDROID_ID, "security_pin", AesCipher.securityPin));
        // commit writes synchronously, so the app sees the stored phone as soon as this returns.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.prefs_name), Context.MODE_PRIVATE)
                .edit().putString("phone", phone).commit();
        return phone;
    }

    /** MainActivity opened for the signed-in user (notifications allowed), once its posts tab shows posts or none. */
    public static ActivityController<MainActivity> openMain() {
        // Grants the notification permission before setup, so MainActivity runs as it would on a
        // device where it was allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Ends when the list has an adapter or the empty layout is shown; a null list means the
        // tab's view is not in place yet.
        await("the posts tab", () -> {
            RecyclerView posts = main.get().findViewById(R.id.recyclerView);
            return posts != null && (posts.getAdapter() != null || main.get().findViewById(R.id.emptyLayout).isShown());
        });
        return main;
    }

    /** Posts form fields to an endpoint of the server, as the app's StringRequests do. */
    public static String post(String endpoint, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Joins pairs with "&", with none before the first, and URL-encodes each key and
            // value: fields a=1 and b="x y" give "a=1&b=x+y".
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
        }
        // For example, endpoint "UserAccountLogin" is posted to api/UserAccountLogin.php under the
        // server's URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/" + endpoint + ".php").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream ends the request body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, which fails the calling test; otherwise the
        // reply body is returned as UTF-8 text.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A push message with these data keys, handed to the messaging service as Firebase would. */
    public static void push(Map<String, String> data) {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        // create runs the service's onCreate; the message is then handled on this thread, so its
        // direct effects exist when push returns, and work it posts to the looper waits for an
        // idle.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    /** Runs the main looper until the condition holds, giving the server up to thirty seconds. */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, because the server answers on real threads, not on the
        // looper's clock.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idles before each check so replies already queued are delivered; a condition that is
            // already true returns after one idle, which some callers use to run the looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Gives the server and network threads time to reply before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the test fails instead of going on
                // with the wait unfinished.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for Picasso to put an image into the view: its delivery needs the clock to move. */
    public static void awaitImage(ImageView view) {
        await("an image", () -> {
            // Each check also moves the looper's clock on 100 ms, since the image's delivery waits
            // for the clock as well as the network.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return view.getDrawable() != null;
        });
    }

    /** A user's pull on the layout: the refresh listener that the app set runs. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener the app set is held in a private field, so it is read by reflection and
        // called directly, without any touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call sees the next started screen,
        // and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity that the app started, after checking that it is the given screen. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent next = nextStarted();
        // A missing start is compared as a null class name, so the failure message still names the
        // screen that was expected.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The text of every visible TextView (buttons and fields included) on the activity's screen. */
    public static List<String> visibleText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides everything under it, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each view's text comes before its children's, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
