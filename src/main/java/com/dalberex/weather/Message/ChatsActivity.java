/*
 * Runs one ticket's chat screen. onCreate reads the ticket extras, wires the buttons and the
 * RecyclerView, registers a local broadcast receiver and loads the messages. Every server call
 * goes through post(), which adds security_pin and sends form params on the shared Volley queue.
 * Replies reload the list through loadMessages, and any network error opens ErrorActivity and
 * finishes. The status field decides whether the input row and close button show and whether the
 * user's messages accept a long-press delete, so closeTicket updates it, calls showStatus and
 * refreshes the adapter.
 */
package com.dalberex.weather.Message;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.R;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messages of one ticket (extras from TicketActivity: id, user_id, user_name, admin_id,
 * admin_name, subject, status, created_at, updated_at). The user sends messages, deletes their own
 * with a long press and may close the ticket; a closed ticket can only be read.
 */
public class ChatsActivity extends AppCompatActivity {

    public RecyclerView chatList;
    public EditText messageInput;
    public Button sendButton, closeTicketButton;
    public LinearLayout inputLayout;
    public TextView subtitleText;
    /**
     * Each entry maps id, sender_type, message and created_at to strings. The adapter reads this
     * list directly, so it is cleared and refilled in place before each notify.
     */
    public ArrayList<HashMap<String, String>> messages = new ArrayList<>();
    /**
     * status starts from the intent extra and changes only in closeTicket, to "closed".
     */
    public String ticketId, userId, status;
    /**
     * Kept in a field so that onDestroy unregisters the same instance.
     */
    public BroadcastReceiver badgeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_chats);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ChatsActivity::applyWindowInsets);

        Intent intent = getIntent();
        ticketId = intent.getStringExtra("id");
        userId = intent.getStringExtra("user_id");
        // The "status" extra is required; showStatus and the adapter call equals on it.
        status = intent.getStringExtra("status");

        chatList = findViewById(R.id.chat_recycler);
        messageInput = findViewById(R.id.message_input);
        sendButton = findViewById(R.id.send_button);
        closeTicketButton = findViewById(R.id.close_ticket_button);
        inputLayout = findViewById(R.id.input_layout);
        subtitleText = findViewById(R.id.chat_subtitle);
        TextView titleText = findViewById(R.id.chat_title);
        titleText.setText(intent.getStringExtra("subject"));
        // Runs before any reply arrives, so a ticket that opens already closed never shows the
        // input row.
        showStatus();

        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        sendButton.setOnClickListener(v -> sendMessage());
        closeTicketButton.setOnClickListener(v -> confirm("Close this ticket?", this::closeTicket));

        chatList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the first loadMessages fills messages and notifies it.
        chatList.setAdapter(new ChatAdapter());

        // A push message may be an admin reply to this ticket.
        badgeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any badge update reloads the whole list, whether or not it concerns this ticket.
                loadMessages();
            }
        };
        // Registered with the application context's LocalBroadcastManager; onDestroy must
        // unregister it, or the receiver would outlive this activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(badgeReceiver, new IntentFilter("com.dalberex.weather.NOTIFICATION_BADGE_UPDATE"));

        loadMessages();
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    public final void showStatus() {
        subtitleText.setText(getIntent().getStringExtra("admin_name") + " - " + status);
        // Only hides views: once the ticket is closed they stay gone, and nothing shows them
        // again.
        if (status.equals("closed")) {
            inputLayout.setVisibility(View.GONE);
            closeTicketButton.setVisibility(View.GONE);
        }
    }

    public final void confirm(String message, Runnable action) {
        // The negative button has no listener, so "No" only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> action.run())
                .setNegativeButton("No", null)
                .show();
    }

    /** Posts form params (with security_pin) to url and hands the reply text to listener. */
    public final void post(String url, Map<String, String> params, Response.Listener<String> listener) {
        // Writes into the caller's map, which is why every caller passes a fresh HashMap.
        params.put("security_pin", AesCipher.securityPin);
        // An error from any call opens ErrorActivity and ends this screen; the listener sees only
        // the reply text of a success.
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, error -> openErrorActivity()) {
            @Override
            public Map<String, String> getParams() {
                // Volley reads getParams when it encodes the body; every key is set before add, so
                // all of them are sent.
                return params;
            }
        };
        SharedRequestQueue.get(getApplicationContext()).add(request);
    }

    public final void loadMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("ticket_id", ticketId);
        post(ServerUrls.chatLoadUrl, params, this::onMessagesLoaded);
    }

    public final void onMessagesLoaded(String response) {
        // Cleared first, so a parse error keeps only the messages read before the bad element. For
        // example, if element 3 fails, the first three still show, and the list is refreshed
        // either way.
        messages.clear();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, String> message = new HashMap<>();
                // getString throws on a missing key, which ends the loop and shows the parsing
                // toast.
                message.put("id", object.getString("id"));
                message.put("sender_type", object.getString("sender_type"));
                message.put("message", object.getString("message"));
                message.put("created_at", object.getString("created_at"));
                messages.add(message);
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Response parsing error", Toast.LENGTH_SHORT).show();
        }
        chatList.getAdapter().notifyDataSetChanged();
        // Scrolls to the last entry so the newest message is in view.
        chatList.scrollToPosition(messages.size() - 1);
    }

    public final void sendMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("ticket_id", ticketId);
        params.put("sender_type", "user");
        params.put("sender_id", userId);
        params.put("message", messageInput.getText().toString().trim());
        post(ServerUrls.chatCreateUrl, params, response -> {
            // The box clears only after a reply; on an error the activity finishes instead.
            messageInput.setText("");
            Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
            loadMessages();
        });
    }

    public final void deleteMessage(String messageId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", messageId);
        // After a delete the list is fetched again rather than patched locally.
        post(ServerUrls.chatDeleteUrl, params, response -> loadMessages());
    }

    public final void closeTicket() {
        Map<String, String> params = new HashMap<>();
        params.put("id", ticketId);
        params.put("status", "closed");
        post(ServerUrls.ticketUpdateUrl, params, response -> {
            Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
            // The local status changes only after the server answers, so a failed close leaves the
            // ticket open on this screen.
            status = "closed";
            showStatus();
            // Rebinding removes the long-press delete from the user's messages, now that the
            // ticket is closed.
            chatList.getAdapter().notifyDataSetChanged();
        });
    }

    public final void openErrorActivity() {
        Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
        // CLEAR_TOP removes any activities above an existing ErrorActivity in the task; finish()
        // then closes this chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; after this, badge broadcasts no longer reload this
        // screen.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(badgeReceiver);
    }

    // The user's messages stand on the right, the admin's on the left.
    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

        public class ChatViewHolder extends RecyclerView.ViewHolder {
            public TextView messageText, timeText;

            public ChatViewHolder(View view) {
                super(view);
                messageText = view.findViewById(R.id.chat_message);
                timeText = view.findViewById(R.id.chat_time);
            }
        }

        @Override
        @NonNull
        public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
            HashMap<String, String> message = messages.get(position);
            // Only sender_type "user" counts as the current user; any other value is drawn as the
            // admin's.
            boolean mine = message.get("sender_type").equals("user");
            ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
            holder.messageText.setBackgroundResource(mine ? R.color.chat_user_bubble : R.color.chat_admin_bubble);
            holder.messageText.setText(message.get("message"));
            holder.timeText.setText(message.get("created_at"));
            // Set or cleared on every bind because rows are recycled. A row once bound to a
            // deletable message must lose the listener when reused for an admin message or after
            // the ticket closes.
            holder.itemView.setOnLongClickListener(!mine || status.equals("closed") ? null : v -> {
                // message is captured for this bind, so the delete targets the id shown in this
                // row.
                confirm("Delete this message?", () -> deleteMessage(message.get("id")));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
