/*
 * Runs the app's main screen: it sets up the drawer, toolbar and an alert notification channel,
 * then turns on the bottom navigation only after a subscription result arrives. onCreate reads the
 * stored phone into the static phoneNumber. An empty value sends the user to login; otherwise a
 * SubscriptionLoader is built with this activity, which is also the ResponseListener whose
 * onResponse and onError handle the outcome. On an "active" body, onResponse wires the bottom
 * navigation and records the current device model and Android ID. It then asks SessionManager for
 * user data, and the success callback compares those values with the stored ones before checking
 * account status. Most drawer items open InfoWebViewActivity with a title and URL, and onDestroy
 * stops the NetworkMonitor that onCreate started.
 */
package com.dalberex.weather;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.Activity.Subscriptions;
import com.dalberex.weather.Activity.InfoWebViewActivity;
import com.dalberex.weather.MyAccount.AccountStatus;
import com.dalberex.weather.MyAccount.LoginActivity;
import com.dalberex.weather.Settings.SettingsActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.feed.HomeFragment;
import app.feed.NotificationFragment;
import app.feed.PostListFragment;
import app.feed.SubscriptionFragment;

import app.weather.support.AesCipher;
import app.weather.support.NetworkMonitor;
import app.weather.support.ResponseListener;
import app.weather.support.ServerUrls;
import app.weather.support.SubscriptionLoader;
import app.weather.support.UpdateChecker;

import app.session.SessionManager;

import androidx.annotation.NonNull;

