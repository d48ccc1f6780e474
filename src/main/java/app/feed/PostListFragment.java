/*
 * Shows weather posts for the user's division as cards and, after each post load, checks the
 * user's support tickets for admin replies to show a badge. As on the notification screen, nothing
 * loads until SessionManager's location check calls readLocationAndLoad, which stores the location
 * and calls loadPosts. showPosts filters the returned array, queues loadUserMessages and attaches
 * a fresh PostAdapter; onUserMessagesLoaded records tickets in MessageStore and updateNotifyBadge
 * reflects its unread state. Buttons reload the posts or open the filter and ticket screens, and
 * cards open the full post or its image.
 */
package app.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.messages.MessageStore;

import app.session.SessionManager;

import app.weather.support.ServerUrls;

import com.dalberex.weather.AppResources;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.Activity.FilterPostActivity;
import com.dalberex.weather.MainActivity;
import com.dalberex.weather.Message.TicketActivity;
import com.dalberex.weather.View.ImageViewActivity;
import com.dalberex.weather.View.PostViewActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonArrayRequest;
import app.weather.support.SharedRequestQueue;

public class PostListFragment extends Fragment {

    private LinearLayout loadingLayout,emptyLayout,filterLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FloatingActionButton refreshFab,ticketFab;
    private TextView notifyBadge;

    /**
     * Rows read by PostAdapter, one map per kept post with string values under id, admin,
     * division, district, upazila, title, body, image and timestamp; cleared in loadPosts and
     * refilled in showPosts.
     */
    ArrayList<HashMap<String, Object>> posts = new ArrayList<>();
    private final String postsUrl = ServerUrls.weatherPostLoadUrl;

    /**
     * User's location from the session; only division takes part in the filter, but all three must
     * be non-null for division-specific posts to be kept.
     */
    private String division = "", district = "", upazila = "";
    /**
     * Holds per-ticket read state that onUserMessagesLoaded writes and updateNotifyBadge reads.
     */
    private MessageStore messageStore;

