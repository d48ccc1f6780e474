/*
 * Downloads weather posts with one Volley POST and lists those whose division matches the one
 * chosen in the location spinners. loadPosts clears both lists, shows the loading state and queues
 * the request. parsePosts fills allPosts, then filterPosts copies the matching posts into
 * filteredPosts and attaches a fresh PostAdapter that reads from filteredPosts. Swipe refresh and
 * the reload button both rerun loadPosts. A network or parse failure opens ErrorActivity and
 * finishes this screen. Tapping a post or its image opens the detail or full-screen image
 * activity, with the post's fields passed as string extras.
 */
package com.dalberex.weather.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.squareup.picasso.Picasso;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalberex.weather.R;
import com.dalberex.weather.View.ImageViewActivity;
import com.dalberex.weather.View.PostViewActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

import app.location.LocationPicker;

import androidx.core.graphics.Insets;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.weather.support.ServerUrls;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;

import app.weather.support.SharedRequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

public class FilterPostActivity extends AppCompatActivity {

    public ImageButton backButton;
    public FloatingActionButton reloadButton;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public LinearLayout loadingLayout, emptyLayout;

    public Spinner divisionSpinner, districtSpinner, upazilaSpinner;
    /**
     * An empty value means no filter. It is set by onDivisionSelected and read by filterPosts, and
     * it survives reloads, so refreshed posts are filtered by the same division.
     */
    public String selectedDivision = "";

    /**
     * Each post is a map of the nine string fields parsed in parsePosts. filteredPosts is the
     * subset the adapter shows, and getItemCount and onBindViewHolder both index into it.
     */
    public ArrayList<HashMap<String, Object>> allPosts = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> filteredPosts = new ArrayList<>();

