/*
 * Drives the notices tab of MainActivity under Robolectric against StandInServer for a user in
 * Dhaka. The tests cover read status kept across reopening, the "New n notification" counter,
 * mark-all with its confirm dialog, leaving the tab before its reply, and the empty view. The main
 * field is set by each test and used by both helpers.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;
import com.dalberex.weather.View.PostViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.weather.support.ServerUrls;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationFragmentTest {

    private MainActivity main;

    /**
     * Goes to the posts tab and waits for its list, then opens the notices tab: "title: status" of
     * each notice.
     */
    private List<String> openNoticesTab() {
        // Leaving for the posts tab and coming back rebuilds the notices tab, so each call shows
        // the statuses as they were stored, not as last drawn.
        main.findViewById(R.id.nav_posts).performClick();
        StandIn.await("the posts", () -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return tab instanceof PostListFragment && tab.getView() != null
                    && ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter() != null;
        });
        main.findViewById(R.id.nav_notifications).performClick();
        StandIn.await("the notices tab", () -> main.findViewById(R.id.markAllButton) != null);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waits until every item has a laid-out row, so the loop below covers the whole list.
        StandIn.await("the notices", () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> notices = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            notices.add(((TextView) list.getChildAt(i).findViewById(R.id.titleView)).getText() + ": "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.statusView)).getText());
        }
        return notices;
    }

    private String newCount() {
        TextView count = main.findViewById(R.id.updateCountView);
        // A hidden counter reads as "", which is what the test expects once every notice is read.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void noticesForTheUsersPlaceKeepTheirReadStatusOnTheDevice() throws Exception {
        StandInServer server = StandIn.start();
        server.activateSubscription(StandIn.signedInUser("secret", "Dhaka", "Dhaka", "Dhanmondi"), "1", 30);
        main = StandIn.openMain().get();
        // The three notices come in this order, and all start unread.
        assertEquals(List.of("Service notice: Unread", "Flood warning: Unread", "Road closure: Unread"), openNoticesTab());
        assertEquals("New 3 notification", newCount());

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Opening the third notice passes its fields to PostViewActivity and marks it read, so the
        // counter drops from 3 to 2.
        list.getChildAt(2).findViewById(R.id.cardLayout).performClick();
        Intent opened = StandIn.started(PostViewActivity.class);
        assertEquals("Road closure", opened.getStringExtra("title"));
        assertEquals("Dhanmondi", opened.getStringExtra("upazila"));
        assertEquals("New 2 notification", newCount());
        // After the tab is rebuilt, the opened notice is still read and the others are still
        // unread.
        assertEquals(List.of("Service notice: Unread", "Flood warning: Unread", "Road closure: Read"), openNoticesTab());
        assertEquals("New 2 notification", newCount());

        main.findViewById(R.id.markAllButton).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels the mark-all, so the counter stays at 2.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work posted to the main looper after the click, before the counter is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New 2 notification", newCount());
        main.findViewById(R.id.markAllButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", newCount());
        assertEquals(View.GONE, main.findViewById(R.id.markAllButton).getVisibility());
        assertEquals(List.of("Service notice: Read", "Flood warning: Read", "Road closure: Read"), openNoticesTab());
    }

    @Test
    public void leavingTheNoticesTabBeforeItsReplyKeepsTheAppRunning() throws Exception {
        StandInServer server = StandIn.start();
        server.activateSubscription(StandIn.signedInUser("secret", "Dhaka", "Dhaka", "Dhanmondi"), "1", 30);
        main = StandIn.openMain().get();
        main.findViewById(R.id.nav_notifications).performClick();
        // The notices tab asks for the session, then is left for the posts before the reply.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(List.of("Service notice: Unread", "Flood warning: Unread", "Road closure: Unread"), openNoticesTab());
    }

    @Test
    public void noNoticesForTheUsersPlaceShowTheEmptyViewInTheApp() throws Exception {
        String noticesUrl = ServerUrls.notificationLoadUrl;
        // The static URL is swapped so the notices request gets an empty list; finally restores it
        // so later tests use the real address.
        ServerUrls.notificationLoadUrl = ServerUrls.chatLoadUrl; // answers [] to a request without a ticket_id
        try {
            StandInServer server = StandIn.start();
            server.activateSubscription(StandIn.signedInUser("secret", "Dhaka", "Dhaka", "Dhanmondi"), "1", 30);
            main = StandIn.openMain().get();
            main.findViewById(R.id.nav_notifications).performClick();
            StandIn.await("the empty view", () -> main.findViewById(R.id.markAllButton) != null
                    && main.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
            // An empty list starts no other activity, such as ErrorActivity.
            assertNull(StandIn.nextStarted());
        } finally {
            ServerUrls.notificationLoadUrl = noticesUrl;
        }
    }
}
