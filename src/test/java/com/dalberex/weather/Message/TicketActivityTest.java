/*
 * Tests the ticket list screen against the server. The first test creates a ticket through the
 * options sheet and sees it held, then active with an unseen admin reply after a push message. It
 * then opens the chat with the ticket's extras, sees the ticket closed after a swipe, and gets a
 * new reply by polling. The other tests swap in an instrumented ticket list to count adds when a
 * swipe and a push overlap, and check that a destroyed screen ignores push messages. The last
 * shows that a paused screen polls again only after it resumes. text reads one view of the first
 * row.
 */
package com.dalberex.weather.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.weather.support.AesCipher;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {

    @Test
    public void newTicketIsListedAndAnAdminReplyShowsUnseenUntilOpened() throws Exception {
        StandInServer server = StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Savar");
        server.activateSubscription(phone, "1", 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ticket button exists only once the posts tab is shown, so the test waits for it
        // instead of clicking at once.
        StandIn.await("the posts tab", () -> main.findViewById(R.id.ticketFab) != null);
        main.findViewById(R.id.ticketFab).performClick();
        TicketActivity screen = Robolectric.buildActivity(TicketActivity.class, StandIn.nextStarted()).setup().get();
        // A user with no tickets gets the error layout, which serves as the empty-list view.
        StandIn.await("the empty list", () -> screen.errorLayout.getVisibility() == View.VISIBLE);

        screen.newTicketButton.performClick();
        // The sheet is its own window, so its root view is taken from the submit button and used
        // to find the other options.
        View sheet = screen.optionsSheet.findViewById(R.id.submit_button).getRootView();
        sheet.findViewById(R.id.submit_button).performClick();
        // Submitting with no option chosen only shows a toast and creates no ticket.
        assertEquals("Please select an option", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.option_payment).performClick();
        sheet.findViewById(R.id.submit_button).performClick();
        StandIn.await("the held ticket", () -> StandIn.visibleText(screen).contains("Hold"));
        assertEquals("Payment Issue", text(screen, R.id.message_text));
        screen.ticketList.getChildAt(0).performClick();
        // A held ticket does not open the chat; it only shows this toast.
        assertEquals("Please wait your ticket hold", ShadowToast.getTextOfLatestToast());

        // An admin reply, then the badge broadcast of a push message, reloads the list.
        String ticketId = (String) screen.tickets.get(0).get("id");
        server.addAdminReply(ticketId, "We are looking into it");
        StandIn.push(Map.of("title", "New reply", "body", "Support answered"));
        StandIn.await("the admin's reply", () -> StandIn.visibleText(screen).contains("Unseen"));
        assertEquals("Active", text(screen, R.id.status_text));
        assertEquals("Admin:", text(screen, R.id.sender_text));
        assertEquals("We are looking into it", text(screen, R.id.message_text));

        screen.ticketList.getChildAt(0).performClick();
        Intent chat = StandIn.nextStarted();
        assertEquals(ChatsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ticketId, chat.getStringExtra("id"));
        assertEquals(phone, chat.getStringExtra("user_id"));
        assertEquals("Support", chat.getStringExtra("admin_name"));
        assertEquals("Payment Issue", chat.getStringExtra("subject"));
        // The status extra is lower case ("active"), while the list shows "Active".
        assertEquals("active", chat.getStringExtra("status"));

        // A swipe reloads: the ticket closed meanwhile, and stays seen.
        StandIn.post("TicketUpdate", Map.of("id", ticketId, "status", "closed", "security_pin", AesCipher.securityPin));
        StandIn.pullToRefresh(screen.swipeRefresh);
        StandIn.await("the closed ticket", () -> StandIn.visibleText(screen).contains("Closed"));
        assertFalse(StandIn.visibleText(screen).contains("Unseen"));

        // The list polls every 3 seconds: a reply shows with no push and no swipe, the ticket once.
        server.addAdminReply(ticketId, "Fixed in the new version");
        // Advancing the clock by three seconds triggers one poll; the reply then arrives over the
        // network, so the test waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIn.await("the polled reply", () -> StandIn.visibleText(screen).contains("Fixed in the new version"));
        // One row after the poll shows that the reload replaced the list rather than appending the
        // ticket again.
        assertEquals(1, screen.ticketList.getChildCount());
    }

    @Test
    public void aSwipeAndAPushMessageTogetherListTheTicketOnce() throws Exception {
        StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Rajshahi", "Rajshahi", "Paba");
        StandIn.post("TicketCreate", Map.of("user_id", phone, "user_name", "Test User", "subject", "Others",
                "security_pin", AesCipher.securityPin));
        // No MainActivity runs in this test, so the static phone number is set directly.
        MainActivity.phoneNumber = phone;
        TicketActivity screen = Robolectric.buildActivity(TicketActivity.class).setup().get();
        StandIn.await("the ticket", () -> screen.tickets.size() == 1);

        // The swipe and the push's badge broadcast each start a load before either reply arrives.
        AtomicInteger added = new AtomicInteger();
        // Replaces the ticket list with one that counts add calls. Two adds mean both loads were
        // handled, and a final size of 1 shows that the second load did not append to the first.
        screen.tickets = new ArrayList<HashMap<String, Object>>() {
            @Override
            public boolean add(HashMap<String, Object> ticket) {
                added.incrementAndGet();
                return super.add(ticket);
            }
        };
        StandIn.pullToRefresh(screen.swipeRefresh);
        StandIn.push(Map.of("title", "New reply", "body", "Support answered"));
        StandIn.await("both replies", () -> added.get() == 2);
        assertEquals(1, screen.tickets.size());
        assertEquals(1, screen.ticketList.getChildCount());
    }

    @Test
    public void aClosedTicketScreenNoLongerLoadsOnPushMessages() throws Exception {
        StandIn.start();
        MainActivity.phoneNumber = StandIn.signedInUser("secret1", "Barishal", "Barishal", "Babuganj");
        ActivityController<TicketActivity> controller = Robolectric.buildActivity(TicketActivity.class).setup();
        TicketActivity screen = controller.get();
        StandIn.await("the empty list", () -> screen.errorLayout.getVisibility() == View.VISIBLE);
        // The screen is taken through pause, stop and destroy before the push arrives.
        controller.pause().stop().destroy();

        // The badge broadcast no longer reaches the destroyed screen, which starts no load.
        StandIn.push(Map.of("title", "New reply", "body", "Support answered"));
        StandIn.await("the badge broadcast", () -> true);
        // The loading view stays hidden, showing that the push started no load on the destroyed
        // screen.
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
    }

    @Test
    public void aScreenOutOfSightPollsAgainOnlyWhenBackInFront() throws Exception {
        StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Khulna", "Khulna", "Dumuria");
        MainActivity.phoneNumber = phone;
        ActivityController<TicketActivity> controller = Robolectric.buildActivity(TicketActivity.class).setup();
        TicketActivity screen = controller.get();
        StandIn.await("the empty list", () -> screen.errorLayout.getVisibility() == View.VISIBLE);
        controller.pause();

        StandIn.post("TicketCreate", Map.of("user_id", phone, "user_name", "Test User", "subject", "Others",
                "security_pin", AesCipher.securityPin));
        // Three seconds is one poll period. The wait of one real second then gives a reply to any
        // poll time to arrive before the test checks that the list is still empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long end = System.currentTimeMillis() + 1000;
        StandIn.await("a reply to any poll", () -> System.currentTimeMillis() > end);
        assertEquals(0, screen.tickets.size());

        // Resuming must start loading again, which brings in the ticket created while the screen
        // was paused.
        controller.resume();
        StandIn.await("the ticket", () -> screen.tickets.size() == 1);
    }

    /**
     * Always reads the first row, so it is only used where the list holds a single ticket.
     */
    private static String text(TicketActivity screen, int id) {
        return ((TextView) screen.ticketList.getChildAt(0).findViewById(id)).getText().toString();
    }
}
