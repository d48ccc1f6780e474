/*
 * Shows notices from the server as a list of cards, keeping only those aimed at the user's
 * location, and tracks which ones were read in a local ReadStatusDatabase. Creating the view asks
 * SessionManager to check the location; on success, readLocationAndLoad copies division, district
 * and upazila into fields that loadNotifications later compares against each notice. Each load
 * clears the list, fetches a JSON array, keeps matching entries with their stored read status,
 * prunes the store to the kept ids and attaches a fresh adapter. Pull-to-refresh, the mark-all
 * confirmation and tapping a card all change or reload read state, then recount unread entries
 * through updateCountView.
 */
package app.feed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notifications.ReadStatusDatabase;

import app.session.SessionManager;

import app.weather.support.ServerUrls;

import com.dalberex.weather.AppResources;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.View.PostViewActivity;
import com.google.android.material.imageview.ShapeableImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonArrayRequest;
import app.weather.support.SharedRequestQueue;

public class NotificationFragment extends Fragment {

    private LinearLayout loadingLayout, errorLayout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private Button markAllButton;

    /**
     * Rows read by NotificationAdapter, one map per matching notice with string values under id,
     * admin, division, district, upazila, title, body, image, timestamp and read_status; cleared
     * at the start of every load and refilled in the response handler before a new adapter is
     * attached.
     */
    private ArrayList<HashMap<String, Object>> notices = new ArrayList<>();
    private final String notificationsUrl =  ServerUrls.notificationLoadUrl;

    /**
     * Location of the current user, empty until readLocationAndLoad runs; notices are matched
     * against these with exact, case-sensitive equals.
     */
    private String division = "", district = "", upazila = "";

