/*
 * Shows an error screen with a fixed explanatory title and a message taken from the intent's
 * "error" extra, or a short fallback when that extra is missing or empty. Both the home button and
 * the back key leave by starting MainActivity with CLEAR_TOP and finishing this activity, so the
 * user is returned to the main screen rather than to whatever screen failed.
 */
package com.dalberex.weather.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;

import androidx.core.graphics.Insets;

import androidx.appcompat.app.AppCompatActivity;

public class ErrorActivity extends AppCompatActivity {

    /**
     * Holds the "error" extra. When it is null or empty, the message view gets the short fallback
     * text instead.
     */
    public String errorMessage;

    public TextView titleView, messageView;
    public Button homeButton;

    public String defaultMessage = "Oops! Something went wrong \n\n Sorry dear user, an unexpected error has occurred. Please check your internet connection \n and try again. \n\nThank you for your patience. ";

    @Override
    public void onBackPressed() {
        // Back is routed to MainActivity instead of the previous screen. NEW_TASK with CLEAR_TOP
        // reuses an existing MainActivity and closes the activities above it.
        Intent backIntent = new Intent(this, MainActivity.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_error_view);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ErrorActivity::applyInsetPadding);

        // Bind views
        titleView   = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        homeButton  = findViewById(R.id.Button);

        // Error message from the intent
        errorMessage = getIntent().getStringExtra("error");

        // set view data
        titleView.setText(defaultMessage);
        // The title always shows the fixed defaultMessage text, and only the message line depends
        // on the intent.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            messageView.setText(errorMessage);
        } else {
            messageView.setText("Oops! Sorry dear user");
        }

        // home button click
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ErrorActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


    }

    // Pad the view by the system bar insets
    public static WindowInsetsCompat applyInsetPadding(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

}
