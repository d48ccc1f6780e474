/*
 * Runs the launch screen. onCreate starts network monitoring, plays the logo and typewriter
 * animations, stores an encrypted value in AesCipher, registers a notification channel, styles the
 * system bars and schedules navigateToMain on a Handler. After the delay, navigateToMain picks the
 * login screen or SecurityActivity from the saved phone and finishes the splash. onDestroy undoes
 * what onCreate started: it stops the monitor and removes the pending navigation.
 */
package com.dalberex.weather;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalberex.weather.JavaClass.TypeWriter;
import com.dalberex.weather.MyAccount.LoginActivity;

import androidx.appcompat.app.AppCompatActivity;
import app.weather.support.AesCipher;
import app.weather.support.NetworkMonitor;

public class SplashScreen extends AppCompatActivity {

    public ImageView logoView;
    public Animation logoAnimation, textAnimation;
    public TypeWriter typeWriterView;
    public NetworkMonitor networkMonitor;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.splash);

        // Started here and stopped in onDestroy, so the monitor runs for as long as this screen
        // exists.
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.startMonitoring();

        logoView = findViewById(AppResources.Id.splashLogo);
        logoAnimation = AnimationUtils.loadAnimation(this, AppResources.Anim.logo);
        textAnimation = AnimationUtils.loadAnimation(this, AppResources.Anim.text);

        typeWriterView = findViewById(AppResources.Id.splashText);

        typeWriterView.setCharacterDelay(20L);
        typeWriterView.animateText("Welcome to Nimbus \n Powered by Example Forecast Co.");

        try {
            // The encrypted result goes into a static field on AesCipher, so it outlives this
            // screen. Any exception is rethrown unchecked, which ends onCreate before the channel,
            // system bars and navigation are set up.
            AesCipher.securityPin = AesCipher.encrypt("1234");
        }
        catch(Exception e){
            throw new RuntimeException(e);
        }
        logoView.setAnimation(logoAnimation);
        typeWriterView.setAnimation(textAnimation);

        // Notification channels exist only from API 26 (O), so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "my_app_alerts", "Alert Notifications", NotificationManager.IMPORTANCE_HIGH
            );
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        configureSystemBars();


        // Delay navigation by 3 seconds
        handler = new Handler();
        handler.postDelayed(this::navigateToMain, 3000L);
    }
    public final void configureSystemBars() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(getResources().getColor(AppResources.Color.statusBar));
        getWindow().setNavigationBarColor(getResources().getColor(AppResources.Color.navigationBar));
        // Each setSystemUiVisibility call replaces the whole flag set rather than adding to it.
        if(currentApiVersion >= Build.VERSION_CODES.M)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if(currentApiVersion >= Build.VERSION_CODES.O)
        {
            // Reads back the current flags and ORs in the navigation-bar flag, so the light status
            // bar set just above is kept. On API 26 and up both blocks run.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Only a phone stored at login (prefs "phone") skips login. Both branches finish the splash, so
     * Back from the next screen does not return here.
     */
    private void navigateToMain() {
        String phoneNumber= getSharedPreferences(getString(R.string.prefs_name), MODE_PRIVATE).getString("phone", "");
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            // Open Login Screen if no phone number is found
            Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
            startActivity(intent);
            finish(); // Close SplashScreen
        } else {
            // Open Main Screen if user is logged in
            Intent intent = new Intent(SplashScreen.this, SecurityActivity.class);
            startActivity(intent);
            finish(); // Close SplashScreen
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with startMonitoring in onCreate.
        networkMonitor.stopMonitoring();
        // Back within the 3 seconds leaves the app: the pending route is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
