/*
 * Confirms a phone number by one-time code and then creates the account, using the name, password
 * and location passed in as intent extras. onCreate shows the phone read-only and posts a send
 * request at once. A success reply reveals the verify button and resend link and starts a
 * three-minute resend countdown. Verifying posts the typed code, and a success reply chains
 * straight into the account-creation post, whose reply either opens the login screen or shows the
 * server text. All three requests go through the shared Volley queue, and a network error on any
 * of them replaces this screen with the error screen.
 */
package com.dalberex.weather.MyAccount;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;

import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.R;

import app.weather.support.AesCipher;
import app.weather.support.NetworkMonitor;
import app.weather.support.ServerUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import androidx.annotation.Nullable;

import androidx.core.graphics.Insets;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;

public class OtpVerification extends androidx.appcompat.app.AppCompatActivity {

    // UI Components
    private EditText phoneInput, otpInput;
    /**
     * countdownText shows the remaining resend wait; resendText is the resend link, made
     * unclickable while the countdown runs.
     */
    private TextView resendText, countdownText;
    private AppCompatButton sendOtpButton, verifyOtpButton;

    // Data
    private String phone, password, name, selectedDivision, selectedDistrict, selectedUpazila;

    // Network & Progress
    private NetworkMonitor networkMonitor;
    /**
     * Holds the dialog of the latest send or verify request. createAccount opens no dialog of its
     * own and its callbacks dismiss whatever this field holds, so the field must not be replaced
     * between verify and account creation.
     */
    private ProgressDialog progressDialog;

    // Timer
    private CountDownTimer resendTimer;
    /**
     * Resend wait in milliseconds: 180000 ms is three minutes, so the first tick shows close to
     * 03:00.
     */
    private final int countdownMillis = 180000;

