/*
 * Drives the posts tab of MainActivity under Robolectric against a fresh StandInServer, for a
 * subscribed user in Dhaka whose ticket has an admin reply. The tests check which posts show and
 * what their texts are, the reply badge, each screen that a tap opens, reloads by the refresh
 * button and by swipe, the empty view, and leaving the tab before the reply. The tall-screen
 * qualifier lets every post row be laid out as a child.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;
import com.dalberex.weather.Activity.FilterPostActivity;
import com.dalberex.weather.Message.TicketActivity;
import com.dalberex.weather.View.ImageViewActivity;
import com.dalberex.weather.View.PostViewActivity;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostListFragmentTest {

    /**
     * A new server is started before each test, so every test begins with fresh server data.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    /** A new subscriber in Dhaka, with a ticket that support has answered, opens the app. */
    private MainActivity openPostsTab() throws Exception {
        String phone = StandIn.signedInUser("secret", "Dhaka", "Dhaka", "Dhanmondi");
        server.activateSubscription(phone, "1", 30);
        // The ticket is made through the server's own endpoint; TicketLoad then returns all
        // tickets, and only those whose user_id is this phone get the reply.
        StandIn.post("TicketCreate", Map.of("user_id", phone, "user_name", "Test User", "subject", "Rain",
                "security_pin", AesCipher.securityPin));
        JSONArray tickets = new JSONArray(StandIn.post("TicketLoad", Map.of("security_pin", AesCipher.securityPin)));
        for (int i = 0; i < tickets.length(); i++) {
            if (tickets.getJSONObject(i).getString("user_id").equals(phone)) {
                server.addAdminReply(tickets.getJSONObject(i).getString("id"), "We are on it");
            }
        }
        return StandIn.openMain().get();
    }

    @Test
    public void postsTabShowsTheUsersDivisionAndGeneralPostsAndOpensTheirScreens() throws Exception {
        MainActivity main = openPostsTab();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        View badge = main.findViewById(R.id.notifyBadge);
        // Two children means the two posts for this user; the badge appears once the admin reply
        // is seen.
        StandIn.await("posts and the reply badge", () -> list.getChildCount() == 2 && badge.getVisibility() == View.VISIBLE);
        List<String> shown = StandIn.visibleText(main);
        // The shown texts are the failure message, so a miss prints everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("10-12-2026 09:00 AM", "Weekly outlook",
                "Mostly dry weather across the country with light rain in places.", "Bangladesh",
                "Heavy rain in Dhaka", "Dhaka - Dhaka - Dhanmondi", "New reply")));
        // The test name says only this user's division and general posts show; no post text
        // containing "Strong wind" may appear.
        assertFalse(shown.toString().contains("Strong wind"));
        ShapeableImageView image = list.getChildAt(1).findViewById(R.id.imageView);
        // The image must finish loading before it is clicked below.
        StandIn.awaitImage(image);

        list.getChildAt(1).findViewById(R.id.cardLayout).performClick();
        Intent post = StandIn.started(PostViewActivity.class);
        assertEquals("Heavy rain in Dhaka", post.getStringExtra("title"));
        assertEquals("Dhanmondi", post.getStringExtra("upazila"));
        // The image has its own listener, separate from the card's, and it opens ImageViewActivity
        // with the full image URL.
        image.performClick();
        Intent full = StandIn.started(ImageViewActivity.class);
        assertEquals(server.url() + "images/rain.png", full.getStringExtra("image"));
        main.findViewById(R.id.filterLayout).performClick();
        StandIn.started(FilterPostActivity.class);
        main.findViewById(R.id.ticketFab).performClick();
        StandIn.started(TicketActivity.class);

        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        main.findViewById(R.id.refreshFab).performClick();
        // Refreshing hides the list at once, and it shows again with both posts once the reload
        // arrives.
        assertEquals(View.GONE, refresh.getVisibility());
        StandIn.await("the posts again", () -> refresh.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        // Pull-to-refresh follows the same hide-then-reload path as the button.
        StandIn.pullToRefresh(refresh);
        assertEquals(View.GONE, refresh.getVisibility());
        StandIn.await("the posts after a swipe", () -> refresh.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        String postsUrl = ServerUrls.weatherPostLoadUrl;
        // The posts URL is swapped so the list comes back empty; finally restores it for later
        // tests.
        ServerUrls.weatherPostLoadUrl = ServerUrls.chatLoadUrl; // answers [] to a request without a ticket_id
        try {
            MainActivity main = openPostsTab();
            View empty = main.findViewById(R.id.emptyLayout);
            StandIn.await("the empty view", () -> empty.getVisibility() == View.VISIBLE);
            // With no posts, the empty view shows and the list is hidden.
            assertEquals(View.GONE, main.findViewById(R.id.refreshLayout).getVisibility());
        } finally {
            ServerUrls.weatherPostLoadUrl = postsUrl;
        }
    }

    @Test
    public void leavingThePostsTabBeforeItsReplyKeepsTheAppRunning() throws Exception {
        MainActivity main = openPostsTab();
        StandIn.await("the reply badge", () -> main.findViewById(R.id.notifyBadge).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.refreshFab).performClick();
        main.findViewById(R.id.nav_notifications).performClick(); // the posts' reply comes after the tab is gone
        StandIn.await("the notices tab", () -> main.findViewById(R.id.markAllButton) != null);
        RecyclerView notices = main.findViewById(R.id.recyclerView);
        // Reaching three notices after the late posts reply shows that the app kept running and
        // the new tab loaded.
        StandIn.await("the notices", () -> notices.getAdapter() != null && notices.getChildCount() == 3);
    }
}