    public final String apiUrl = ServerUrls.weatherPostLoadUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_filter_post);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), FilterPostActivity::applyInsetPadding);

        // views bind here
        loadingLayout = findViewById(R.id.loading_layout);
        emptyLayout   = findViewById(R.id.empty_layout);
        swipeRefresh  = findViewById(R.id.swipe_refresh);
        recyclerView  = findViewById(R.id.recycler_view);
        backButton    = findViewById(R.id.back_button);
        backButton.setOnClickListener(this::onBackClicked);
        reloadButton  = findViewById(R.id.reload_button);

        // Get views - here
        divisionSpinner = findViewById(R.id.division_spinner);
        districtSpinner = findViewById(R.id.district_spinner);
        upazilaSpinner  = findViewById(R.id.upazila_spinner);

        // Only division visible, district/upazila hidden initially
        districtSpinner.setVisibility(View.GONE);
        upazilaSpinner.setVisibility(View.GONE);

        // Location picker fills the spinners and reports the selection
        LocationPicker locationPicker = new LocationPicker(this, this::onDivisionSelected);
        // LocationPicker fills the three spinners and reports each selection to onDivisionSelected
        // as division, district and upazila. Only the division is used for filtering here.
        locationPicker.setupSpinners(this, divisionSpinner, districtSpinner, upazilaSpinner);

        // Listeners here
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        reloadButton.setOnClickListener(this::onReloadClicked);

        // Load posts
        loadPosts();
    }

    /**
     * Called from onCreate, onRefresh and onReloadClicked. Clearing both lists first keeps a
     * reload from adding the new response on top of the old posts. The list area stays hidden
     * behind loadingLayout until parsePosts or onLoadError handles the response.
     */
    private void loadPosts() {
        // Clear old data
        allPosts.clear();
        filteredPosts.clear();

        // Show loading state
        swipeRefresh.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        // POST request
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, apiUrl, null,
                this::parsePosts, this::onLoadError) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The request is sent with a null JSON body, and this overridden header map
                // supplies the security_key header on each load.
                Map<String, String> params = new HashMap<>();
                params.put("security_key", "YOUR_SECURITY_KEY");
                return params;
            }
        };

        // Add the request to the queue.
        SharedRequestQueue.get(getApplicationContext()).add(request);
    }

    /**
     * Parses the posts that are returned from the server in JSON.
     */
    public final void parsePosts(JSONArray response) {
        // Volley delivers the parsed array here on the main thread, and the loading state is
        // swapped for the list area before parsing begins.
        loadingLayout.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);

        try {
            // Each object must have all nine keys. A missing key makes getString throw and jumps
            // to the catch block, leaving the posts parsed so far unshown. For example, a failure
            // on the third object leaves two posts in allPosts that are never filtered or
            // displayed.
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);
                HashMap<String, Object> post = new HashMap<>();
                post.put("id", obj.getString("id"));
                post.put("admin", obj.getString("admin"));
                post.put("division", obj.getString("division"));
                post.put("district", obj.getString("district"));
                post.put("upazila", obj.getString("upazila"));
                post.put("title", obj.getString("title"));
                post.put("body", obj.getString("body"));
                post.put("image", obj.getString("image"));
                post.put("timestamp", obj.getString("timestamp"));

                allPosts.add(post);
            }
            filterPosts();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Parsing Error", Toast.LENGTH_SHORT).show();
            // A parse failure is handled like a network failure: ErrorActivity opens with NEW_TASK
            // and CLEAR_TOP, and this screen finishes.
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * This function is called if an error occurs while loading posts.
     */
    public final void onLoadError(VolleyError error) {
        // Volley calls this for any failed load, such as a timeout, an HTTP error status or no
        // connection. The empty layout is shown just before this screen hands over to
        // ErrorActivity.
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), "Loading Error", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), ErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    private static WindowInsetsCompat applyInsetPadding(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    // onEvents here
    // Back Button
    public final void onBackClicked(View view) {
        finish();
    }

    /**
     * Callback from LocationPicker when a location is selected.
     */
    public final void onDivisionSelected(String division, String district, String upazila) {
        // The selection is stored on every callback, but filtering reruns only for a non-empty
        // division. An empty value is kept and takes effect at the next filterPosts call, which
        // happens after the next load.
        selectedDivision = division;
        if (division != null && !division.isEmpty()) {
            filterPosts();
        }
    }

    /**
     * Filters the posts based on the selected division.
     * If no division is selected, all posts are shown.
     */
    public final void filterPosts() {
        filteredPosts.clear();
        // Matching uses exact, case-sensitive String.equals. For example, with "Khulna" selected,
        // a post whose division is "Khulna" is kept, while one with "khulna" or an empty division
        // is dropped.
        if (selectedDivision == null || selectedDivision.isEmpty()) {
            filteredPosts.addAll(allPosts);
        } else {
            for (HashMap<String, Object> post : allPosts) {
                if (post.get("division").toString().equals(selectedDivision)) {
                    filteredPosts.add(post);
                }
            }
        }
        // An empty result, whether from no posts at all or from no matches, hides the list and
        // shows emptyLayout.
        if (filteredPosts.isEmpty()) {
            swipeRefresh.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // A new layout manager and adapter are attached on every filter pass, so the whole
            // list is rebuilt rather than updated through change notifications.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new PostAdapter());
        }
    }

    /**
     * Callback that is called when the swipe refresh is called.
     */
    public final void onRefresh() {
        // The swipe spinner stops at once, and loadingLayout shown by loadPosts serves as the
        // progress indicator instead.
        swipeRefresh.setRefreshing(false);
        loadPosts();
    }

    /**
     * Callback that is called when the reload button is called.
     */
    public final void onReloadClicked(View view) {
        loadPosts();
    }

    // Inner RecyclerView Adapter
    public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

        @NonNull
        @Override
        public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_post, parent, false);
            return new PostViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
            // position indexes filteredPosts, consistent with getItemCount. parsePosts puts all
            // nine keys into a post before adding it, so none of the get calls below returns null.
            HashMap<String, Object> post = filteredPosts.get(position);

            String timestamp = post.get("timestamp").toString();
            String title     = post.get("title").toString();
            String body      = post.get("body").toString();
            String image     = post.get("image").toString();
            String division  = post.get("division").toString();
            String district  = post.get("district").toString();
            String upazila   = post.get("upazila").toString();

            holder.timestampView.setText(timestamp);
            holder.titleView.setText(title);
            holder.bodyView.setText(body);

            // Set location string
            String locationText;
            // When all three parts are empty the row shows "Bangladesh". Otherwise the parts are
            // joined as they are, so division "Dhaka" with an empty district and upazila shows
            // "Dhaka -  - ".
            if (division.isEmpty() && district.isEmpty() && upazila.isEmpty()) {
                locationText = "Bangladesh";
            } else {
                locationText = division + " - " + district + " - " + upazila;
            }
            holder.locationView.setText(locationText);

            // Image visibility and loading
            if (image.isEmpty()) {
                // Holders are recycled, so visibility is set in both branches. A reused row
                // therefore never keeps the previous post's image state.
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                Picasso.get().load(image).into(holder.imageView);
            }

            // Click listener – open PostViewActivity
            holder.itemLayout.setOnClickListener(v ->
                    openPostView(title, body, image, timestamp, division, district, upazila, v));

            // Image click – open full screen image
            holder.imageView.setOnClickListener(v -> openImageView(image, v));
        }

        public final void openPostView(String title, String body, String image,
                                  String timestamp, String division, String district,
                                  String upazila, View sharedView) {
            // startActivity here is the enclosing activity's method, and the application context
            // only names the package for the target class. The seven fields travel as string
            // extras under the same key names used in the post map.
            Intent intent = new Intent(getApplicationContext(), PostViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("body", body);
            intent.putExtra("image", image);
            intent.putExtra("timestamp", timestamp);
            intent.putExtra("division", division);
            intent.putExtra("district", district);
            intent.putExtra("upazila", upazila);
            startActivity(intent);
        }

        public final void openImageView(String image, View sharedView) {
            // Only the image URL is passed to ImageViewActivity, under the "image" key.
            Intent intent = new Intent(getApplicationContext(), ImageViewActivity.class);
            intent.putExtra("image", image);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // Counting filteredPosts keeps the item count in step with the list that
            // onBindViewHolder indexes.
            return filteredPosts.size();
        }

        // ViewHolder for the RecyclerView items.
        public class PostViewHolder extends RecyclerView.ViewHolder {
            public TextView timestampView, bodyView, titleView, locationView;
            public ShapeableImageView imageView;
            public LinearLayout itemLayout;

            /**
             * Each id must exist in item_post, because findViewById returns null otherwise and
             * onBindViewHolder would then fail when it sets text or listeners.
             */
            public PostViewHolder(@NonNull View itemView) {
                super(itemView);
                timestampView = itemView.findViewById(R.id.post_timestamp);
                titleView     = itemView.findViewById(R.id.post_title);
                bodyView      = itemView.findViewById(R.id.post_body);
                locationView  = itemView.findViewById(R.id.post_location);
                imageView     = itemView.findViewById(R.id.post_image);
                itemLayout    = itemView.findViewById(R.id.post_item);
            }
        }
    }
}
