/*
 * Drives the app's network monitoring through the callbacks held by Robolectric's
 * ShadowConnectivityManager. Losing the network must show an alert dialog, and getting it back
 * must hide the dialog. Destroying the splash screen must unregister every callback. On the main
 * screen, the dialog's button must restart MainActivity with the clear-top and new-task flags.
 * Callbacks fire on a separate thread, as on a device, and the main looper is then idled so the UI
 * work the monitor posts back runs before the assertions.
 */
package app.weather.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.SplashScreen;
import com.dalberex.weather.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

/** The device's network is Robolectric's: the callbacks registered with ShadowConnectivityManager. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    /**
     * The same shadow network is passed to onLost and onAvailable for every registered callback.
     */
    private static final Network NETWORK = ShadowNetwork.newInstance(1);

    private static ShadowConnectivityManager connectivity() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
    }

    /** Android calls network callbacks on its connectivity thread, not the main one. */
    private static void onConnectivityThread(Runnable callbacks) throws InterruptedException {
        // Joining before idling makes sure every callback has posted its UI work, so idle() then
        // finds that work queued.
        Thread thread = new Thread(callbacks);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog networkLost() throws InterruptedException {
        // Every registered callback is told of the loss, so it does not matter which component
        // registered which callback.
        onConnectivityThread(() -> connectivity().getNetworkCallbacks().forEach(callback -> callback.onLost(NETWORK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theSplashShowsTheDialogWhileTheNetworkIsLostAndStopsListeningWhenDestroyed() throws Exception {
        StandIn.start();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        AlertDialog dialog = networkLost();
        onConnectivityThread(() -> connectivity().getNetworkCallbacks().forEach(callback -> callback.onAvailable(NETWORK)));
        assertFalse(dialog.isShowing());
        splash.destroy();
        // An empty list after destroy shows that the splash screen removed every callback it
        // registered.
        assertTrue(connectivity().getNetworkCallbacks().isEmpty());
    }

    @Test
    public void theDialogButtonOnTheMainScreenRestartsIt() throws Exception {
        StandIn.start();
        StandIn.signedInUser("oldpass1", "Dhaka", "Dhaka", "Savar");
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = networkLost();
        // Clicking btn_dismiss both hides the dialog and starts MainActivity again, and
        // StandIn.started reads that intent back.
        dialog.findViewById(R.id.btn_dismiss).performClick();
        assertFalse(dialog.isShowing());
        Intent next = StandIn.started(MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }
}