    /**
     * Store used by the mark-all action and by card taps; loadNotifications and updateCountView
     * open their own ReadStatusDatabase instances instead.
     */
    private ReadStatusDatabase noticeStore;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout.notificationFragment, container, false);

        loadingLayout = view.findViewById(AppResources.Id.loadingLayout);
        errorLayout = view.findViewById(AppResources.Id.emptyLayout);
        markAllButton = view.findViewById(AppResources.Id.markAllButton);
        refreshLayout = view.findViewById(AppResources.Id.refreshLayout);
        recyclerView = view.findViewById(AppResources.Id.recyclerView);

        noticeStore = new ReadStatusDatabase(getContext());
        // No request is sent from here: readLocationAndLoad is passed as the success callback and
        // onLocationError as the failure callback, so loading waits for the location check.
        SessionManager.getInstance(getActivity()).checkLocation(
                this::readLocationAndLoad, this::onLocationError);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        markAllButton.setOnClickListener(this::onMarkAllClick);

        return view;
    }

    public NotificationFragment(){
        // Public Empty constructor is required
    }

    private void readLocationAndLoad() {
        // The callback can arrive after the fragment has left its activity; returning early avoids
        // reading the session and touching views of a detached fragment.
        if (!isAdded()) return;
        division = SessionManager.getInstance(getActivity()).getDivision();
        district = SessionManager.getInstance(getActivity()).getDistrict();
        upazila = SessionManager.getInstance(getActivity()).getUpazila();

        loadNotifications();
        // The request above is only queued, so this count reflects the store before the response
        // updates it; binding the rows later recounts.
        updateCountView();
    }


    private static void doNothing() {}

    private void onLocationError() {
        if (!isAdded()) return;
        // Posts a no-op to the UI thread, so a failed location check leaves the screen as it is
        // and sends no request.
        requireActivity().runOnUiThread(NotificationFragment::doNothing);
    }

    /**
     * Reads the unread total and shows the activity-level counter together with the mark-all
     * button only while it is above zero; with 3 unread the text becomes "New 3 notification",
     * with 0 both views are gone.
     */
    private void updateCountView() {
        int count = new ReadStatusDatabase(getContext()).countUnread();
        TextView updateCountView = getActivity().findViewById(AppResources.Id.updateCountView);
        updateCountView.setText("New " + count + " notification");

        if (count > 0) {
            updateCountView.setVisibility(View.VISIBLE);
            markAllButton.setVisibility(View.VISIBLE);
        } else {
            updateCountView.setVisibility(View.GONE);
            markAllButton.setVisibility(View.GONE);
        }
    }

    private void onRefresh() {
        // Stops the swipe spinner at once; the loading layout shown by loadNotifications takes its
        // place as the progress indicator.
        refreshLayout.setRefreshing(false);
        loadNotifications();
        updateCountView();
    }

    private void onMarkAllClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Mark All As Read");
        builder.setMessage("Are you sure you want to mark all notifications as read?");

        builder.setPositiveButton("Yes", this::onMarkAllConfirmed);
        // A null listener means "No" just closes the dialog without changing anything.
        builder.setNegativeButton("No", null);
        builder.create().show();
    }

    private void onMarkAllConfirmed(DialogInterface dialog, int which){
        // Marks every stored entry read, then reloads so each row's read_status is taken again
        // from the store, and recounts.
        noticeStore.markAllRead();
        loadNotifications();
        updateCountView();
    }

    /**
     * Hides the list and loading views, shows the empty layout with a toast, then starts
     * ErrorActivity with NEW_TASK and CLEAR_TASK, which replaces the task this fragment runs in.
     */
    private void showError(String message) {
        refreshLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getContext(), ErrorActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private void loadNotifications() {
        // Resets the list and shows the loading layout until the response handler swaps the views
        // back.
        notices.clear();
        refreshLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        ReadStatusDatabase store = new ReadStatusDatabase(getContext());
        // Ids of notices that passed the location filter, collected so the store can be pruned to
        // them after the loop.
        HashSet<String> activeIds = new HashSet<>();

        // POST with no body; Volley delivers the parsed array or the error to the listeners on the
        // main thread.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, notificationsUrl, null,
                response -> {
                    // The response may arrive after the fragment was detached; its views and
                    // context are not touched then.
                    if (!isAdded()) return;
                    refreshLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);

                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject data = response.getJSONObject(i);

                            // Missing location keys become empty strings and whitespace is
                            // trimmed, so an absent or blank field counts as not targeted.
                            String div = data.optString("division", "").trim();
                            String dis = data.optString("district", "").trim();
                            String upa = data.optString("upazila", "").trim();
                            // getString throws JSONException when id is absent, which ends the
                            // whole loop and goes to showError with the list not attached.
                            String id = data.getString("id");

                            // Rules are tried in order: division with district compares those two
                            // and ignores upazila; division with upazila only compares those two;
                            // division alone compares division; no location matches everyone;
                            // anything else, such as a district without a division, never matches.
                            // For example, a notice with division A, no district and upazila X
                            // reaches only users in A and X.
                            boolean match = false;

                            // Division and district
                            if (!div.isEmpty() && !dis.isEmpty()) {
                                match = div.equals(division) && dis.equals(district);
                                // Division and upazila
                            }  else if (!div.isEmpty() && !upa.isEmpty()) {
                                match = div.equals(division) && upa.equals(upazila);
                                // Division only
                            } else if (!div.isEmpty() && dis.isEmpty() && upa.isEmpty()) {
                                match = div.equals(division);
                                // Free Post
                            } else if (div.isEmpty() && dis.isEmpty() && upa.isEmpty()) {
                                match = true;
                            } else {
                                match = false;
                            }

                            if (match) {
                                activeIds.add(id);

                                // The card's status comes from the store; calling equals on it
                                // requires getStatus to return a non-null value for every id.
                                String readStatus = store.getStatus(id);
                                if (readStatus.equals("unread")) {
                                    store.setStatus(id, "unread"); // save to DB silently
                                }

                                // admin, title, body, image and timestamp are read with getString,
                                // so a notice missing any of them throws and aborts the load.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("id", id);
                                map.put("admin", data.getString("admin"));
                                map.put("division", div);
                                map.put("district", dis);
                                map.put("upazila", upa);
                                map.put("title", data.getString("title"));
                                map.put("body", data.getString("body"));
                                map.put("image", data.getString("image"));
                                map.put("timestamp", data.getString("timestamp"));
                                map.put("read_status", readStatus);

                                notices.add(map);
                            }
                        }

                        // delete filtered out notices
                        store.removeAllExcept(activeIds);

                        // A new layout manager and adapter are set on every successful load, which
                        // rebinds every row from notices.
                        if (!notices.isEmpty()) {
                            errorLayout.setVisibility(View.GONE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(new NotificationFragment.NotificationAdapter());
                        } else {
                            // When nothing matched, the list is hidden and the empty layout shown
                            // instead of an empty RecyclerView.
                            refreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(getContext(), "No Data Found", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed entry sends the user to ErrorActivity through showError
                        // rather than showing a partial list.
                        showError("Response parsing error");
                    }
                }, this::onNoticesError) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("security_key", "YOUR_SECURITY_KEY");
                return headers;
            }
        };
        // Uses the app-wide queue from SharedRequestQueue; requireContext throws if the fragment
        // is detached at this point.
        SharedRequestQueue.get(requireContext()).add(request);
    }

    private void onNoticesError(VolleyError error) {
        // Ignores failures that arrive after the fragment was detached.
        if (!isAdded()) return;
        showError("Error loading information.");
    }

    /**
     * Inner class so rows can read the fragment's notices list, noticeStore and updateCountView
     * directly.
     */
    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

        @Override
        public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, int position) {
            HashMap<String, Object> map = notices.get(position);

            String timestamp = map.get("timestamp").toString();
            String title = map.get("title").toString();
            String body = map.get("body").toString();
            String image = map.get("image").toString();

            holder.timeView.setText(timestamp);
            holder.titleView.setText(title);
            holder.bodyView.setText(body);

            // Empty image URL shows the placeholder drawable; otherwise Picasso loads the URL into
            // the view asynchronously.
            if (image.isEmpty()) {
                holder.imageView.setImageResource(AppResources.Drawable.noticePlaceholder);
            } else {
                Picasso.get().load(image).into(holder.imageView);
            }

            String readStatus = map.get("read_status").toString();
            // Any status other than "read", including "unread", shows as red Unread; "read" shows
            // gray.
            holder.statusView.setText(readStatus.equals("read") ? "Read" : "Unread");
            holder.statusView.setTextColor(readStatus.equals("read") ? Color.GRAY : Color.RED);

            // The listener captures this row's map and position, so openNotice updates exactly the
            // row that was tapped.
            holder.cardLayout.setOnClickListener(view -> openNotice(map, position, image, view));

            // Update count after every card bind
            updateCountView();
        }

        @Override
        public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.Layout.notificationItem, viewGroup, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }

        /**
         * Saves the read status first, then updates the same map the adapter reads, so the rebind
         * from notifyItemChanged shows Read in gray; the counter is refreshed before opening the
         * full post with its fields as extras.
         */
        private void openNotice(HashMap<String, Object> map, int position, String image, View view) {

            String id = map.get("id").toString();
            noticeStore.setStatus(id, "read");
            map.put("read_status", "read"); // update in-memory list too
            notifyItemChanged(position);    // refresh only this item
            updateCountView();

            Intent intent = new Intent(getActivity(), PostViewActivity.class);
            intent.putExtra("title", map.get("title").toString());
            intent.putExtra("body", map.get("body").toString());
            intent.putExtra("image", image);
            intent.putExtra("timestamp", map.get("timestamp").toString());
            intent.putExtra("division", map.get("division").toString());
            intent.putExtra("district", map.get("district").toString());
            intent.putExtra("upazila", map.get("upazila").toString());
            startActivity(intent);
        }

        /**
         * Looks up the card's views once per inflated item so every bind reuses them.
         */
        public class NotificationViewHolder extends RecyclerView.ViewHolder {
            TextView titleView, bodyView, timeView, statusView;
            ShapeableImageView imageView;
            LinearLayout cardLayout;

            public NotificationViewHolder(View v) {
                super(v);
                timeView = v.findViewById(AppResources.Id.timeView);
                titleView = v.findViewById(AppResources.Id.titleView);
                bodyView = v.findViewById(AppResources.Id.bodyView);
                imageView = v.findViewById(AppResources.Id.imageView);
                cardLayout = v.findViewById(AppResources.Id.cardLayout);
                statusView = v.findViewById(AppResources.Id.statusView);
            }
        }
    }
}
