/*
 * Lists the packages on offer in a two-column grid and sends a tapped package to PaymentMethod.
 * fetchSubscriptions clears the shared subscriptions list, shows the loading view and posts the
 * request. parseSubscriptions refills the list and attaches a new adapter, and the adapter's bind
 * and count read that same list. A successful load or a failure both end with the refresh layout
 * visible, so a pull to refresh starts the same cycle again.
 */
package com.dalberex.weather.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import app.weather.support.SharedRequestQueue;
import com.dalberex.weather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.weather.support.ServerUrls;

public class Subscriptions extends AppCompatActivity {
    public LinearLayout loadingLayout,emptyLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Shared by the fetch, the parser and the adapter; each entry maps id, name, title, amount and
     * duration_days to strings from the response.
     */
    public ArrayList<HashMap<String, Object>> subscriptions = new ArrayList<>();
    public final String subscriptionsUrl = ServerUrls.packagesLoadUrl;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscriptions);

        loadingLayout = findViewById(R.id.loading_layout);
        emptyLayout= findViewById(R.id.empty_layout);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        fetchSubscriptions();

        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void fetchSubscriptions() {
        // Clearing first keeps a refresh from adding to the items of the previous load.
        subscriptions.clear();
        // The refresh layout stays hidden behind the loading view until either callback shows it
        // again.
        swipeRefresh.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        JsonArrayRequest getRequest = new JsonArrayRequest(
                Request.Method.POST,
                subscriptionsUrl,
                null,
                this::parseSubscriptions,
                this::onFetchError
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("security_key", "YOUR_SECURITY_KEY");
                return headers;
            }
        };

        SharedRequestQueue.get(getApplicationContext()).add(getRequest);
    }

    /**
     * Runs on success and appends items in response order. A JSONException ends the loop: entries
     * parsed so far stay in the list, but no adapter is set on that pass.
     */
    public final void parseSubscriptions(JSONArray response) {
        swipeRefresh.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);

                String id = obj.getString("id");
                String name = obj.getString("name");
                String title = obj.getString("title");
                String amount = obj.getString("amount");
                String duration = obj.getString("duration_days");

                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("name", name);
                map.put("title", title);
                map.put("amount", amount);
                map.put("duration_days", duration);

                subscriptions.add(map);
            }

            // A new adapter is made on every non-empty load, so the grid is rebuilt after each
            // refresh; an empty array shows the empty view instead.
            if (!subscriptions.isEmpty()){
                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
                recyclerView.setAdapter(new SubscriptionAdapter());
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Response parsing error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On error the empty view shows, and the refresh layout stays so that a pull tries again.
     */
    public final void onFetchError(VolleyError error) {
        swipeRefresh.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), "Error loading information.", Toast.LENGTH_SHORT).show();

    }

    public final void onRefresh() {
        // The pull spinner is stopped at once because the full-screen loading view takes its place
        // while the fetch runs.
        swipeRefresh.setRefreshing(false);
        fetchSubscriptions();
    }

    public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

        public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText, titleText, amountText, durationText;
            public LinearLayout itemLayout;

            public SubscriptionViewHolder(@NonNull View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.name_text);
                titleText = itemView.findViewById(R.id.title_text);
                amountText = itemView.findViewById(R.id.amount_text);
                durationText = itemView.findViewById(R.id.duration_text);
                itemLayout = itemView.findViewById(R.id.item_layout);

            }

        }

        @Override
        public void onBindViewHolder(@NonNull SubscriptionViewHolder holder, int pos) {
            // The values were stored as strings, so toString returns them as they are; a duration
            // of "30" shows as "30 Day" and an amount of "500" as "BDT 500".
            HashMap<String, Object> item = subscriptions.get(pos);

            String name = item.get("name").toString();
            String title = item.get("title").toString();
            String amount = item.get("amount").toString();
            String duration = item.get("duration_days").toString();

            holder.nameText.setText(name);
            holder.titleText.setText(title);
            holder.amountText.setText("BDT " + amount);
            holder.durationText.setText(duration + " Day");
            // The extra keys match the ones PaymentMethod reads, including the plural
            // "packages_id". The click uses the values captured for this row when it was bound.
            holder.itemLayout.setOnClickListener(v -> startActivity(new Intent(Subscriptions.this, PaymentMethod.class)
                    .putExtra("package_name", name).putExtra("packages_id", item.get("id").toString())
                    .putExtra("amount", amount).putExtra("duration_days", duration)));

        }

        @NonNull
        @Override
        public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself; the parent
            // is still passed so the item's layout parameters apply.
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription, parent, false);
            return new SubscriptionViewHolder(item);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list directly, so the count follows any clear or refill of that
            // list.
            return subscriptions.size();
        }
    }
}
