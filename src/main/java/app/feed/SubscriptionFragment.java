/*
 * Shows how long the current subscription has left and its end date, and lists packages fetched
 * from a server, each opening the payment screen with its details. The field initializers read the
 * subscription values from SubscriptionLoader once, when the fragment instance is built.
 * onCreateView binds the views, renders the duration and end date, then calls fetchPackages, which
 * clears the shared packages list and queues a POST request. parsePackages fills that list and
 * attaches a PackageAdapter that reads from it by position, while onPackagesError hides the list
 * and opens the error screen. Both callbacks return early when the fragment is no longer added.
 */
package app.feed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberex.weather.AppResources;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.Activity.PaymentMethod;
import com.dalberex.weather.Activity.TransactionActivity;

import app.weather.support.ServerUrls;
import app.weather.support.SubscriptionLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.weather.support.SharedRequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

//Subscription Fragment: Displays user's current plan + available packages (loaded from server API).
//Opens payment for a selected package and the transaction history screen.
public class SubscriptionFragment extends Fragment {

    // ── Session Variables ──
    public String activePackageId  = SubscriptionLoader.getPackageId();
    /**
     * These are captured at construction, so a view recreated by the same instance still shows the
     * values read then.
     */
    public String packageName      = SubscriptionLoader.getPackageName();
    public String packageAmount    = SubscriptionLoader.getAmount();
    public String packageTitle     = SubscriptionLoader.getPackageTitle();
    public String subscriptionEndDate  = SubscriptionLoader.getEndDate();
    public String packageDurationDays = SubscriptionLoader.getPackageDurationDays();
    public String packageDisplayName = SubscriptionLoader.getPackageDisplayName();

    public RecyclerView packageList;
    public TextView durationText, endDateText, renewButton;

    // ── Packages API ──
    private ArrayList<HashMap<String, Object>> packages = new ArrayList<>();
    /**
     * Each entry maps the keys id, name, title, amount and duration_days to String values; the
     * adapter reads it by position.
     */
    public final String packagesUrl = ServerUrls.packagesLoadUrl;

    //Formats and displays the remaining subscription duration (days / hours / minutes)
    public final void updateDurationText(String endDate){
        // The pattern uses a 12-hour clock with an AM/PM marker, and the default locale decides
        // which marker text is accepted.
        SimpleDateFormat dateTextFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());

