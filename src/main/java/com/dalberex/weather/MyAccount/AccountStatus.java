/*
 * Shows a fixed status card. With edge-to-edge on, it pads the root by the system bar insets. It
 * fills the title, the status value from SessionManager and a fixed notice, and makes the single
 * button finish the activity.
 */
package com.dalberex.weather.MyAccount;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.session.SessionManager;
import app.ui.binding.StatusCardBinding;

/**
 * Opened by MainActivity, which finishes itself, when the loaded account's status is not
 * "Active". Shows that status; the button closes the app.
 */
public class AccountStatus extends AppCompatActivity {

    public StatusCardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = StatusCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), AccountStatus::applyWindowInsets);

        binding.statusTitleText.setText("Account Status");
        // Reads the static copy set by SessionManager's last successful load; no network call is
        // made here.
        binding.statusValueText.setText(SessionManager.status);
        binding.statusSubtitleText.setText("Your account is not active. Please contact support.");
        binding.buttonAction.setText("Close");
        // finish() closes only this activity.
        binding.buttonAction.setOnClickListener(v -> finish());
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Padding by the system bar insets keeps the card clear of the status and navigation bars.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
