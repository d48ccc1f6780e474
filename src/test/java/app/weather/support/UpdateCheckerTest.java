/*
 * Checks the update check that the main screen runs against the version the server reports. A
 * newer server version shows a dialog whose download button opens ServerUrls.downloadUrl, and an
 * equal or older one shows nothing. openMainScreen sets the server version for each test, and the
 * finally blocks set it back to 1.0 whether or not the assertions pass.
 */
package app.weather.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private StandInServer server;

    /** The main screen of a user whose plan the test made active, with the server at the given version. */
    private MainActivity openMainScreen(String serverVersion) throws Exception {
        server = StandIn.start();
        // The plan is made active for the newly signed-in user before MainActivity is built, so
        // the screen starts with that state in place.
        server.activateSubscription(StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Dhanmondi"), "1", 30);
        server.setAppVersion(serverVersion);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the app's requests settle for a second. */
    private static void settle() {
        // Waits by wall-clock time rather than for a condition, because only waiting can show that
        // no dialog appears.
        long end = System.currentTimeMillis() + 1000;
        StandIn.await("a second", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void newerVersionAtTheServerShowsTheDialogWhoseDownloadButtonOpensTheDownloadPage() throws Exception {
        try {
            openMainScreen("1.0.1");
            StandIn.await("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("A new version of the app is available. Please update to get the latest features.",
                    ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
            // Earlier activity starts are cleared so that nextStarted returns the intent from the
            // download click.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            dialog.findViewById(R.id.btn_download).performClick();
            Intent page = StandIn.nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            // The page is opened as a VIEW intent whose data is the download URL.
            assertEquals(ServerUrls.downloadUrl, page.getDataString());
        } finally {
            server.setAppVersion("1.0");
        }
    }

    @Test
    public void sameOrOlderVersionShowsNothing() throws Exception {
        try {
            MainActivity main = openMainScreen("1.0");
            settle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // The second check runs UpdateChecker directly against an older server version, while
            // the latest dialog is still null from the first check.
            server.setAppVersion("0.9");
            new UpdateChecker(main).checkForUpdate();
            settle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.setAppVersion("1.0");
        }
    }
}
