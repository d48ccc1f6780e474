/*
 * Lets the user pay for a chosen package by mobile money transfer and record the transaction with
 * the server. onCreate reads the package extras sent by Subscriptions, hides every method row and
 * requests the method list. loadPaymentMethods reveals the rows whose entry is active and wires
 * each one to show its account number and title. Choosing a row swaps the list for the details
 * panel and binds copy and submit to that method, so submit does nothing until a method is chosen.
 * validateAndPay checks the entered transaction ID and the refund-policy box, and then
 * submitPayment posts a pending subscription with computed dates and a generated invoice ID.
 */
package com.dalberex.weather.Activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;
import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

public class PaymentMethod extends AppCompatActivity{

    public String paymentMethodsUrl = ServerUrls.paymentMethodLoadUrl;
    /**
     * Set from the launching Intent in onCreate; durationDays has to parse as a whole number when
     * payment is submitted.
     */
    public String amount, durationDays, packageName,packageId;

    public Button backButton;
    public LinearLayout bkashLayout,nagadLayout,rocketLayout,paymentDetailsLayout;

    public TextView bkashNumberText,nagadNumberText,rocketNumberText,amountText,methodTitleText,methodNumberText,chooseMethodText;
    public EditText transactionIdInput;
    public AppCompatButton submitButton;
    public ImageButton copyButton;

