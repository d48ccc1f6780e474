/*
 * Keeps two preference entries per ticket and writes them with apply(), so the in-memory values
 * change at once and disk writes follow later. recordAdminMessage and markSeen flip the flag,
 * getSeenStatus and hasUnread read it, and retainOnly prunes both entries of every ticket that is
 * no longer listed.
 */
package app.messages;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Which tickets carry an admin message that the user has not seen, kept in SharedPreferences:
 * the ticket id holds the id of its last admin message, and "seen_" + ticket id whether the user
 * has opened the ticket since that message arrived.
 */
public class MessageStore {

    private static final String SEEN = "seen_";
    private final SharedPreferences prefs;

    public MessageStore(Context context) {
        prefs = context.getSharedPreferences("message_store", Context.MODE_PRIVATE);
    }

    /** A message id not recorded before for this ticket makes the ticket unseen. */
    public void recordAdminMessage(String ticketId, String messageId) {
        // Recording the same id again does nothing, so a ticket marked seen stays seen. For
        // example, recording "m5", calling markSeen, then recording "m5" again leaves it "seen",
        // while "m6" makes it "unseen".
        if (!messageId.equals(prefs.getString(ticketId, null))) {
            prefs.edit().putString(ticketId, messageId).putBoolean(SEEN + ticketId, false).apply();
        }
    }

    public void markUnread(String ticketId, String messageId) {
        recordAdminMessage(ticketId, messageId);
    }

    public String getSeenStatus(String ticketId) {
        // A ticket never recorded has no flag and reads as "seen".
        return prefs.getBoolean(SEEN + ticketId, true) ? "seen" : "unseen";
    }

    public void markSeen(String ticketId) {
        prefs.edit().putBoolean(SEEN + ticketId, true).apply();
    }

    public boolean hasUnread() {
        for (String key : prefs.getAll().keySet()) {
            // Only "seen_" keys are flags; the ticket-id keys that hold message ids are skipped.
            if (key.startsWith(SEEN) && !prefs.getBoolean(key, true)) {
                return true;
            }
        }
        return false;
    }

    /** Forgets the tickets whose ids are not in ticketIds. */
    public void retainOnly(List<String> ticketIds) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            // For "seen_42" the ticket id is "42", and a plain key is the ticket id itself, so
            // both entries of ticket 42 are kept or dropped together.
            String ticketId = key.startsWith(SEEN) ? key.substring(SEEN.length()) : key;
            if (!ticketIds.contains(ticketId)) {
                editor.remove(key);
            }
        }
        // One apply commits every removal at once; an empty ticketIds list removes all entries.
        editor.apply();
    }

    public void retainTickets(List<String> ticketIds) {
        retainOnly(ticketIds);
    }
}
