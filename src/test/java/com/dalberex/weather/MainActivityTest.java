/*
 * Tests MainActivity's account and subscription checks and its navigation, each against a freshly
 * started server with a signed-in user. Without a subscription the screen finishes and opens
 * Subscriptions; with an active one it stays open on the posts tab and turns system-bar insets
 * into padding. A session taken over by another device, an inactive account and an unknown phone
 * each lead to their own screen. The drawer test steps the opening animation frame by frame, then
 * checks the intent behind every drawer entry and the settings item. paidMainScreen and prefs are
 * helpers shared by the tests.
 */
package com.dalberex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.Activity.Subscriptions;
import com.dalberex.weather.MyAccount.AccountStatus;
import com.dalberex.weather.MyAccount.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feed.PostListFragment;
import app.session.SessionManager;
import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void unpaidUserGetsThePackageListAndAPaidUserThePostsTab() throws Exception {
        StandInServer server = StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Banani");
        MainActivity unpaid = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The check asks the server, so the test waits for the screen to finish before it reads
        // the started intent.
        StandIn.await("the subscription check", unpaid::isFinishing);
        assertEquals(Subscriptions.class.getName(), StandIn.nextStarted().getComponent().getClassName());

        server.activateSubscription(phone, "1", 30);
        MainActivity paid = paidMainScreen(phone);
        assertTrue(paid.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostListFragment);
        assertEquals(R.id.nav_posts, paid.bottomNavigation.getSelectedItemId());
        assertFalse(paid.isFinishing());

        View main = paid.findViewById(R.id.main);
        // Insets.of takes left, top, right and bottom, so "1 2 3 4" shows that each system-bar
        // inset became the matching padding of the root view.
        ViewCompat.dispatchApplyWindowInsets(main, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals("1 2 3 4", main.getPaddingLeft() + " " + main.getPaddingTop() + " " + main.getPaddingRight() + " " + main.getPaddingBottom());
    }

    @Test
    public void otherDeviceInactiveAccountOrServerErrorLeaveTheMainScreen() throws Exception {
        StandInServer server = StandIn.start();
        String pin = AesCipher.securityPin;
        String moved = StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Banani");
        // Logging the same phone in from another device model and android id is what should send
        // this device's MainActivity back to LoginActivity.
        StandIn.post("UserAccountLogin", Map.of("phone", AesCipher.encrypt(moved), "password", AesCipher.encrypt("secret1"),
                "device_model", "Other phone", "android_id", "0000000000000000", "security_pin", pin));
        // Takes the last eight digits of nanoTime after a fixed prefix, so that reruns do not
        // reuse an account from an earlier run. For example, nanoTime 5012345678 gives
        // "01812345678".
        String inactive = String.format("018%08d", System.nanoTime() % 100_000_000);
        StandIn.post("UserAccountCreate", Map.of("name", "Karim", "phone", AesCipher.encrypt(inactive), "password",
                AesCipher.encrypt("secret1"), "status", "Inactive", "security_pin", pin));
        // The inactive user logs in from this device (Build.MODEL and StandIn.ANDROID_ID), so only
        // the account status can stop it.
        StandIn.post("UserAccountLogin", Map.of("phone", AesCipher.encrypt(inactive), "password", AesCipher.encrypt("secret1"),
                "device_model", Build.MODEL, "android_id", StandIn.ANDROID_ID, "security_pin", pin));
        // This phone is never created on the server, so its checks fail and end on ErrorActivity.
        String unknown = String.format("016%08d", System.nanoTime() % 100_000_000);
        // A LinkedHashMap keeps the cases in insertion order, so they run in a fixed order.
        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put(moved, LoginActivity.class);
        expected.put(inactive, AccountStatus.class);
        expected.put(unknown, ErrorActivity.class);
        for (Map.Entry<String, Class<?>> row : expected.entrySet()) {
            // Every phone gets an active subscription so that the subscription check passes and
            // the account check decides where the screen goes.
            server.activateSubscription(row.getKey(), "1", 30);
            // commit() writes synchronously, so the MainActivity built next already reads this
            // phone from the shared preferences.
            prefs().edit().putString("phone", row.getKey()).commit();
            MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            StandIn.await("the account checks", screen::isFinishing);
            Intent next = StandIn.nextStarted();
            // The phone is the assertion message, so a failure names the case that went wrong.
            assertEquals(row.getKey(), row.getValue().getName(), next.getComponent().getClassName());
            if (row.getValue() == LoginActivity.class) {
                assertEquals("the session is cleared", "", prefs().getString("phone", ""));
            }
            if (row.getValue() == ErrorActivity.class) {
                // From the error screen, the home button must lead back to MainActivity.
                Robolectric.buildActivity(ErrorActivity.class, next).setup().get().homeButton.performClick();
                assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
            }
        }
    }

    @Test
    public void drawerButtonOpensTheDrawerWhoseEntriesAndTheSettingsItemOpenTheirPages() throws Exception {
        StandInServer server = StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Banani");
        server.activateSubscription(phone, "1", 30);
        MainActivity screen = paidMainScreen(phone);
        ArrayList<View> drawerButton = new ArrayList<>();
        // The drawer toggle has no id here, so the test finds it by its content description and
        // clicks the first match.
        screen.toolbar.findViewsWithText(drawerButton, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        drawerButton.get(0).performClick();
        // Robolectric draws no frames by itself; each draw here is one frame of the drawer's slide.
        View window = screen.getWindow().getDecorView();
        // One bitmap the size of the decor view serves as the canvas for every frame drawn below.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll advances the main looper by 16 ms, about one frame, and draws the window,
        // until the drawer reports itself open.
        StandIn.await("the open drawer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(frame);
            return screen.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        // Each row pairs a menu id with the expected start of "target|detail". A prefix is enough,
        // so URLs that carry further query text are only checked up to their "?".
        Object[][] rows = {
                {R.id.nav_radar, "InfoWebViewActivity|RADAR IMAGE|https://www.rainviewer.com/map.html?"},
                {R.id.nav_satellite, "InfoWebViewActivity|SATELLITE IMAGERY|https://embed.windy.com/embed.html?"},
                {R.id.nav_cyclone, "InfoWebViewActivity|CYCLONE|https://www.nimbus.example/cyclone/"},
                {R.id.nav_windy, "InfoWebViewActivity|WINDY|https://embed.windy.com/embed.html?"},
                {R.id.nav_earth, "InfoWebViewActivity|EARTH|https://earth.nullschool.net/"},
                {R.id.nav_privacy_policy, "InfoWebViewActivity|Privacy Policy|" + ServerUrls.privacyPolicyUrl},
                {R.id.nav_terms, "InfoWebViewActivity|Terms Conditions|" + ServerUrls.termsUrl},
                {R.id.nav_community_guidelines, "InfoWebViewActivity|Community Guidelines|" + ServerUrls.communityGuidelinesUrl},
                {R.id.nav_refund_policy, "InfoWebViewActivity|Refund Policy|" + ServerUrls.refundPolicyUrl},
                {R.id.nav_about_us, "InfoWebViewActivity|About Us|" + ServerUrls.aboutUsUrl},
                {R.id.nav_contact_us, "InfoWebViewActivity|Contact Us|" + ServerUrls.contactUsUrl},
                {R.id.nav_email, Intent.ACTION_SENDTO + "|mailto:contact@nimbus.example"},
                {R.id.nav_rate, Intent.ACTION_VIEW + "|market://details?id=com.dalberex.weather"},
                {R.id.nav_developer, Intent.ACTION_VIEW + "|https://play.google.com/store/apps/developer?id="},
                {R.id.nav_share, Intent.ACTION_SEND + "|Download Now : https://play.google.com/store/apps/details?id=com.dalberex.weather"},
                {R.id.action_settings, "SettingsActivity|null"},
        };
        for (Object[] row : rows) {
            int id = (Integer) row[0];
            (id == R.id.action_settings ? screen.toolbar.getMenu() : screen.navigationView.getMenu()).performIdentifierAction(id, 0);
            Intent next = StandIn.nextStarted();
            // An explicit intent is named by its class's simple name and an implicit one by its
            // action.
            String target = next.getComponent() == null ? next.getAction()
                    : next.getComponent().getClassName().substring(next.getComponent().getClassName().lastIndexOf('.') + 1);
            // A web page gives "title|url", a view or send-to intent gives its data string, and
            // the share intent gives its EXTRA_TEXT. Settings has none of these, so detail is null
            // and concatenates to "SettingsActivity|null".
            String detail = next.hasExtra("title") ? next.getStringExtra("title") + "|" + next.getStringExtra("url")
                    : next.getData() != null ? next.getDataString() : next.getStringExtra(Intent.EXTRA_TEXT);
            String shown = target + "|" + detail;
            assertTrue(shown, shown.startsWith((String) row[1]));
        }
    }

    /** The main screen of a paid user once its account checks have run. */
    private static MainActivity paidMainScreen(String phone) {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen counts as ready once the session holds this phone and a fragment fills the
        // container, meaning the account checks have run.
        StandIn.await("the account", () -> phone.equals(SessionManager.getInstance(screen).getPhone())
                && screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        // Reads the started-activity queue until it is empty, so callers begin with no leftover
        // intents.
        while (StandIn.nextStarted() != null) {
            // Drops the notification permission requests that opening the posts tab makes.
        }
        return screen;
    }

    /**
     * Opens the same named preferences file that holds the session's "phone" key, so tests can set
     * it or check that it was cleared.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.prefs_name), Context.MODE_PRIVATE);
    }
}
