/*
 * Checks the current user's subscription with the server and keeps the reported active package in
 * static fields, which other screens read through static getters. Constructing an instance sends
 * the check right away. The reply goes raw to the listener first; then, if it mentions active, its
 * subscription object is copied into the statics. A malformed active reply sends the user to
 * ErrorActivity. Because the fields are static, every instance writes the same set and the latest
 * parsed reply wins.
 */
package app.weather.support;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionLoader {

    public final Context context;
    public final ResponseListener listener;

    public static String packageId, packageName, amount, startDate, endDate, paymentMethod, transactionId;
    // Read by SubscriptionFragment; the subscription reply carries none of them, so they stay null.
    public static String packageTitle, packageDurationDays, packageDisplayName;

    public SubscriptionLoader(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;

        // The listener is assigned before the request starts, so both callbacks can reach it.
        requestSubscription();
    }

    public static String getPackageId() {
        return packageId;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getAmount() {
        return amount;
    }

    public static String getStartDate() {
        return startDate;
    }

    public static String getEndDate() {
        return endDate;
    }

    public static String getPaymentMethod() {
        return paymentMethod;
    }

    public static String getTransactionId() {
        return transactionId;
    }

    public static String getPackageTitle() {
        return packageTitle;
    }

    public static String getPackageDurationDays() {
        return packageDurationDays;
    }

    public static String getPackageDisplayName() {
        return packageDisplayName;
    }

    public final void requestSubscription() {

        // Taken once, when the request is built, and captured by getParams; hh with a gives a
        // 12-hour clock with an AM/PM marker, and digits and marker follow the device locale.
        String timestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());

        StringRequest request = new StringRequest(Request.Method.POST, ServerUrls.subscriptionsCheckUrl,
                this::onSubscriptionResponse,
                this::onSubscriptionError) {

            @Nullable
            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // For user functions
                try {
                    param.put("phone", AesCipher.encrypt(MainActivity.phoneNumber));
                } catch (Exception e) {
                    // Encryption failures, including a null phone number, surface as an unchecked
                    // exception when Volley builds the request body.
                    throw new RuntimeException(e);
                }
                param.put("timestamp", timestamp);

                // Check security for valid user
                param.put("security_pin", AesCipher.securityPin);
                return param;
            }
        };

        // Builds a new Volley queue for this one request and starts it.
        Volley.newRequestQueue(context).add(request);
    }

    public final void onSubscriptionResponse(String response) {
        // Notify the listener
        if (listener != null) {
            // The listener sees the raw reply before the statics are updated below, so getters
            // read inside onResponse return the values of an earlier check, or null.
            listener.onResponse(response);
        }

        // A plain substring test: any reply containing active anywhere is parsed; otherwise the
        // statics keep whatever they held before.
        if (response.contains("active")) {

            try {
                JSONObject obj = new JSONObject(response);
                JSONObject subscription = obj.getJSONObject("subscription");

                packageId = subscription.getString("package_id");
                packageName = subscription.getString("package_name");
                amount = subscription.getString("amount");
                startDate = subscription.getString("start_date");
                endDate = subscription.getString("end_date");
                paymentMethod = subscription.getString("payment_method");
                // getString throws at the first absent key, so fields assigned before it keep
                // their new values while the rest keep their old ones.
                transactionId = subscription.getString("transaction_id");

                Log.d("Subscription", "Package ID: " + packageId);
                Log.d("Subscription", "Amount: " + amount);
                Log.d("Subscription", "Start: " + startDate);
                Log.d("Subscription", "End: " + endDate);
                Log.d("Subscription", "Payment Method: " + paymentMethod);
                Log.d("Subscription", "Transaction ID: " + transactionId);

            } catch (JSONException e) {
                e.printStackTrace();

                // NEW_TASK lets this start from the context passed in even when that context is
                // not an activity.
                Intent intent = new Intent(context, ErrorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public final void onSubscriptionError(VolleyError error) {

        // Notify the listener
        if (listener != null) {
            // Only the listener learns of a failure; the statics are left unchanged.
            listener.onError(error.toString());
        }

    }


}