    // Ticket list URL
    private final String userMessagesUrl = ServerUrls.ticketLoadUrl;
    ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.Layout.postListFragment, container, false);

        loadingLayout = v.findViewById(AppResources.Id.loadingLayout);
        emptyLayout      = v.findViewById(AppResources.Id.emptyLayout);
        refreshLayout    = v.findViewById(AppResources.Id.refreshLayout);
        recyclerView     = v.findViewById(AppResources.Id.recyclerView);
        filterLayout = v.findViewById(AppResources.Id.filterLayout);
        refreshFab   = v.findViewById(AppResources.Id.refreshFab);
        ticketFab    = v.findViewById(AppResources.Id.ticketFab);
        notifyBadge  = v.findViewById(AppResources.Id.notifyBadge);
        // The badge starts hidden and only updateNotifyBadge, run after a ticket with an admin
        // reply is found, can show it.
        notifyBadge.setVisibility(View.GONE);

        messageStore = new MessageStore(getContext());

        // Posts are loaded only from the success callback; onLocationError sends no request.
        SessionManager.getInstance(getActivity()).checkLocation(
                this::readLocationAndLoad, this::onLocationError
        );

        refreshFab.setOnClickListener(this::onReloadClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        filterLayout.setOnClickListener(this::onFilterClick);
        ticketFab.setOnClickListener(this::onTicketClick);

        return v;
    }

    private void readLocationAndLoad() {
        if (!isAdded()) return;
        division = SessionManager.getInstance(getActivity()).getDivision();
        district = SessionManager.getInstance(getActivity()).getDistrict();
        upazila  = SessionManager.getInstance(getActivity()).getUpazila();

        loadPosts();
    }

    private void onLocationError() {
        if (!isAdded()) return;
        // Posts a no-op to the UI thread, so a failed location check leaves the screen as it is.
        getActivity().runOnUiThread(PostListFragment::doNothing);
    }

    public PostListFragment() {
        // Public Empty constructor is required
    }

    private static void doNothing() { }

    private void onReloadClick(View v) {
        // Same full reload as a swipe, including the follow-up ticket check.
        loadPosts();
    }

    private void onRefresh() {
        // Stops the swipe spinner at once; the loading layout shown by loadPosts takes its place.
        refreshLayout.setRefreshing(false);
        loadPosts();
    }

    private void onFilterClick(View v) {
        startActivity(new Intent(getActivity(), FilterPostActivity.class));
    }

    private void onTicketClick(View v) {
        startActivity(new Intent(getActivity(), TicketActivity.class));
    }

    // -------------------------------------------------------------------------
    // Load posts from server
    // -------------------------------------------------------------------------

    private void loadPosts() {
        // Resets the list and shows the loading layout until showPosts or onPostsError swaps the
        // views.
        posts.clear();
        refreshLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // POST with no body; Volley calls showPosts or onPostsError on the main thread.
        JsonArrayRequest postsRequest = new JsonArrayRequest(
                Request.Method.POST,
                postsUrl,
                null,
                this::showPosts,
                this::onPostsError
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("security_key", "YOUR_SECURITY_KEY");
                return headers;
            }
        };

        // requireContext throws if the fragment is detached when a reload is started.
        SharedRequestQueue.get(requireContext()).add(postsRequest);
    }

    private void onPostsError(VolleyError error) {
        // Ignores failures that arrive after the fragment was detached.
        if (!isAdded()) return;
        refreshLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), "Error loading information.", Toast.LENGTH_SHORT).show();
        // Opens ErrorActivity with NEW_TASK and CLEAR_TOP after showing the empty layout and a
        // toast.
        Intent intent = new Intent(getContext(), ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showPosts(JSONArray response) {
        // The response may arrive after the fragment was detached; its views and context are not
        // touched then.
        if (!isAdded()) return;
        refreshLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject data = response.getJSONObject(i);

                // Missing location keys become empty strings and whitespace is trimmed, so a blank
                // division counts as a general post.
                String div = data.optString("division", "").trim();
                String dis = data.optString("district", "").trim();
                String upa = data.optString("upazila", "").trim();

                // Posts without a division are shown to everyone, others only in the user's division
                boolean isGeneral = div.isEmpty();
                // Only the division is compared; a post's district and upazila are kept for
                // display but ignored here. With the user in division A, posts from A and posts
                // with no division are kept and a post from B is dropped; if any of the three user
                // fields is null, only posts without a division remain.
                boolean sameDivision = division != null && district != null && upazila != null
                        && div.equals(division);

                if (sameDivision || isGeneral) {
                    HashMap<String, Object> map = new HashMap<>();
                    // getString throws when a required key is missing, which ends the loop and
                    // goes to the catch block.
                    map.put("id", data.getString("id"));
                    map.put("admin", data.getString("admin"));
                    map.put("division", div);
                    map.put("district", dis);
                    map.put("upazila", upa);
                    map.put("title", data.getString("title"));
                    map.put("body", data.getString("body"));
                    map.put("image", data.getString("image"));
                    map.put("timestamp", data.getString("timestamp"));
                    posts.add(map);
                }
            }

            // After loading posts, check for new admin replies (tickets)
            loadUserMessages();

            // The ticket request above is only queued, so posts are shown without waiting for it,
            // and it runs even when no post matched.
            if (!posts.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new PostAdapter());
            } else {
                // With nothing kept, the empty layout replaces both the list and the loading view.
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getContext(), "No Data Found", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed post shows a toast and opens ErrorActivity; the ticket check is skipped
            // because the throw comes before it.
            Toast.makeText(getContext(), "Response parsing error", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getContext(), ErrorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    // -------------------------------------------------------------------------
    // Check for new admin replies on tickets
    // -------------------------------------------------------------------------

    private void loadUserMessages(){
        // POST with no body to the ticket URL with the same header; its result is handled apart
        // from the post list.
        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.POST,
                userMessagesUrl, null,
                this::onUserMessagesLoaded, this::onUserMessagesError
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("security_key", "YOUR_SECURITY_KEY");
                return headers;
            }
        };
        SharedRequestQueue.get(getContext()).add(request);
    }

    private void onUserMessagesError(VolleyError error){
        // Ignores failures that arrive after the fragment was detached.
        if (!isAdded()) return;
        Toast.makeText(getContext(), "Error loading information.", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getContext(), ErrorActivity.class);
        // Opens ErrorActivity without extra flags, leaving the current task in place.
        startActivity(intent);
    }

    /**
     * Keeps only tickets whose user_id equals MainActivity.phoneNumber; each such id is collected,
     * and one whose last message came from admin is marked unread with its message_id before the
     * badge is refreshed. For example, this user's tickets 7 (last sender admin) and 9 (last
     * sender user) mark 7 unread and keep both ids.
     */
    private void onUserMessagesLoaded(JSONArray response){
        if (!isAdded()) return;
        try{
            List<String> activeIds = new ArrayList<>();

            for (int i = 0; i < response.length(); i++){
                JSONObject object = response.getJSONObject(i);
                if (object.getString("user_id").equals(MainActivity.phoneNumber)){
                    String ticketId = object.getString("id");
                    String messageId = object.getString("message_id");
                    String lastSenderType = object.getString("last_sender_type");
                    activeIds.add(ticketId);
                    if (lastSenderType.equals("admin")){
                        messageStore.markUnread(ticketId, messageId);
                        updateNotifyBadge();
                    }
                }
            }

            // Runs after the loop so every ticket id of this user is passed, letting the store
            // keep only those tickets.
            messageStore.retainOnly(activeIds);

        } catch (JSONException e){
            e.printStackTrace();
            // A malformed ticket entry shows a toast and opens ErrorActivity; tickets seen before
            // it stay marked.
            Toast.makeText(getContext(), "Response parsing error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), ErrorActivity.class));
        }
    }

    /**
     * Opens a new MessageStore and shows the badge while it reports any unread ticket, hiding it
     * otherwise; it runs once per admin-replied ticket and not at all when there is none, so the
     * badge then keeps its previous visibility.
     */
    public void updateNotifyBadge() {
        MessageStore store = new MessageStore(getContext());
        if (store.hasUnread()) {
            notifyBadge.setVisibility(View.VISIBLE);
        } else {
            notifyBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Only defers to the base class; posts reload on location success, the reload button or a
        // swipe, not on resume.
        super.onResume();
    }

    // -------------------------------------------------------------------------
    // Adapter
    // -------------------------------------------------------------------------

    class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

        /**
         * Passes all display fields as string extras to PostViewActivity.
         */
        void openPost(String title, String body, String image, String timestamp,
                             String division, String district, String upazila, View view) {
            Intent intent = new Intent(getActivity(), PostViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("body", body);
            intent.putExtra("image", image);
            intent.putExtra("timestamp", timestamp);
            intent.putExtra("division", division);
            intent.putExtra("district", district);
            intent.putExtra("upazila", upazila);
            startActivity(intent);
        }

        /**
         * Opens the full-size image screen with the post's image URL as the only extra.
         */
        void openImage(String image, View view){
            Intent intent = new Intent(getContext(), ImageViewActivity.class);
            intent.putExtra("image", image);
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(@NonNull PostAdapter.PostViewHolder holder, int position) {
            HashMap<String, Object> map = posts.get(position);

            String timestamp = map.get("timestamp").toString();
            String title = map.get("title").toString();
            String body = map.get("body").toString();
            String image = map.get("image").toString();
            // These locals shadow the fragment's location fields, so the location text and the
            // opened post use the post's own location.
            String division = map.get("division").toString();
            String district = map.get("district").toString();
            String upazila = map.get("upazila").toString();

            holder.getTimeView().setText(timestamp);
            holder.getTitleView().setText(title);
            holder.getBodyView().setText(body);

            // No location at all shows the country label; otherwise the three parts are joined
            // with " - ", so a division-only post from A reads "A -  - ".
            if (division.isEmpty() && district.isEmpty() && upazila.isEmpty()) {
                holder.getLocationView().setText("Bangladesh");
            } else {
                holder.getLocationView().setText(division + " - " + district + " - " + upazila);
            }

            // Reset first so a recycled holder does not keep the image of an earlier row; a
            // non-empty URL makes it visible and Picasso loads it asynchronously.
            holder.imageView.setVisibility(View.GONE);
            if (image.isEmpty()) {
                holder.imageView.setVisibility(View.GONE);
                holder.imageView.setImageResource(AppResources.Drawable.postPlaceholder);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                Picasso.get().load(image).into(holder.imageView);
            }

            // Listeners are replaced on every bind, so a recycled holder always opens the values
            // of the row it currently shows.
            holder.getCardLayout().setOnClickListener(v -> openPost(title, body, image, timestamp, division, district, upazila, v));
            holder.imageView.setOnClickListener(v -> openImage(image, v));
        }

        @NonNull
        @Override
        public PostAdapter.PostViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.Layout.postItem, viewGroup, false);
            return new PostViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        /**
         * Looks up the card's views once per inflated item so every bind reuses them through the
         * getters.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {
            TextView titleView, bodyView, timeView, locationView;
            ShapeableImageView imageView;
            LinearLayout cardLayout;

            public PostViewHolder(@NonNull View v) {
                super(v);
                timeView = v.findViewById(AppResources.Id.timeView);
                titleView = v.findViewById(AppResources.Id.titleView);
                bodyView = v.findViewById(AppResources.Id.bodyView);
                cardLayout = v.findViewById(AppResources.Id.cardLayout);
                imageView = v.findViewById(AppResources.Id.imageView);
                locationView = v.findViewById(AppResources.Id.locationView);
            }

            public TextView getTitleView() { return titleView; }
            public TextView getBodyView() { return bodyView; }
            public LinearLayout getCardLayout() { return cardLayout; }
            public TextView getLocationView() { return locationView; }
            public TextView getTimeView() { return timeView; }
        }
    }
}