    /**
     * Endpoint addresses are read from ServerUrls when the activity object is constructed.
     */
    private String sendOtpUrl = ServerUrls.sendOtpUrl;
    private String verifyOtpUrl = ServerUrls.otpVerificationUrl;
    private String createAccountUrl = ServerUrls.userAccountCreateUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_otp_verification);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), OtpVerification::applyWindowInsets
        );
        initViews();
        // Extras must be read before the phone field is filled and the first send request is
        // built, since both use the phone field.
        getIntentData();

        networkMonitor = new NetworkMonitor(this);
        networkMonitor.startMonitoring();

        phoneInput.setText(phone);
        // The number comes from the previous screen, so editing is disabled, and the first code is
        // requested without waiting for a tap.
        phoneInput.setEnabled(false);
        sendOtp(phone);
        // The send button stays disabled; any later code is requested through the resend link.
        sendOtpButton.setEnabled(false);

        setupListeners();
    }


    /**
     * Sets edge-to-edge padding based on system bars insets.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    /**
     * Initialize all UI elements.
     */
    private void initViews() {
        phoneInput = findViewById(R.id.phone_input);
        otpInput = findViewById(R.id.otp_input);
        sendOtpButton = findViewById(R.id.send_otp_button);
        verifyOtpButton = findViewById(R.id.verify_otp_button);
        resendText = findViewById(R.id.resend_text);
        countdownText = findViewById(R.id.countdown_text);
    }

    /**
     * Retrieve user details passed from intent.
     */
    private void getIntentData() {
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        name = getIntent().getStringExtra("name");
        selectedDivision = getIntent().getStringExtra("selectedDivision");
        selectedDistrict = getIntent().getStringExtra("selectedDistrict");
        selectedUpazila = getIntent().getStringExtra("selectedUpazila");
    }

    /**
     * Setup all button click listeners.
     */
    private void setupListeners() {
        verifyOtpButton.setOnClickListener(this::onVerifyClicked);
        resendText.setOnClickListener(this::resendOtp);
    }

    // --- Button Handlers ---

    private void onVerifyClicked(View view) {
        // Codes shorter than six characters are rejected locally: "12345" gets the length message
        // and sends nothing, while six or more characters go to the server unchanged.
        String otp = otpInput.getText().toString().trim();
        if (otp.isEmpty()) {
            Toast.makeText(getApplicationContext(), "OTP field can't be empty", Toast.LENGTH_SHORT).show();
        } else if (otp.length() < 6) {
            Toast.makeText(getApplicationContext(), "OTP must be at least 6 digits", Toast.LENGTH_SHORT).show();

        } else {
            verifyOtp(phone,otp);
        }
    }


    private void resendOtp(View view) {
        sendOtp(phone);
        // Clearing the field means the user types the newly sent code rather than resubmitting the
        // earlier one.
        otpInput.setText("");
    }

    // --- Networking ---

    private void sendOtp(final String phoneNumber) {
        // Day-month-year with 12-hour time and an AM/PM marker, formatted in the device's default
        // locale; the same pattern is used by all three requests.
        String timestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());

        // Each call makes a new dialog and stores it in the field; the callbacks dismiss whichever
        // dialog the field holds when the reply arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, sendOtpUrl,
                this::onSendOtpResponse,
                this::onSendOtpError) {

            @Override
            @Nullable
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                try {
                    // A checked failure from AesCipher.encrypt is rethrown unchecked so it can
                    // leave getParams().
                    params.put("phone", AesCipher.encrypt(phoneNumber));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The timestamp is taken when sendOtp is called, not when getParams() runs, because it is
                // a captured local.
                params.put("timestamp", timestamp);
                // The security pin is added as it is, without going through encrypt, unlike the
                // phone number.
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };
        SharedRequestQueue.get(this).add(request);
    }

    private void onSendOtpResponse(String response) {
        progressDialog.dismiss();
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        // Success is detected by substring match on the reply text. The reply is toasted either
        // way, and any other wording leaves the send state unchanged with no timer started.
        if (response.contains("OTP send successfully")) {
            sendOtpButton.setVisibility(View.GONE);
            verifyOtpButton.setVisibility(View.VISIBLE);
            resendText.setVisibility(View.VISIBLE);
            startResendTimer();
        }
    }

    private void onSendOtpError(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(this, ErrorActivity.class);
        // CLEAR_TOP with NEW_TASK opens the error screen, and finish() removes this one so Back
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void verifyOtp(final String phoneNumber,final String otp) {

        String timestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // The phone number is captured in the success lambda and handed to onVerifyOtpResponse,
        // where it shadows the phone field.
        StringRequest request = new StringRequest(Request.Method.POST, verifyOtpUrl,

                response -> onVerifyOtpResponse(phoneNumber, response),
                this::onVerifyOtpError ) {

            @Override
            @Nullable
            public Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                try {
                    data.put("phone", AesCipher.encrypt(phoneNumber));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                data.put("otp", otp);
                data.put("timestamp", timestamp);
                data.put("security_pin", AesCipher.securityPin);
                return data;
            }
        };
        SharedRequestQueue.get(this).add(request);
    }

    private void onVerifyOtpResponse(String phone, String response){
        // On success the progress dialog stays up; the createAccount callbacks dismiss it, so one
        // dialog covers both requests.
        if (response.contains("OTP verify successfully")) {
            Toast.makeText(this, "OTP verify successfully", Toast.LENGTH_SHORT).show();
            createAccount(name, phone, password, selectedDivision, selectedDistrict, selectedUpazila);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        }
    }

    private void onVerifyOtpError(VolleyError error){
        progressDialog.dismiss();
        Intent intent = new Intent(this, ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    private void createAccount(final String name, final String phone, final String password,
                                  final String selectedDivision, final String selectedDistrict,
                                  final String selectedUpazila){



        String timestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());

        // The callbacks read the progressDialog field when the reply arrives, which at that point
        // is the dialog verifyOtp opened.
        StringRequest request = new StringRequest(Request.Method.POST, createAccountUrl,
                response -> onCreateAccountResponse(progressDialog, response),
                error -> onCreateAccountError(progressDialog, error)) {

            @Override
            @Nullable
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Name and location values go as they are; only phone and password pass through
                // AesCipher.encrypt. Profile is sent empty and status is fixed to Active.
                params.put("name", name);
                try {
                    params.put("phone", AesCipher.encrypt(phone));
                    params.put("password", AesCipher.encrypt(password));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                params.put("timestamp", timestamp);
                params.put("profile", "");
                params.put("division", selectedDivision);
                params.put("district", selectedDistrict);
                params.put("upazila", selectedUpazila);
                params.put("status", "Active");
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };

        SharedRequestQueue.get(this).add(request);



    }

    /**
     * The dialog passed in is the one verifyOtp opened, still showing.
     */
    private void onCreateAccountResponse(ProgressDialog progressDialog, String response) {
        progressDialog.dismiss();
        if (response.contains("Account created successfully")) {
            Toast.makeText(this, "Account created successfully", Toast.LENGTH_SHORT).show();
            // finish() ends this screen after login opens, so Back from login does not return to
            // code entry.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        }
    }

    private void onCreateAccountError(ProgressDialog progressDialog, VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }




    // --- Timer for Resend Button ---

    private void startResendTimer() {
        // Resend stays unclickable for the whole countdown, and each tick greys the link.
        resendText.setClickable(false);

        if (resendTimer != null) resendTimer.cancel();

        // Ticks once per second. Any earlier timer is cancelled first, so two countdowns never
        // write to the same views after a resend.
        resendTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts the remaining milliseconds to minutes and seconds: 125000 ms is 125 s,
                // which shows as 02:05.
                long minutes = (millisUntilFinished / 1000) / 60;
                long seconds = (millisUntilFinished / 1000) % 60;
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(String.format(Locale.getDefault(), "Resend available in %02d:%02d", minutes, seconds));
                resendText.setTextColor(Color.parseColor("#C3C3C3"));
            }

            @Override
            public void onFinish() {
                countdownText.setText("You can request OTP again.");
                resendText.setClickable(true);
                // Restores the link to clickable and green once the wait ends.
                resendText.setTextColor(Color.parseColor("#4CAF50"));
                // The countdown line stays to tell the user that the code can be requested again.
                countdownText.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Cleanup when activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the monitor started in onCreate and cancels a running countdown so its callbacks
        // stop once the activity is gone.
        networkMonitor.stopMonitoring();
        if (resendTimer != null) resendTimer.cancel();
    }
}