import androidx.core.graphics.Insets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the host activity and as the ResponseListener for the subscription check, so
 * onResponse and onError run against this instance's views and fields.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements ResponseListener {

    public DrawerLayout drawerLayout;
    public MaterialToolbar toolbar;
    public NavigationView navigationView;
    public BottomNavigationView bottomNavigation;
    public View rootView;
    public static final int POST_NOTIFICATIONS_REQUEST_CODE = 1;
    public static final String PACKAGE_NAME = "com.dalberex.weather";
    public static final String LOG_TAG = "Nimbus";
    public FrameLayout fragmentContainer;
    public SharedPreferences preferences;
    public TextView titleView;
    /**
     * Static, so it is shared across the process; MyFirebaseMessagingService uses it as the
     * starting value of its userPhone field. An empty string means no login, which checkLogin
     * redirects to LoginActivity.
     */
    public static String phoneNumber;

    /**
     * Filled by loadUserInfo from SessionManager and compared in checkAccountStatus with
     * deviceModel and androidId below.
     */
    public String storedDeviceModel, storedAndroidId;
    /**
     * Set in onResponse before fetchUserData is called, so they already hold this device's values
     * when loadUserInfo leads into checkAccountStatus.
     */
    public String deviceModel, androidId;
    public NetworkMonitor networkMonitor; // Instance of NetworkMonitor

    public BroadcastReceiver badgeReceiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content draw behind the status and navigation bars; the insets listener below pads
        // the root back in so views are not covered.
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_main);

        // Applies the system bar insets as padding on R.id.main and returns the insets unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return windowInsets;
        });
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        fragmentContainer = findViewById(R.id.fragment_container);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        navigationView = findViewById(R.id.nav_view);
        // Same preferences file and "phone" key that MyFirebaseMessagingService reads, so a login
        // stored here also gates incoming notifications.
        preferences = getSharedPreferences(getString(R.string.prefs_name), MODE_PRIVATE);
        // The "" default makes a missing key count as logged out in checkLogin.
        phoneNumber = preferences.getString("phone", "");

        // Must run after phoneNumber is read. finish() inside it does not stop onCreate, so the
        // setup below still runs and onDestroy still finds networkMonitor set.
        checkLogin();

        // Initialize the data monitor
        networkMonitor = new NetworkMonitor(this);

        // Start monitoring
        networkMonitor.startMonitoring();

        try {
            // A failure to encrypt is rethrown unchecked, which aborts onCreate instead of leaving
            // securityPin unset without notice.
            AesCipher.securityPin = AesCipher.encrypt("1234");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Links the toolbar's navigation icon to the drawer so tapping it opens and closes the
        // drawer.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        // Matches the icon to the drawer's current open or closed state, which matters when the
        // activity is recreated with the drawer already open.
        toggle.syncState();

        // Create custom notification channel for alerts
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Recreating a channel whose id already exists does not change its importance or
            // sound, so running this on every onCreate is harmless. It also means that edits to
            // these values reach only installs where the channel does not exist yet.
            String channelId = "my_app_alerts";
            String channelName = "Alert Notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            android.app.NotificationChannel channel = new android.app.NotificationChannel(
                    channelId, channelName, importance);

            // Use the default notification sound for the channel
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // A channel's sound is fixed when the channel is first created, so changing this line
            // does not alter an existing channel's sound.
            channel.setSound(defaultSoundUri, null);

            android.app.NotificationManager notificationManager = getSystemService(android.app.NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_settings) {

                    Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                    startActivity(intent);
                }
                // Returning false marks the click as not consumed, but SettingsActivity has
                // already been started by then.
                return false;
            }
        });

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Posts is the only drawer item here that swaps the fragment in place, and it
                // leaves the drawer open, unlike the other items, which all close it.
                if (item.getItemId() == R.id.nav_posts) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container, new PostListFragment());
                    transaction.commit();
                } else if (item.getItemId() == R.id.nav_radar) {
                    openRadar();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_satellite) {
                    openSatelliteImagery();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_cyclone) {
                    openCyclone();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_windy) {
                    openWindy();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_earth) {
                    openEarth();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_privacy_policy) {
                    openPrivacyPolicy();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_terms) {
                    openTermsConditions();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_community_guidelines) {
                    openCommunityGuidelines();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_refund_policy) {
                    openRefundPolicy();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_about_us) {
                    openAboutUs();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_contact_us) {
                    openContactUs();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_email) {
                    sendEmail();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_rate) {
                    rateApp();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_developer) {
                    openDeveloperPage();
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (item.getItemId() == R.id.nav_share) {
                    shareApp(MainActivity.this);
                    drawerLayout.closeDrawer(Gravity.START);
                }

                // Returning true shows the tapped item as selected in the drawer, including ids
                // that match no branch.
                return true;
            }
        });

    }

    /**
     * Only two outcomes: a login redirect with this activity finished, or a SubscriptionLoader
     * whose result comes back through onResponse or onError.
     */
    public void checkLogin() {
        if (phoneNumber.isEmpty()) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The loader object is not kept. This activity is passed both as the context and as
            // the listener.
            new SubscriptionLoader(MainActivity.this, this);
        }
    }

    /**
     * Each of the info-page helpers below builds the same kind of intent: InfoWebViewActivity with
     * a "title" extra for the header and a "url" extra for the page, and only the URL source and
     * the title differ.
     */
    private void openContactUs() {

        // The URL comes from ServerUrls, so changing the target address needs no change here.
        String url = ServerUrls.contactUsUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Contact Us");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    public void openTermsConditions() {

        String url = ServerUrls.termsUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Terms Conditions");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    public void openPrivacyPolicy() {

        String url = ServerUrls.privacyPolicyUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Privacy Policy");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    public void openAboutUs() {

        String url = ServerUrls.aboutUsUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "About Us");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    private void openRefundPolicy() {

        String url = ServerUrls.refundPolicyUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Refund Policy");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    public void openCommunityGuidelines() {

        String url = ServerUrls.communityGuidelinesUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Community Guidelines");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    /**
     * Map pages with the view position and layers fixed in the query string, so changing the
     * region or overlay means editing these literals.
     */
    public void openRadar() {

        String url = "https://www.rainviewer.com/map.html?loc=24.0174,89.776,6&oFa=1&oC=1&oU=1&oMC=1";
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "RADAR IMAGE");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    /**
     * Same pattern as openRadar; zoom, overlay and position all come from the query parameters of
     * the literal.
     */
    public void openSatelliteImagery() {

        String url = "https://embed.windy.com/embed.html?type=map&location=coordinates&metricRain=default&metricTemp=default&metricWind=default&zoom=6&overlay=satellite&product=satellite&level=surface&lat=23.946&lon=90.264&detailLat=24.523700058824144&detailLon=90.01611328125001&marker=true";
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "SATELLITE IMAGERY");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    public void openCyclone() {

        String url = "https://www.nimbus.example/cyclone/";
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "CYCLONE");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    /**
     * Differs from openSatelliteImagery only in its overlay, product and centre parameters.
     */
    public void openWindy() {

        String url = "https://embed.windy.com/embed.html?type=map&location=coordinates&metricRain=default&metricTemp=default&metricWind=default&zoom=6&overlay=wind&product=ecmwf&level=surface&lat=23.241&lon=90.088";
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "WINDY");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    /**
     * The globe's projection and centre are encoded in the URL fragment after '#', not in a query
     * string.
     */
    public void openEarth() {

        String url = "https://earth.nullschool.net/#current/wind/surface/level/orthographic=90.00,24.31,1500";
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "EARTH");
        intent.putExtra("url", url);
        startActivity(intent);

    }

    public void openDeveloperPage() {
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
        playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + " Devloper name"));
        startActivity(playStoreIntent);
    }

    public void sendEmail() {
        // ACTION_SENDTO with a mailto: URI limits the handlers to apps that send email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:contact@nimbus.example"));
        startActivity(emailIntent);
    }

    /**
     * Tries the store app's market: scheme first. If no installed app handles it, startActivity
     * throws ActivityNotFoundException and the same listing opens as a web page instead.
     */
    public void rateApp() {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(webIntent);
        }
    }

    /**
     * Works from any Context passed in. The package name and startActivity both come from that
     * context, and the plain-text ACTION_SEND lets the system pick or ask for a sharing app.
     */
    public void shareApp(Context context) {
        String applicationPackageName = context.getPackageName();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Now : https://play.google.com/store/apps/details?id=" + applicationPackageName);
        shareIntent.setType("text/plain");

        context.startActivity(shareIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop monitoring when the activity is destroyed
        networkMonitor.stopMonitoring();
        // The null check keeps onDestroy from failing when no receiver has been assigned.
        if (badgeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
        }
    }

    /**
     * Only request code 1, used by the first request in the posts tab, is handled here. Results
     * for code 100 fall through without creating a channel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == POST_NOTIFICATIONS_REQUEST_CODE) {

            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                createDefaultChannel();
            }
        }
    }

    /**
     * Creates a channel whose id is PACKAGE_NAME at default importance. It is reached either when
     * the posts tab finds the permission already granted or after a grant arrives for request code
     * 1.
     */
    public void createDefaultChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = PACKAGE_NAME;
            String channelName = "Channel Name";
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel Description");
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Matching is by substring on the raw text before any JSON parsing, and the first match wins.
     * For example, a body containing both "expired" and "active" goes to Subscriptions. A
     * response matching none of the words causes no action.
     */
    @Override
    public void onResponse(String response) {
        if (response.contains("expired")) {
            openSubscriptions();
        } else if (response.contains("expired subscription")) {
            openSubscriptions();
        } else if (response.contains("no subscription")) {
            openSubscriptions();
        } else if (response.contains("active")) {
            // Parse JSON response
            try {
                // Expects a top-level object holding a "subscription" object with a string
                // "package_id". A missing key or malformed JSON throws JSONException, which shows
                // the toast and leaves the bottom navigation without a listener. The device,
                // session and update steps after the try still run.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject subscription = jsonObject.getJSONObject("subscription");
                // Get the package_id
                String packageId = subscription.getString("package_id");

                // Setting this on each active response replaces any earlier listener, so only one
                // is ever attached.
                bottomNavigation.setOnItemSelectedListener(new com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Besides loading the posts list, this branch checks the notification
                        // permission each time the tab is selected.
                        if (item.getItemId() == R.id.nav_posts) {

                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container, new PostListFragment());
                            transaction.commit();

                            // Notification Permission
                            if (androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                // Its result returns with code 1, which onRequestPermissionsResult
                                // turns into createDefaultChannel on a grant.
                                androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, POST_NOTIFICATIONS_REQUEST_CODE);
                            } else {
                                createDefaultChannel();
                            }

                            // Notification
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Uses request code 100, which onRequestPermissionsResult does not
                                // match, so a grant from this request creates no channel there.
                                if (androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                    androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this,
                                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                            100);
                                }
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                    androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this,
                                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                            100);
                                }
                            }

                        } else if (item.getItemId() == R.id.nav_home) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container, new HomeFragment());
                            transaction.commit();
                        } else if (item.getItemId() == R.id.nav_subscription) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container, new SubscriptionFragment());
                            transaction.commit();
                        }  else if (item.getItemId() == R.id.nav_notifications) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container, new NotificationFragment());
                            transaction.commit();

                        }
                        // Returning true makes the tapped item show as selected, including ids
                        // that no branch handles.
                        return true;
                    }
                });
                // Set the preselected item
                bottomNavigation.setSelectedItemId(R.id.nav_posts);

            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when the body contains "active" but lacks the expected JSON structure.
                Toast.makeText(this, "Subscription Data Parse Error", Toast.LENGTH_SHORT).show();
            }

            // Captured here so that checkAccountStatus can compare this device against the values
            // SessionManager stored.
            deviceModel = Build.MODEL;
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            // On success loadUserInfo runs, and on failure showErrorOnUiThread moves to the error
            // screen.
            SessionManager.getInstance(this).fetchUserData(
                    this::loadUserInfo,
                    this::showErrorOnUiThread
            );

            // A new UpdateChecker runs on every active response, and the instance is not kept.
            UpdateChecker updateChecker = new UpdateChecker(this);
            updateChecker.checkForUpdate();

        }
    }

    /**
     * Must run only after onResponse has set deviceModel and androidId, which the callback order
     * from fetchUserData provides.
     */
    public void loadUserInfo() {
        // Load stored device data from SessionManager
        storedDeviceModel = SessionManager.getInstance(this).getDeviceModel();
        storedAndroidId = SessionManager.getInstance(this).getAndroidId();
        // Now verify device model and Android ID
        checkAccountStatus();
    }

    public void checkAccountStatus() {
        // androidId must not be null, since equals is called on it. A null stored value simply
        // fails the match. For example, a stored model of null with a matching ID still takes the
        // logout branch.
        if (androidId.equals(storedAndroidId) && deviceModel.equals(storedDeviceModel)) {
            // Check if status is active
            if (!SessionManager.status.equals("Active")) {
                startActivity(new Intent(this, AccountStatus.class));
                finish();
            }
        } else {
            // Device mismatch: Clear session and logout
            SharedPreferences.Editor editor = preferences.edit();
            // Clears the entire preferences file, including "phone", so the next launch's
            // checkLogin sends the user to login as well.
            editor.clear();
            editor.apply();

            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    public void showErrorOnUiThread() {
        // runOnUiThread runs the action at once when already on the UI thread, and otherwise posts
        // it, so this is usable from any callback thread.
        runOnUiThread(this::openErrorActivity);
    }

    public void openErrorActivity() {
        Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
        // CLEAR_TOP removes any activities above an existing ErrorActivity in the task, and
        // finish() below removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void openSubscriptions() {
        startActivity(new Intent(this, Subscriptions.class));
        // Finishing here means Back from Subscriptions does not return to a main screen that has
        // no subscription.
        finish();
    }

    @Override
    public void onError(String errorMessage) {
        // The message is ignored; every loader error leads to the same error screen.
        openErrorActivity();
    }

}
