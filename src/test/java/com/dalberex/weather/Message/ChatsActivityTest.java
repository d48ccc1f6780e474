/*
 * Follows one support ticket through the chat screen against the server. The test creates a
 * ticket, builds MainActivity and then TicketActivity, and adds an admin reply so the ticket turns
 * Active and can be opened. In the chat it checks sending, a reply that arrives with a push
 * message, deleting only the user's own message, and closing the ticket, which hides the input and
 * removes delete from messages. row finds a chat row by its text, and confirm presses the positive
 * button of the latest dialog.
 */
package com.dalberex.weather.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.weather.support.AesCipher;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatsActivityTest {

    @Test
    public void chatShowsRepliesSendsDeletesAndClosesTheTicket() throws Exception {
        StandInServer server = StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Sylhet", "Sylhet", "Beanibazar");
        StandIn.post("TicketCreate", Map.of("user_id", phone, "user_name", "Test User", "subject", "Others",
                "security_pin", AesCipher.securityPin));
        Robolectric.buildActivity(MainActivity.class).create();
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class).setup().get();
        StandIn.await("the ticket", () -> tickets.tickets.size() == 1);
        String ticketId = (String) tickets.tickets.get(0).get("id");
        server.addAdminReply(ticketId, "How can we help?");
        // The admin reply was added after the first load, so the list is reloaded by hand to show
        // the ticket as Active.
        tickets.loadTickets();
        StandIn.await("the active ticket", () -> StandIn.visibleText(tickets).contains("Active"));
        tickets.ticketList.getChildAt(0).performClick();
        // The intent started by the ticket row is passed on, so the chat gets that ticket's
        // extras.
        ChatsActivity chat = Robolectric.buildActivity(ChatsActivity.class, StandIn.nextStarted()).setup().get();
        StandIn.await("the admin's message", () -> row(chat, "How can we help?") != null);
        assertTrue(StandIn.visibleText(chat).contains("Others"));

        chat.messageInput.setText("The app shows no posts");
        chat.sendButton.performClick();
        StandIn.await("the sent message", () -> row(chat, "The app shows no posts") != null);
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", chat.messageInput.getText().toString());

        // The admin's reply comes with a push message, whose badge broadcast reloads the chat.
        server.addAdminReply(ticketId, "Please update the app");
        StandIn.push(Map.of("title", "New reply", "body", "Support answered"));
        StandIn.await("the admin's reply", () -> row(chat, "Please update the app") != null);

        // Only the user's own messages can be deleted.
        assertFalse(row(chat, "Please update the app").performLongClick());
        row(chat, "The app shows no posts").performLongClick();
        confirm();
        StandIn.await("the deletion", () -> row(chat, "The app shows no posts") == null);
        // The server's chat is checked too, so the deletion must reach the server and not only the
        // list.
        assertFalse(StandIn.post("ChatLoad", Map.of("ticket_id", ticketId, "security_pin", AesCipher.securityPin))
                .contains("The app shows no posts"));

        chat.messageInput.setText("Thanks");
        chat.sendButton.performClick();
        StandIn.await("the second message", () -> row(chat, "Thanks") != null);
        chat.closeTicketButton.performClick();
        confirm();
        StandIn.await("the closed ticket", () -> chat.inputLayout.getVisibility() == View.GONE);
        assertEquals("Support - closed", chat.subtitleText.getText().toString());
        assertFalse("a closed ticket's message offers no delete", row(chat, "Thanks").performLongClick());
        // The server's ticket list must hold the quoted status "closed" once the screen reports
        // the ticket closed.
        assertTrue(StandIn.post("TicketLoad", Map.of("security_pin", AesCipher.securityPin)).contains("\"closed\""));
    }

    /**
     * Acts on the most recent dialog only, so it must follow directly after the action that opens
     * the confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The chat row that shows this message, or null. */
    private static View row(ChatsActivity chat, String message) {
        // Only rows currently attached to the list are searched, so a message that is not laid out
        // also gives null.
        for (int i = 0; i < chat.chatList.getChildCount(); i++) {
            View row = chat.chatList.getChildAt(i);
            if (((TextView) row.findViewById(R.id.chat_message)).getText().toString().equals(message)) {
                return row;
            }
        }
        return null;
    }
}
