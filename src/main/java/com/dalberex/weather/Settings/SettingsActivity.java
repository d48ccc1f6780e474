/*
 * Shows the settings layout, padded for the system bars, with Back closing the screen and the
 * change-password row opening ChangesPassword.
 */
package com.dalberex.weather.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dalberex.weather.R;

/** Opened from MainActivity's toolbar; leads to the settings screens, such as ChangesPassword. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_settings);
        // The root is padded by the system-bar insets because EdgeToEdge lets the content draw
        // under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), SettingsActivity::applyWindowInsets);

        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        // Each tap starts a new ChangesPassword while this screen stays on the back stack, so Back
        // from it returns here.
        findViewById(R.id.change_password).setOnClickListener(
                v -> startActivity(new Intent(this, ChangesPassword.class)));
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
