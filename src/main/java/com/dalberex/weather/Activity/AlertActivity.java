/*
 * Shows a full-screen alert built from the launching intent's title, body, optional image URL and
 * optional raw sound name. onCreate first lets the window appear over the lock screen and wake the
 * display, then fills the views, starts the image download and starts a looping sound. The
 * MediaPlayer field is shared by dismissAlert and onDestroy, and whichever runs first stops and
 * releases it. Dismissing returns the user to MainActivity and closes the alert.
 */
package com.dalberex.weather.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.squareup.picasso.Picasso;

import android.app.KeyguardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.core.graphics.Insets;

public class AlertActivity extends ComponentActivity {

    /**
     * Non-null only while a looping sound is playing. Both release paths set it back to null, so
     * whichever of dismissAlert or onDestroy runs second finds null and skips stop and release on
     * an already released player.
     */
    public MediaPlayer mediaPlayer;
    public ShapeableImageView imageView;
    public TextView titleView, bodyView;
    public Button dismissButton;

    // Dismiss button click
    public final void dismissAlert(View view) {
        // Stop sound & release resources
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Launch MainActivity and then close this activity
        Intent intent = new Intent(AlertActivity.this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in its task, so the
        // user lands on that instance rather than a new copy stacked over the alert. The finish
        // call then removes the alert itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    // ========================= onCreate =========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("AlertActivity", "AlertActivity opened");

        // Show over the lock screen and turn the screen on (API 27+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // On API 27 and above these activity methods take the place of the window flags used
            // in the else branch. requestDismissKeyguard asks the system to dismiss the lock
            // screen, and the null callback means the result is not observed.
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            KeyguardManager kgm = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (kgm != null) {
                kgm.requestDismissKeyguard(this, null);
            }
        } else {
            // For devices below API 27
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED  |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD  |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON    |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON    |
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            );
        }

        // Draw edge to edge
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_alert);
        // The listener pads the root view by the system bar insets, so the content stays clear of
        // the bars that edge-to-edge drawing now overlaps.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), AlertActivity::applyInsetPadding);


        // Alert data from the launching intent
        String title       = getIntent().getStringExtra("title");
        String body        = getIntent().getStringExtra("body");
        String customSound = getIntent().getStringExtra("custom_sound_name");
        String imageUrl    = getIntent().getStringExtra("image_url");

        // definite views here
        titleView    = findViewById(R.id.alert_title);
        bodyView     = findViewById(R.id.alert_body);
        imageView    = findViewById(R.id.alert_image);
        dismissButton = findViewById(R.id.dismiss_button);

        // views update here
        titleView.setText(title);
        bodyView.setText(body);

        // Setting image url here
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Picasso loads asynchronously, so the view is made visible right away and the picture
            // appears once the download finishes.
            Picasso.get()
                    .load(imageUrl)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // notification sound play here
        if (customSound != null && !customSound.isEmpty()) {
            // Expect a raw resource name, example: "alarm_sound"
            int soundResId = getResources().getIdentifier(customSound, "raw", getPackageName());
            // getIdentifier returns 0 when no raw resource has that name, for example
            // "alarm_sound" with no matching file in res/raw, so an unknown name plays nothing.
            // MediaPlayer.create returns null if it cannot prepare the sound, hence the second
            // check.
            if (soundResId != 0) {
                mediaPlayer = MediaPlayer.create(AlertActivity.this, soundResId);
                if (mediaPlayer != null) {
                    // Looping keeps the alert sounding until the user presses dismiss or the
                    // activity is destroyed.
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                }
            }
        }

        // Dismiss button click
        dismissButton.setOnClickListener(this::dismissAlert);
    }

    // When the activity is destroyed, stop and release the sound.
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    // Pad the view by the system bar insets
    public static WindowInsetsCompat applyInsetPadding(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

        // Returning the insets unconsumed lets child views still receive them.
        return insets;
    }


}