    public CheckBox refundPolicyCheckBox;
    public ShapeableImageView methodImage;
    public String createSubscriptionUrl = ServerUrls.subscriptionsCreateUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_payment_method);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        backButton = findViewById(R.id.back_button);
        bkashLayout = findViewById(R.id.bkash_layout);
        nagadLayout = findViewById(R.id.nagad_layout);
        rocketLayout = findViewById(R.id.rocket_layout);
        bkashNumberText = findViewById(R.id.bkash_number_text);
        nagadNumberText = findViewById(R.id.nagad_number_text);
        rocketNumberText = findViewById(R.id.rocket_number_text);
        refundPolicyCheckBox = findViewById(R.id.refund_policy_check_box);
        methodTitleText = findViewById(R.id.method_title_text);
        methodNumberText = findViewById(R.id.method_number_text);
        paymentDetailsLayout = findViewById(R.id.payment_details_layout);
        transactionIdInput = findViewById(R.id.transaction_id_input);
        submitButton = findViewById(R.id.submit_button);
        copyButton = findViewById(R.id.copy_button);
        amountText = findViewById(R.id.amount_text);
        chooseMethodText = findViewById(R.id.choose_method_text);
        methodImage = findViewById(R.id.method_image);

        // The keys match the extras put by the package list's item click; the ID arrives under the
        // plural "packages_id".
        packageName = getIntent().getStringExtra("package_name");
        packageId = getIntent().getStringExtra("packages_id");
        amount = getIntent().getStringExtra("amount");
        durationDays = getIntent().getStringExtra("duration_days");

        amountText.setText("BDT " + amount + " Pay now");

        backButton.setOnClickListener(this::onBackClicked);

        // All three method rows and the details panel start hidden, and only the server response
        // makes a row visible, so a failed or empty response leaves nothing to pick.
        bkashLayout.setVisibility(View.GONE);
        nagadLayout.setVisibility(View.GONE);
        rocketLayout.setVisibility(View.GONE);
        paymentDetailsLayout.setVisibility(View.GONE);
        methodImage.setVisibility(View.GONE);

        fetchPaymentMethods();



        SpannableString termsSpannable = new SpannableString("I agree to the Refund Policy");

        // Underline "Refund Policy" manually
        termsSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openRefundPolicyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.link_color)); // Set the link text color
                ds.setUnderlineText(true); // Ensure underline is applied
            }
        }, 15, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        refundPolicyCheckBox.setText(termsSpannable);
        // Without LinkMovementMethod the span is still drawn, but taps on it never reach its
        // onClick.
        refundPolicyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onBackClicked(View view) {
        finish();
    }


    private void fetchPaymentMethods() {
        // A POST with a null body, so the request carries only the header below; the response has
        // to be a JSON array of method objects.
        JsonArrayRequest getRequest = new JsonArrayRequest(
                Request.Method.POST,
                paymentMethodsUrl,
                null,
                this::loadPaymentMethods,
                this::onLoadError
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("security_key", "YOUR_SECURITY_KEY");
                return headers;
            }
        };

        // Volley delivers the callbacks on the main thread, which lets the handlers change views
        // directly.
        SharedRequestQueue.get(getApplicationContext()).add(getRequest);
    }




    /**
     * Each entry needs the keys name, number, titel, status and image. getString throws on a
     * missing key, which ends the loop, so rows already revealed stay visible while later entries
     * are skipped.
     */
    private void loadPaymentMethods(JSONArray response) {
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);
                String mName = obj.getString("name");
                String number = obj.getString("number");
                String title = obj.getString("titel");
                String status = obj.getString("status");
                String imgUrl = obj.getString("image");

                // Matching is exact and case-sensitive on both name and status; if two active
                // entries share a name, the later one's number and click handler replace the
                // earlier one's.
                if (mName.equals("Bkash") && status.equals("Active")) {
                    bkashLayout.setVisibility(View.VISIBLE);
                    bkashNumberText.setText(number);
                    // imgUrl, number and title are captured per entry, so each row's click shows
                    // the values from its own entry.
                    bkashLayout.setOnClickListener(v -> showBkashDetails(imgUrl, number, title, "Bkash", v));
                }

                if (mName.equals("Nagad") && status.equals("Active")) {
                    nagadLayout.setVisibility(View.VISIBLE);
                    nagadNumberText.setText(number);
                    nagadLayout.setOnClickListener(v -> showNagadDetails(imgUrl, number, title, "Nagad", v));
                }

                if (mName.equals("Rocket") && status.equals("Active")) {
                    rocketLayout.setVisibility(View.VISIBLE);
                    rocketNumberText.setText(number);
                    rocketLayout.setOnClickListener(v -> showRocketDetails(imgUrl, number, title, "Rocket", v));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Response parsing error", Toast.LENGTH_SHORT).show();
        }
    }

    private void onLoadError(VolleyError error) {
        // Only a toast is shown: the rows stay hidden, and nothing retries the request while this
        // screen is open.
        Toast.makeText(getApplicationContext(), "Error loading information.", Toast.LENGTH_SHORT).show();
    }


    /**
     * Loads the method logo only when the URL is non-empty, so an empty URL leaves the image
     * hidden; Picasso fills methodImage asynchronously while showSelectedMethod runs right away.
     */
    public final void showBkashDetails(String imgUrl, String number, String title, String method, View view) {
        if (!imgUrl.isEmpty()) {
            methodImage.setVisibility(View.VISIBLE);
            Picasso.get().load(imgUrl).into(methodImage);
        }
        showSelectedMethod(number, title, method);
    }

    /**
     * Same steps as showBkashDetails, reached from the second row.
     */
    public final void showNagadDetails(String imgUrl, String number, String title, String method, View view) {
        if (!imgUrl.isEmpty()) {
            methodImage.setVisibility(View.VISIBLE);
            Picasso.get().load(imgUrl).into(methodImage);
        }
        showSelectedMethod(number, title, method);
    }

    /**
     * Same steps again, reached from the third row.
     */
    public final void showRocketDetails(String imgUrl, String number, String title, String method, View view) {
        if (!imgUrl.isEmpty()) {
            methodImage.setVisibility(View.VISIBLE);
            Picasso.get().load(imgUrl).into(methodImage);
        }
        showSelectedMethod(number, title, method);
    }


    /**
     * Hides the list and shows the details panel, then binds copy and submit. These listeners
     * replace any set before, so they act on the method captured here.
     */
    public final void showSelectedMethod(String number, String title, String method) {
        methodNumberText.setText(number);
        methodTitleText.setText(title);
        paymentDetailsLayout.setVisibility(View.VISIBLE);
        chooseMethodText.setVisibility(View.GONE);
        bkashLayout.setVisibility(View.GONE);
        nagadLayout.setVisibility(View.GONE);
        rocketLayout.setVisibility(View.GONE);

        copyButton.setOnClickListener(v -> copyAccountNumber(method, number, v));
        submitButton.setOnClickListener(v -> validateAndPay(method, v));
    }


    /**
     * The clip label is the method name followed by " Number", and the clip text is only the
     * account number.
     */
    public final void copyAccountNumber(String methodName, String num, View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(methodName + " Number", num);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The checks run in order and stop at the first failure: empty, then fewer than 7 characters
     * after trimming, then an unticked box. Letters count toward the length, so "AB12CD3" passes.
     * Submit is disabled before the request so a second tap cannot send the same transaction
     * again, and both response handlers enable it again.
     */
    public final void validateAndPay(String method, View view) {
        String transactionId = transactionIdInput.getText().toString().trim();

        if (transactionId.isEmpty()) {
            transactionIdInput.setError("Transaction ID is required.");
            transactionIdInput.requestFocus();
        } else if (transactionId.length() < 7) {
            transactionIdInput.setError("Transaction ID must be at least 7 digits.");
            transactionIdInput.requestFocus();
        } else if (!refundPolicyCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "Please agree to the Refund Policy", Toast.LENGTH_LONG).show();
        } else {
            submitButton.setEnabled(false);
            submitPayment(method, transactionId);
        }
    }


    public final void submitPayment(String method, String txnId) {
        // The start date is now, in the same pattern InvoiceActivity uses for its invoice date.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        String currentDateAndTime = sdf.format(new Date());

        // parseInt throws NumberFormatException if the extra is null or not a whole number. For
        // "30" the end date is now plus 30 calendar days at the same clock time.
        int duration = Integer.parseInt(durationDays);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, duration);

        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        String futureDate = sdf2.format(calendar.getTime());

        // The invoice ID is "INV-", today's date as yyyyMMdd, a dash, and the first 8 characters
        // of a random UUID in upper case, which are hex digits. It is made on the client for each
        // submit, so a retry sends a new ID.
        String timestamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String randomID = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        String staticInvoiceId = "INV-" + timestamp + "-" + randomID;

        // The dialog is passed into both callbacks, and those are the only places it is dismissed.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, createSubscriptionUrl,
                response -> onPaymentSuccess(progressDialog, response),
                error -> onPaymentError(progressDialog, error)) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("phone", AesCipher.encrypt(MainActivity.phoneNumber));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                params.put("amount", amount);
                params.put("package_id", packageId);
                params.put("package_name", packageName);
                params.put("start_date", currentDateAndTime);
                params.put("end_date", futureDate);
                // Both statuses are sent as Pending; this screen never marks a payment as paid.
                params.put("package_status", "Pending");
                params.put("payment_status", "Pending");
                params.put("payment_method", method);
                params.put("transaction_id", txnId);
                // timestamp reuses the start date string rather than taking a new reading.
                params.put("timestamp", currentDateAndTime);
                params.put("invoice", staticInvoiceId);
                params.put("security_pin", AesCipher.securityPin);

                return params;
            }
        };

        SharedRequestQueue.get(PaymentMethod.this).add(request);
    }

    /**
     * Shows the raw server reply as the toast and goes back to MainActivity without checking what
     * the reply says, so any successful HTTP response counts as done.
     */
    public final void onPaymentSuccess(ProgressDialog progressDialog, String response) {
        progressDialog.dismiss();
        Toast.makeText(PaymentMethod.this, response, Toast.LENGTH_SHORT).show();
        transactionIdInput.setText("");
        submitButton.setEnabled(true);
        startActivity(new Intent(PaymentMethod.this, MainActivity.class));
        finish();
    }

    /**
     * Starts ErrorActivity with NEW_TASK and CLEAR_TOP and closes this screen, so the entered
     * transaction ID is lost and payment has to be started again.
     */
    public final void onPaymentError(ProgressDialog progressDialog, VolleyError error) {
        submitButton.setEnabled(true);
        progressDialog.dismiss();
        Toast.makeText(PaymentMethod.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the policy in the in-app web view and passes the page heading and address as the title
     * and url extras.
     */
    public final void openRefundPolicyPage(){
        String url = ServerUrls.refundPolicyUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Refund Policy");
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
