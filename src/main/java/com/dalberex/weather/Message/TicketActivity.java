/*
 * Shows the current user's support tickets in a list and lets the user open a new ticket by
 * picking a subject in a bottom sheet. The list reloads from the server every 3 seconds, on swipe,
 * and when a local badge-update broadcast arrives. Each load goes from loadTickets to
 * onTicketsLoaded, which keeps only rows whose user_id equals MainActivity.phoneNumber, refills
 * the shared tickets list, updates the MessageStore seen tracker and installs a fresh
 * TicketAdapter that reads that list. Creating a ticket runs showSubjectSheet, a select method,
 * onSubmitTicket and createTicket, whose success callback reloads the list. Polling follows the
 * lifecycle: onResume starts it, onPause and onDestroy stop it.
 */
package com.dalberex.weather.Message;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;
import com.dalberex.weather.AppResources;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.weather.support.AesCipher;
import app.weather.support.NetworkMonitor;
import app.weather.support.ServerUrls;

import app.messages.MessageStore;

import app.session.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketActivity extends AppCompatActivity {

    public RecyclerView ticketList;
    /**
     * Rows of the current list, one map per ticket holding the string keys written in
     * onTicketsLoaded; the adapter reads this same list, and it is cleared and refilled only when
     * a load's response arrives.
     */
    public ArrayList<HashMap<String, Object>> tickets = new ArrayList<>();

    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;

    public NetworkMonitor networkMonitor;
    public ImageButton backButton;

    /**
     * Loads go to ticketsUrl as a POST with no body; creation goes to createTicketUrl as a form
     * POST.
     */
    public final String ticketsUrl = ServerUrls.ticketLoadUrl;
    public String createTicketUrl = ServerUrls.ticketCreateUrl;

    public FloatingActionButton newTicketButton;
    public BottomSheetDialog optionsSheet;

    public BroadcastReceiver badgeReceiver;
    /**
     * Subject chosen in the sheet. Empty means nothing is chosen, which onSubmitTicket refuses,
     * and onTicketCreated resets it to empty after a successful create.
     */
    public String selectedSubject = "";

    /**
     * Self-rescheduling poll task built in startAutoRefresh; onResume, onPause and onDestroy add
     * or remove it through this reference, so it must be set before onResume runs.
     */
    public Runnable pollRunnable;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so posted
     * polls run on the main looper, where touching views is allowed.
     */
    public Handler handler = new Handler();
    /**
     * Keeps per-ticket seen state across loads: onTicketsLoaded feeds it admin message ids, and
     * the adapter's click handlers tell it which tickets were opened.
     */
    public MessageStore seenTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(AppResources.Layout.activity_ticket);

        // Apply window insets to adjust layout for system bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.Id.main), TicketActivity::applyWindowInsets);

        // Initialize UI elements
        ticketList = findViewById(AppResources.Id.ticket_recycler);
        loadingLayout = findViewById(AppResources.Id.loading_layout);
        errorLayout = findViewById(AppResources.Id.error_layout);
        swipeRefresh = findViewById(AppResources.Id.swipe_refresh);
        newTicketButton = findViewById(AppResources.Id.new_ticket_button);

        // Set up back button functionality
        backButton = findViewById(AppResources.Id.back_button);
        backButton.setOnClickListener(this::onBackButtonClicked);

        networkMonitor = new NetworkMonitor(this);
        // Started here and stopped only in onDestroy, so monitoring lasts the activity's whole
        // life, not just while it is in front.
        networkMonitor.startMonitoring();

        // Initialize seen tracker for messages
        seenTracker = new MessageStore(getApplicationContext());

        // Set up new ticket button click handler
        newTicketButton.setOnClickListener(this::onNewTicketClicked);

        // Set up notification badge receiver
        badgeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any local broadcast with the badge-update action reloads at once, without
                // waiting for the next poll.
                loadTickets();
            }
        };
        // Registered on the application context's LocalBroadcastManager and unregistered in
        // onDestroy with the same receiver reference, so the pair must stay together.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(badgeReceiver, new IntentFilter("com.dalberex.weather.NOTIFICATION_BADGE_UPDATE"));

        // Load tickets to display on screen, then again every 3 seconds
        startAutoRefresh();

        // Set up swipe-to-refresh
        swipeRefresh.setOnRefreshListener(this::onSwipeRefresh);
    }

    // Apply custom padding to the layout for proper spacing based on window insets
    private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Pads the root by the system bar sizes so edge-to-edge content is not drawn under them;
        // returning the insets unconsumed lets child views still receive them.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }

    // Handle back button click
    private void onBackButtonClicked(View view) {
        finish();
    }

    // Handle new ticket button click to show subject options
    private void onNewTicketClicked(View view) {
        showSubjectSheet();
    }

    // Handle swipe to refresh the tickets list
    private void onSwipeRefresh() {
        // The swipe spinner is stopped at once because loadTickets hides the swipe layout and
        // shows its own loading layout instead.
        swipeRefresh.setRefreshing(false);
        loadTickets();
    }

    public final void startAutoRefresh() {
        // Each run loads, then posts itself again 3000 ms later, so a single post keeps the chain
        // going until removeCallbacks takes out the pending post. The first post has delay 0 and
        // runs on the next pass of the main looper.
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                loadTickets();
                handler.postDelayed(this, 3000); // poll every 3 sec
            }
        };
        handler.postDelayed(pollRunnable, 0);
    }

    public final void createTicket(String subject) {
        // The dialog is handed to both callbacks, and each dismisses it, so it closes whichever
        // way the request ends.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // Get the current date in a specific format
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        String currentDate = sdf.format(new Date());

        StringRequest request = new StringRequest(Request.Method.POST, createTicketUrl,
                response -> onTicketCreated(progressDialog, response),
                error -> onTicketCreateError(progressDialog, error)
        ) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                // Volley asks for these fields when it builds the request body, so the static
                // values are read at send time, not when createTicket is called.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", MainActivity.phoneNumber);
                params.put("user_name", SessionManager.userName);
                // subject is one of the four fixed strings set by the select methods.
                params.put("subject", subject);
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };
        SharedRequestQueue.get(getApplicationContext()).add(request);
    }

    // Callback when a ticket is successfully created
    public final void onTicketCreated(ProgressDialog progressDialog, String response) {
        // optionsSheet is set by showSubjectSheet, and that sheet's submit button is the only path
        // to createTicket, so it is non-null here. The server's response body is shown as the
        // toast text as it is.
        progressDialog.dismiss();
        selectedSubject = "";
        optionsSheet.dismiss();
        loadTickets();
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    // Callback when ticket creation fails
    public final void onTicketCreateError(ProgressDialog progressDialog, VolleyError error) {
        // A failed create leaves this screen. The error screen starts with NEW_TASK and CLEAR_TOP,
        // and this activity finishes, so polling stops through onPause and onDestroy.
        progressDialog.dismiss();

        // Navigate to the ErrorActivity on error
        Intent intent = new Intent(TicketActivity.this, ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // Callback when loading tickets fails
    public final void onLoadError(VolleyError error) {
        // Only the error layout stays visible. ErrorActivity is started without finishing this
        // one, so the list screen stays below it and reloads when the user returns.
        swipeRefresh.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        Toast.makeText(getApplicationContext(), "Error loading information.", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), ErrorActivity.class));
    }

    // Callback when tickets are successfully loaded
    public final void onTicketsLoaded(JSONArray response) {
        // The list is shown and the spinner hidden before parsing; an empty result hides the list
        // again below.
        swipeRefresh.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        // Cleared here, not when the load starts, so overlapping loads do not both add to it
        tickets.clear();
        try {
            // Ids of the current user's tickets, handed to the seen tracker
            List<String> currentTicketIds = new ArrayList<>();

            // Rows for other users are skipped: they are neither shown nor passed to the seen
            // tracker. getString throws JSONException for a missing key, which ends the loop and
            // goes to the catch below.
            for (int i = 0; i < response.length(); i++) {
                JSONObject resp = response.getJSONObject(i);

                // Check if the user_id matches the current user
                if (resp.getString("user_id").equals(MainActivity.phoneNumber)) {
                    String chatId = resp.getString("id");
                    String messageId = resp.getString("message_id");
                    String senderType = resp.getString("last_sender_type");

                    currentTicketIds.add(chatId);

                    HashMap<String, Object> ticket = new HashMap<>();
                    ticket.put("id", chatId);
                    ticket.put("user_id", resp.getString("user_id"));
                    ticket.put("user_name", resp.getString("user_name"));
                    ticket.put("admin_id", resp.getString("admin_id"));
                    ticket.put("admin_name", resp.getString("admin_name"));
                    ticket.put("subject", resp.getString("subject"));
                    ticket.put("status", resp.getString("status"));
                    ticket.put("created_at", resp.getString("created_at"));
                    ticket.put("updated_at", resp.getString("updated_at"));

                    ticket.put("message_id", messageId);
                    ticket.put("last_message", resp.getString("last_message"));
                    ticket.put("last_sender_type", senderType);
                    // This is the default for tickets whose last message came from the user. The
                    // adapter shows the Unseen label only for the value unseen, so an empty value
                    // shows nothing.
                    ticket.put("seen_status", "");

                    // Seen status is only tracked when the last message came from the admin
                    boolean isNewAdminMessage = senderType.equals("admin");
                    if (isNewAdminMessage) {
                        // The message is recorded before the lookup so the status read on the next
                        // line already reflects this message id.
                        seenTracker.recordAdminMessage(chatId, messageId);
                        ticket.put("seen_status", seenTracker.getSeenStatus(chatId));
                    }

                    tickets.add(ticket);
                }
            }

            // Called once with the complete id list after the loop. For example, when the response
            // holds tickets 7 and 9 for this user and 12 for someone else, it receives [7, 9].
            seenTracker.retainTickets(currentTicketIds);

            if (!tickets.isEmpty()) {
                errorLayout.setVisibility(View.GONE);
                // A new layout manager and adapter are set on every successful load, so the list
                // is rebuilt from tickets each time rather than updated row by row.
                ticketList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                ticketList.setAdapter(new TicketAdapter());
            } else {
                // With no rows for this user, the empty state reuses the error layout. The No Data
                // Found toast repeats with each poll while the screen is in front.
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // On a parse failure the error screen opens over this one; tickets may already hold
            // the rows parsed before the failing one.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Response parsing error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class));
        }
    }



    /**
     * The four select methods differ only in the subject string. Each clears all highlights first
     * so exactly one option is marked, and none of them uses the clicked view argument.
     */
    public final void selectInquiry(View[] options, LinearLayout selected, View v) {
        resetOptionBackgrounds(options);
        selected.setBackgroundResource(AppResources.Drawable.option_selected);
        selectedSubject = "Inquiry about weather";
    }

    public final void selectPayment(View[] options, LinearLayout selected, View v) {
        resetOptionBackgrounds(options);
        selected.setBackgroundResource(AppResources.Drawable.option_selected);
        selectedSubject = "Payment Issue";
    }

    public final void selectProblem(View[] options, LinearLayout selected, View v) {
        resetOptionBackgrounds(options);
        selected.setBackgroundResource(AppResources.Drawable.option_selected); // selected color
        selectedSubject = "Problems using the app";
    }

    public final void selectOthers(View[] options, LinearLayout selected, View v) {
        resetOptionBackgrounds(options);
        selected.setBackgroundResource(AppResources.Drawable.option_selected); // selected color
        selectedSubject = "Others";
    }

    public final void onSubmitTicket(View v) {
        // createTicket is reached only with a subject chosen. The sheet is dismissed right away
        // while the progress dialog covers the request.
        if (!selectedSubject.isEmpty()) {
            createTicket(selectedSubject);
            optionsSheet.dismiss();
        } else {
            Toast.makeText(this, "Please select an option", Toast.LENGTH_SHORT).show();
        }
    }

    // Load tickets from server
    public final void loadTickets() {
        // Every call, including each 3-second poll, hides the list and shows the loading layout
        // until onTicketsLoaded or onLoadError switches them back.
        swipeRefresh.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, ticketsUrl, null,
                response -> onTicketsLoaded(response),
                error -> onLoadError(error)
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("security_key", "YOUR_SECURITY_KEY");
                return params;
            }
        };

        SharedRequestQueue.get(getApplicationContext()).add(request);
    }

    // Reset backgrounds of all options
    public final void resetOptionBackgrounds(View[] options) {
        for (View option : options) {
            option.setBackgroundResource(AppResources.Drawable.option_default); // default color
        }
    }

    public final void showSubjectSheet() {
        // A new sheet and view are built on every open. The options array is captured by all four
        // listeners, so any of them can reset the others. selectedSubject is not cleared here, so
        // a choice from an earlier sheet that was closed without creating a ticket still counts on
        // submit.
        optionsSheet = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(AppResources.Layout.ticket_subject_sheet, null);
        optionsSheet.setContentView(sheetView);

        LinearLayout option1 = sheetView.findViewById(AppResources.Id.option_inquiry);
        LinearLayout option2 = sheetView.findViewById(AppResources.Id.option_payment);
        LinearLayout option3 = sheetView.findViewById(AppResources.Id.option_problem);
        LinearLayout option4 = sheetView.findViewById(AppResources.Id.option_others);
        Button btnSubmit = sheetView.findViewById(AppResources.Id.submit_button);

        View[] options = {option1, option2, option3, option4};

        option1.setOnClickListener(v -> selectInquiry(options, option1, v));
        option2.setOnClickListener(v -> selectPayment(options, option2, v));
        option3.setOnClickListener(v -> selectProblem(options, option3, v));
        option4.setOnClickListener(v -> selectOthers(options, option4, v));

        btnSubmit.setOnClickListener(v -> onSubmitTicket(v));

        optionsSheet.show();
    }


    // Adapter class for displaying ticket items
    public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

        /**
         * Looks up the row's views once per inflated item so later binds reuse them.
         */
        public class TicketViewHolder extends RecyclerView.ViewHolder {
            public TextView statusLabel, dateLabel, messageLabel, senderLabel, unseenLabel;
            public LinearLayout itemLayout;

            public TicketViewHolder(View view) {
                super(view); // The constructor must call the parent constructor first
                statusLabel = view.findViewById(AppResources.Id.status_text);
                messageLabel = view.findViewById(AppResources.Id.message_text);
                dateLabel = view.findViewById(AppResources.Id.date_text);
                senderLabel = view.findViewById(AppResources.Id.sender_text);
                itemLayout = view.findViewById(AppResources.Id.item_layout);

                unseenLabel = view.findViewById(AppResources.Id.unseen_text);
            }
        }

        @Override
        @NonNull
        public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout.item_ticket, parent, false);
            return new TicketViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
            // position indexes the tickets list shared with the activity. Every key read below was
            // put by onTicketsLoaded, so none of these get calls returns null.
            HashMap<String, Object> ticketData = tickets.get(position);

            String chatId = ticketData.get("id").toString();
            String userId = ticketData.get("user_id").toString();
            String userName = ticketData.get("user_name").toString();
            String adminId = ticketData.get("admin_id").toString();
            String adminName = ticketData.get("admin_name").toString();
            String subject = ticketData.get("subject").toString();
            String status = ticketData.get("status").toString();
            String createdAt = ticketData.get("created_at").toString();
            String updatedAt = ticketData.get("updated_at").toString();
            String messageId = ticketData.get("message_id").toString();
            String lastMessage = ticketData.get("last_message").toString();
            String lastSenderType = ticketData.get("last_sender_type").toString();

            // Unseen label
            String seenStatus = ticketData.get("seen_status").toString();
            // The value comes from the seen tracker. Only the exact string unseen shows the label,
            // and the else branch clears any text a recycled holder still carries.
            if (seenStatus.equals("unseen")) {
                holder.unseenLabel.setText("Unseen");
            } else {
                holder.unseenLabel.setText("");
            }

            // Branches on the server's status string. A held ticket shows its subject and creation
            // date, takes the date label's text color for its status, and on click only shows a
            // toast instead of opening the chat.
            if (status.equals("hold")) {
                holder.messageLabel.setText(subject);
                holder.statusLabel.setText("Hold");
                holder.statusLabel.setTextColor(holder.dateLabel.getCurrentTextColor());
                holder.dateLabel.setText(createdAt);
                holder.senderLabel.setText("You:");

                holder.itemLayout.setOnClickListener(v -> {
                    Toast.makeText(TicketActivity.this, "Please wait your ticket hold", Toast.LENGTH_SHORT).show();
                });

            } else if (status.equals("closed")) {
                // Use lastSenderType to accurately display the sender
                if (lastSenderType.equals("user")) {
                    holder.senderLabel.setText("You:");
                } else if (lastSenderType.equals("admin")) {
                    holder.senderLabel.setText("Admin:");
                }

                holder.messageLabel.setText(lastMessage);
                holder.statusLabel.setText("Closed");
                holder.statusLabel.setTextColor(Color.parseColor("#d83f2a"));
                holder.dateLabel.setText(createdAt);
                // org.json's getString turns a JSON null into the text null, so a ticket with no
                // messages yet shows No message.
                if (!lastMessage.equals("null")) {
                    holder.messageLabel.setText(lastMessage);
                } else {
                    holder.messageLabel.setText("No message");
                }

                // A click marks the ticket seen in the tracker and in the row map, then redraws
                // this row so the Unseen label disappears. It then opens ChatsActivity with the
                // ticket fields as string extras.
                holder.itemLayout.setOnClickListener(v -> {
                    seenTracker.markSeen(chatId);
                    ticketData.put("seen_status", "seen");
                    notifyItemChanged(position);

                    Intent intent = new Intent(TicketActivity.this, ChatsActivity.class);
                    intent.putExtra("id", chatId);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("user_name", userName);
                    intent.putExtra("admin_id", adminId);
                    intent.putExtra("admin_name", adminName);
                    intent.putExtra("subject", subject);
                    intent.putExtra("status", status);
                    intent.putExtra("created_at", createdAt);
                    intent.putExtra("updated_at", updatedAt);
                    startActivity(intent);
                });

            } else if (status.equals("active")) {

                // Use lastSenderType to accurately display the sender
                if (lastSenderType.equals("user")) {
                    holder.senderLabel.setText("You:");
                } else if (lastSenderType.equals("admin")) {
                    holder.senderLabel.setText("Admin:");
                }

                // Apart from the status text and color, this branch behaves the same as the closed
                // one, including the click path.
                holder.statusLabel.setText("Active");
                holder.statusLabel.setTextColor(Color.parseColor("#12ce62"));
                holder.dateLabel.setText(createdAt);

                if (!lastMessage.equals("null")) {
                    holder.messageLabel.setText(lastMessage);
                } else {
                    holder.messageLabel.setText("No message");
                }

                holder.itemLayout.setOnClickListener(v -> {
                    seenTracker.markSeen(chatId);
                    ticketData.put("seen_status", "seen");
                    notifyItemChanged(position);

                    Intent intent = new Intent(TicketActivity.this, ChatsActivity.class);
                    intent.putExtra("id", chatId);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("user_name", userName);
                    intent.putExtra("admin_id", adminId);
                    intent.putExtra("admin_name", adminName);
                    intent.putExtra("subject", subject);
                    intent.putExtra("status", status);
                    intent.putExtra("created_at", createdAt);
                    intent.putExtra("updated_at", updatedAt);
                    startActivity(intent);
                });
            }
        }


        @Override
        public int getItemCount() {
            // Counts the shared tickets list directly, so the count follows whatever
            // onTicketsLoaded last put there.
            return tickets.size();
        }
    }


    // Out of sight the list does not poll, so a failing load does not open the error screen
    // every 3 seconds; back in front it loads at once and polls again.
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single chain of polls even when a post is still pending,
        // such as the one startAutoRefresh queued in onCreate.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate started: the poll chain, the network monitor and the badge
        // receiver.
        handler.removeCallbacks(pollRunnable);
        networkMonitor.stopMonitoring();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(badgeReceiver);
    }

}