        try{
            Date endDateObject = dateTextFormat.parse(endDate);
            long endTime = endDateObject.getTime();
            long currentTime = System.currentTimeMillis();
            // Both times are epoch milliseconds, so the difference is in milliseconds; the parsed
            // end time uses the device's default time zone.
            long remainingTime = endTime - currentTime;

            // An end time equal to now or in the past counts as ended.
            if(remainingTime <= 0){
                durationText.setText("Subscription ended");
                return;
            }

            // Remaining days, hours and minutes
            long remainingDays= TimeUnit.MILLISECONDS.toDays(remainingTime);
            // Example: 90,061,000 ms gives toDays 1, toHours 25 % 24 = 1 and toMinutes 1501 % 60 =
            // 1, so the hour and minute parts exclude the whole days.
            long remainingHours= TimeUnit.MILLISECONDS.toHours(remainingTime) % 24;
            long remainingMinutes= TimeUnit.MILLISECONDS.toMinutes(remainingTime) % 60;

            String remainingDuration;
            // Only the largest non-zero unit is shown, so the example above reads "1 Days left",
            // and 30 seconds left reads "0 Minutes left".
            if (remainingDays > 0){
                remainingDuration= "Duration\n"+remainingDays+" Days left";
            } else if (remainingHours>0) {
                remainingDuration= "Duration\n"+remainingHours+" Hours left";
            }else {
                remainingDuration= "Duration\n"+remainingMinutes+" Minutes left";
            }
            durationText.setText(remainingDuration);
        } catch (ParseException e) {
            // A string that does not match the pattern leaves the duration showing an error
            // message instead of a count.
            e.printStackTrace();
            durationText.setText("Incorrect date format");
        }
    }

    //Parses packages array from server response, populates RecyclerView
    private void parsePackages(JSONArray response) {
        // A reply that comes after the user left the tab has no screen to fill.
        if (!isAdded()) return;
        // The list is made visible before parsing and hidden again below if no packages were read.
        packageList.setVisibility(View.VISIBLE);
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<>();
                // getString throws JSONException when a key is missing, and entries added before
                // the failing one stay in packages.
                item.put("id", obj.getString("id"));
                item.put("name", obj.getString("name"));
                item.put("title", obj.getString("title"));
                item.put("amount", obj.getString("amount"));
                item.put("duration_days", obj.getString("duration_days"));
                packages.add(item);
            }
            if (!packages.isEmpty()) {
                // A grid with a span count of 1 lays the cards out in a single column; a new
                // adapter is attached on each successful parse.
                packageList.setLayoutManager(new GridLayoutManager(requireContext(), 1));
                packageList.setAdapter(new PackageAdapter());
            } else {
                packageList.setVisibility(View.GONE);
                Toast.makeText(requireContext(), "No Data Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply shows a toast and then sends the user to the error screen with the
            // same flags as the network-error path.
            Toast.makeText(requireContext(), "Response parsing error" ,Toast.LENGTH_SHORT).show();
            Intent in= new Intent(requireContext(), ErrorActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

    //Fires on error, informing user (network or server issue)
    private void onPackagesError(VolleyError error) {
        if (!isAdded()) return;
        // A network or server failure hides the list and, like a parse failure, moves to the error
        // screen.
        packageList.setVisibility(View.GONE);

        Toast.makeText(requireContext(), "Error loading information.", Toast.LENGTH_SHORT).show();
        Intent in= new Intent(requireContext(), ErrorActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    // ── RecyclerView Adapter ──
    public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {

        @NonNull
        @Override
        public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout.packageItemLayout, parent, false);
            return new PackageViewHolder(v);
        }

        //open payment screen with selected package details
        private void openPaymentMethod(String name, String id, String amount, String days, View v) {
            // Uses the outer fragment's context and startActivity, since the adapter is an inner
            // class and has neither of its own.
            Intent i = new Intent(SubscriptionFragment.this.requireContext(), PaymentMethod.class);
            i.putExtra("package_name", name);
            i.putExtra("packages_id", id);
            i.putExtra("amount", amount);
            i.putExtra("duration_days", days);
            SubscriptionFragment.this.startActivity(i);
        }

        @Override
        public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {

            //Get single package from the list
            final HashMap<String, Object> pkg = packages.get(position);

            //Extract package values
            String id= pkg.get("id").toString();
            String name = pkg.get("name").toString();
            String amount = pkg.get("amount").toString();
            String days = pkg.get("duration_days").toString();

            //Set texts on the holder's views
            holder.getNameText().setText(name);
            // The amount is shown as stored, prefixed with the currency text, and the duration
            // gets a " Days" suffix.
            holder.getPriceText().setText("BDT " + amount);
            holder.getDurationText().setText(days + " Days");


            //If this package is the user's current active plan, mark as active
            if (activePackageId.equals(id)) {
                holder.getStatusText().setVisibility(View.VISIBLE);
                holder.getStatusText().setText("Active");
                holder.getStatusText().setTextColor(Color.parseColor("#4CAF50"));
                holder.getActionText().setText("Renew now");
                holder.getActionText().setTextColor(Color.parseColor("#F44336"));
            } else {

                //Otherwise show as a new purchasable package
                holder.getStatusText().setVisibility(View.VISIBLE);
                holder.getStatusText().setText("New");
                holder.getActionText().setText("Upgrade now");
            }

            // The lambda captures this position's values, so a tap opens payment for the package
            // that was bound here.
            holder.getCardLayout().setOnClickListener(view -> openPaymentMethod(name, id, amount, days, view));
        }

        @Override
        public int getItemCount() { return packages.size(); }

        public class PackageViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText, durationText, priceText, statusText, actionText;
            private LinearLayout cardLayout;
            public PackageViewHolder(View v) {
                super(v);
                nameText = v.findViewById(AppResources.Id.nameId);
                statusText = v.findViewById(AppResources.Id.statusId);
                priceText = v.findViewById(AppResources.Id.priceId);
                durationText = v.findViewById(AppResources.Id.durationId);
                actionText = v.findViewById(AppResources.Id.actionId);
                cardLayout = v.findViewById(AppResources.Id.cardId);
            }
            public LinearLayout getCardLayout() { return cardLayout; }
            public TextView getPriceText() { return priceText; }
            public TextView getDurationText() { return durationText; }
            public TextView getNameText() { return nameText; }
            public TextView getStatusText() { return statusText; }
            public TextView getActionText() { return actionText; }
        }
    }

    //open transaction history screen
    private void openTransactions(View v) {
        Intent i= new Intent(requireContext(), TransactionActivity.class);
        startActivity(i);
    }


    //Calls packages API, parses response, populates packages RecyclerView
    private void fetchPackages() {
        // Clearing first keeps a repeated fetch from appending duplicates, and the list stays
        // hidden until a reply arrives.
        packages.clear();
        packageList.setVisibility(View.GONE);

        // A POST with no body that expects a JSON array reply; any other reply reaches the error
        // listener.
        JsonArrayRequest req = new JsonArrayRequest(
                Request.Method.POST, packagesUrl, null,
                response -> parsePackages(response),
                error -> onPackagesError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A security_key header is attached to every request built here.
                Map<String, String> map= new HashMap<>();
                map.put("security_key", "YOUR_SECURITY_KEY");
                return map;
            }
        };
        // The request goes to the app-wide queue obtained through SharedRequestQueue.
        SharedRequestQueue.get(requireContext()).add(req);
    }

    // ── Lifecycle ──
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(AppResources.Layout.subscriptionLayout, container, false);

        //Initialize UI components.
        packageList= view.findViewById(AppResources.Id.packagesListId);
        // These views must be bound before updateDurationText runs below, because it writes to
        // durationText.
        durationText = view.findViewById(AppResources.Id.durationId);
        endDateText= view.findViewById(AppResources.Id.endDateId);
        renewButton = view.findViewById(AppResources.Id.renewId);

        //Display remaining duration and end date.
        updateDurationText(subscriptionEndDate);
        // The end date is shown exactly as it was stored, without reformatting.
        endDateText.setText("Subscription end date "+"\n"+subscriptionEndDate);

        //open transaction screen
        renewButton.setOnClickListener(this::openTransactions);

        // Packages are fetched each time the view is created.
        fetchPackages();
        return view;
    }
}
