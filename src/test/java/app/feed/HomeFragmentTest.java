/*
 * Runs MainActivity under Robolectric against StandInServer with a subscribed user. It checks the
 * home tab at a midday hour, then edits the profile in EditProfileActivity and, after resuming at
 * a late hour, expects the new details and the night icon. The default time zone is shifted so
 * that the app sees the wanted hour, and it is restored after each test.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;
import com.dalberex.weather.MyAccount.EditProfileActivity;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Captured when the test instance is created, before any makeItHour call, so restoreZone
     * brings back the zone the run started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A time zone in which it is now the given hour. */
    private static void makeItHour(int hour) {
        // The offset is taken from UTC and kept in 0..23. For example, target hour 12 at 20:00 UTC
        // gives floorMod(-8, 24) = 16, so the zone is GMT+16:00.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", offset)));
    }

    @Test
    public void homeTabShowsTheProfileAndTheChangesMadeInEditProfile() throws Exception {
        StandInServer server = StandIn.start();
        String phone = StandIn.signedInUser("secret", "Dhaka", "Dhaka", "Dhanmondi");
        server.activateSubscription(phone, "1", 30);
        ActivityController<MainActivity> controller = StandIn.openMain();
        MainActivity main = controller.get();
        makeItHour(12);
        main.findViewById(R.id.nav_home).performClick();
        StandIn.await("the profile", () -> main.findViewById(R.id.nameId) != null
                && ((TextView) main.findViewById(R.id.nameId)).length() > 0);
        assertTrue(((TextView) main.findViewById(R.id.nameId)).getText().toString().startsWith("Test User"));
        // The details line is phone, gender and date of birth joined by " - "; this user has
        // neither of the last two yet, hence the empty parts.
        assertEquals(phone + " -  - ", ((TextView) main.findViewById(R.id.detailsId)).getText().toString());
        assertEquals(R.drawable.placeholder,
                shadowOf(((ImageView) main.findViewById(R.id.avatarId)).getDrawable()).getCreatedFromResId());
        // At hour 12 the sun icon shows and the moon icon is hidden; hour 23 below reverses this.
        assertEquals(View.VISIBLE, main.findViewById(R.id.sunIconId).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.moonIconId).getVisibility());

        main.findViewById(R.id.editProfileId).performClick();
        Intent edit = StandIn.started(EditProfileActivity.class);
        // Robolectric does not start the edit screen by itself, so it is built by hand from the
        // captured intent. MainActivity is paused first so that the later resume triggers the
        // reload.
        controller.pause();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        // Waits until the session has filled the form, since the save button has no listener
        // before that and showProfile would overwrite text typed earlier.
        StandIn.await("the form", () -> editor.nameInput.length() > 0);
        editor.nameInput.setText("Rahima Akter");
        editor.emailInput.setText("rahima@example.com");
        editor.genderInput.setText("Female");
        editor.dobInput.setText("01-01-1990");
        editor.saveButton.performClick();
        // The editor finishes on any reply to the update, so finishing marks that the save went
        // through.
        StandIn.await("the save", editor::isFinishing);

        // The hour is changed before resume so that the reloaded home tab picks the night icon.
        makeItHour(23);
        controller.resume();
        StandIn.await("the changed profile", () -> StandIn.visibleText(main).contains("Rahima Akter"));
        assertTrue(StandIn.visibleText(main).containsAll(List.of("rahima@example.com", phone + " - Female - 01-01-1990")));
        assertEquals(View.GONE, main.findViewById(R.id.sunIconId).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.moonIconId).getVisibility());
    }
}
