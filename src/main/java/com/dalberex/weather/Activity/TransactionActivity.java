/*
 * Shows the current user's subscription payments as a list, fetched from the server each time the
 * screen opens or the user pulls to refresh. loadTransactions clears the shared transactions list,
 * shows the loading view and queues a POST on the app-wide Volley queue. onTransactionsLoaded or
 * onLoadError then switch which layout is visible. Parsed rows are kept as string maps in
 * transactions, which the inner TransactionAdapter reads by position. A successful row's invoice
 * button passes every field on to InvoiceActivity as intent extras.
 */
package com.dalberex.weather.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.weather.support.ServerUrls;

import com.dalberex.weather.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

import androidx.core.graphics.Insets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.weather.support.SharedRequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

public class TransactionActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Rows shared between the loader and TransactionAdapter; each map holds string values under
     * the JSON key names copied in onTransactionsLoaded, and the adapter reads them by position.
     */
    public ArrayList<HashMap<String, Object>> transactions = new ArrayList<>();
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    /**
     * Read once per instance from ServerUrls; every load and refresh posts to this same address.
     */
    public final String endpointUrl = ServerUrls.subscriptionsLoadUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(com.dalberex.weather.AppResources.Layout.activity_transaction);

        View mainView = findViewById(com.dalberex.weather.AppResources.Id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, TransactionActivity::applyInsetPadding);

        loadingLayout = findViewById(com.dalberex.weather.AppResources.Id.loading_layout);
        emptyLayout = findViewById(com.dalberex.weather.AppResources.Id.empty_layout);
        swipeRefresh = findViewById(com.dalberex.weather.AppResources.Id.swipe_refresh);
        recyclerView = findViewById(com.dalberex.weather.AppResources.Id.recycler_view);

        findViewById(com.dalberex.weather.AppResources.Id.back_button)
                .setOnClickListener(view -> onBackClicked(view));

        // The first load starts before the refresh listener is attached; both paths end in the
        // same loadTransactions call.
        loadTransactions();

        swipeRefresh.setOnRefreshListener(() -> onRefreshRequested());
    }

    /**
     * Pads the root by the system bar insets so content drawn edge to edge is not hidden under the
     * status and navigation bars, and returns the insets unconsumed so child views still receive
     * them.
     */
    private static WindowInsetsCompat applyInsetPadding(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Each call starts from an empty list so a refresh never shows duplicates; the list container
     * stays hidden behind the loading layout until the response or error callback runs.
     */
    private void loadTransactions() {
        transactions.clear();
        swipeRefresh.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // A null body sends the POST without JSON content; the anonymous subclass only adds a
        // request header.
        JsonArrayRequest transactionRequest = new JsonArrayRequest(
                Request.Method.POST,
                endpointUrl,
                null,
                response -> onTransactionsLoaded(response),
                error -> onLoadError(error)
        ) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("security_key", "YOUR_SECURITY_KEY");
                return params;
            }
        };

        // The shared queue sends the request asynchronously, so this method returns before any
        // data arrives and the callbacks fill the list later.
        SharedRequestQueue.get(getApplicationContext()).add(transactionRequest);
    }

    /**
     * Every listed key is read with getString, which throws JSONException when a key is absent.
     * That ends the loop; rows already added stay in transactions, and no adapter is attached in
     * this pass. A response whose entries all belong to other users ends in the empty state.
     */
    public final void onTransactionsLoaded(JSONArray response) {
        swipeRefresh.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        try {
            for (int index = 0; index < response.length(); index++) {
                JSONObject item = response.getJSONObject(index);
                // Only the current user's transactions are listed
                if (!item.getString("user_id").equals(MainActivity.phoneNumber)) {
                    continue;
                }

                HashMap<String, Object> transaction = new HashMap<>();
                transaction.put("id", item.getString("id"));
                transaction.put("user_id", item.getString("user_id"));
                transaction.put("package_id", item.getString("package_id"));
                transaction.put("package_name", item.getString("package_name"));
                transaction.put("amount", item.getString("amount"));
                transaction.put("start_date", item.getString("start_date"));
                transaction.put("end_date", item.getString("end_date"));
                transaction.put("package_status", item.getString("package_status"));
                transaction.put("payment_status", item.getString("payment_status"));
                transaction.put("payment_method", item.getString("payment_method"));
                transaction.put("transaction_id", item.getString("transaction_id"));
                transaction.put("invoice", item.getString("invoice"));
                transaction.put("timestamp", item.getString("timestamp"));
                transaction.put("name", item.getString("name"));
                transactions.add(transaction);
            }

            // A new adapter and a one-column grid are set on each successful load, replacing
            // whatever the previous refresh attached.
            if (!transactions.isEmpty()) {
                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                recyclerView.setAdapter(new TransactionAdapter());
                emptyLayout.setVisibility(View.GONE);
            } else {
                // An empty result hides both the list container and the loading view so only the
                // empty layout is shown.
                emptyLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Response parsing error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a network or server error the list container is shown again next to the empty layout, and
     * transactions stays empty because loadTransactions already cleared it.
     */
    public final void onLoadError(VolleyError error) {
        swipeRefresh.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), "Error loading information.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The spinner is stopped at once because loadTransactions shows its own loading layout in
     * place of the list.
     */
    public final void onRefreshRequested() {
        swipeRefresh.setRefreshing(false);
        loadTransactions();
    }

    /**
     * Reads the outer activity's transactions list on every call rather than keeping its own copy,
     * so getItemCount always reflects the latest load.
     */
    public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

        /**
         * Copies each field into an extra keyed by the same name used in the transaction map;
         * package_id is not passed on and the view argument is not read.
         */
        public final void openInvoice(String id, String userId, String packageName, String amount,
                String startDate, String endDate, String packageStatus, String paymentStatus,
                String paymentMethod, String transactionId, String timestamp, String invoice,
                String name, View view) {
            Intent intent = new Intent(TransactionActivity.this.getApplicationContext(), InvoiceActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("user_id", userId);
            intent.putExtra("package_name", packageName);
            intent.putExtra("amount", amount);
            intent.putExtra("start_date", startDate);
            intent.putExtra("end_date", endDate);
            intent.putExtra("package_status", packageStatus);
            intent.putExtra("payment_status", paymentStatus);
            intent.putExtra("payment_method", paymentMethod);
            intent.putExtra("transaction_id", transactionId);
            intent.putExtra("timestamp", timestamp);
            intent.putExtra("invoice", invoice);
            intent.putExtra("name", name);
            TransactionActivity.this.startActivity(intent);
        }

        @Override
        public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
            // Every value is turned into a String up front so the click lambda below can capture
            // them as effectively final locals.
            HashMap<String, Object> transaction = transactions.get(position);
            String id = transaction.get("id").toString();
            String userId = transaction.get("user_id").toString();
            String packageName = transaction.get("package_name").toString();
            String amount = transaction.get("amount").toString();
            String startDate = transaction.get("start_date").toString();
            String endDate = transaction.get("end_date").toString();
            String packageStatus = transaction.get("package_status").toString();
            String paymentStatus = transaction.get("payment_status").toString();
            String paymentMethod = transaction.get("payment_method").toString();
            String transactionId = transaction.get("transaction_id").toString();
            String timestamp = transaction.get("timestamp").toString();
            String invoice = transaction.get("invoice").toString();
            String name = transaction.get("name").toString();

            holder.packageNameView.setText(packageName);
            // For example, an amount of 500 is shown as "BDT 500".
            holder.amountView.setText("BDT " + amount);
            holder.dateView.setText(timestamp);
            holder.statusView.setText(paymentStatus);
            // A recycled holder keeps the listener of its last row until a successful row sets it.
            holder.invoiceButton.setOnClickListener(null);

            // Statuses are compared case-sensitively against Pending, success and reject. Any
            // other value keeps the raw text set above and whatever text colours the recycled
            // holder already had.
            if (paymentStatus.equals("Pending")) {
                holder.statusView.setText("Pending");
                holder.statusView.setTextColor(TransactionActivity.this.getResources()
                        .getColor(com.dalberex.weather.AppResources.Color.status_pending));
                holder.dateView.setTextColor(TransactionActivity.this.getResources()
                        .getColor(com.dalberex.weather.AppResources.Color.status_pending));
            } else if (paymentStatus.equals("success")) {
                holder.statusView.setText("Success");
                holder.statusView.setTextColor(TransactionActivity.this.getResources()
                        .getColor(com.dalberex.weather.AppResources.Color.status_success));
                holder.dateView.setTextColor(TransactionActivity.this.getResources()
                        .getColor(com.dalberex.weather.AppResources.Color.status_success));
                // The invoice can only be opened for successful payments
                holder.invoiceButton.setOnClickListener(view -> openInvoice(id, userId, packageName, amount,
                        startDate, endDate, packageStatus, paymentStatus, paymentMethod, transactionId,
                        timestamp, invoice, name, view));
            } else if (paymentStatus.equals("reject")) {
                holder.statusView.setText("Rejected");
                holder.statusView.setTextColor(TransactionActivity.this.getResources()
                        .getColor(com.dalberex.weather.AppResources.Color.status_rejected));
                holder.dateView.setTextColor(TransactionActivity.this.getResources()
                        .getColor(com.dalberex.weather.AppResources.Color.status_rejected));
            }
        }

        @Override
        @NonNull
        public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TransactionViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(com.dalberex.weather.AppResources.Layout.item_transaction, parent, false));
        }

        @Override
        public int getItemCount() {
            return transactions.size();
        }

        public class TransactionViewHolder extends RecyclerView.ViewHolder {
            public TextView labelView;
            public TextView dateView;
            public TextView statusView;
            public TextView packageNameView;
            public TextView amountView;
            public LinearLayout invoiceButton;

            /**
             * Looks up the row views once per holder so each bind reuses them instead of searching
             * the hierarchy again.
             */
            public TransactionViewHolder(View itemView) {
                super(itemView);
                packageNameView = itemView.findViewById(com.dalberex.weather.AppResources.Id.package_name_text);
                statusView = itemView.findViewById(com.dalberex.weather.AppResources.Id.payment_status_text);
                amountView = itemView.findViewById(com.dalberex.weather.AppResources.Id.amount_text);
                dateView = itemView.findViewById(com.dalberex.weather.AppResources.Id.date_text);
                invoiceButton = itemView.findViewById(com.dalberex.weather.AppResources.Id.invoice_button);
            }
        }
    }
}
