/*
 * Singleton that loads the user's record. It POSTs the stored phone, encrypted with AesCipher,
 * together with the security pin to ServerUrls.userAccountLoadUrl on the shared Volley queue. The
 * four public fetch methods all start this same load. On a "success" reply, the user object
 * replaces the cached one, the static fields are copied from it, and only then does onSuccess run.
 * Other replies, encryption failures, JSON errors and network errors run onFailure and leave the
 * earlier record in place.
 */
package app.session;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import app.weather.support.SharedRequestQueue;
import com.dalberex.weather.R;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's record, loaded from UserAccountLoad for the phone kept under "phone" in the
 * prefs named by R.string.prefs_name. Each fetch runs onSuccess once the getters and the static
 * fields hold the loaded record, and onFailure on a network error or a reply without a user.
 */
public class SessionManager {

    /**
     * Static copies of the last loaded record for screens that read them without the instance;
     * they change only when a load succeeds.
     */
    public static String status = "", userName = "", address = "", city = "", region = "";

    private static SessionManager instance;
    private final Context context;
    /**
     * Starts as an empty object, so every getter gives "" until a load succeeds; optString returns
     * "" for missing keys.
     */
    private JSONObject user = new JSONObject();

    private SessionManager(Context context) {
        // Keeps the application context, so the singleton does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is used; contexts passed later are ignored.
            instance = new SessionManager(context);
        }
        return instance;
    }

    public void fetchUserData(Runnable onSuccess, Runnable onFailure) {
        loadUser(onSuccess, onFailure);
    }

    public void fetchProfile(Runnable onSuccess, Runnable onFailure) {
        loadUser(onSuccess, onFailure);
    }

    public void checkLocation(Runnable onSuccess, Runnable onFailure) {
        loadUser(onSuccess, onFailure);
    }

    public void loadSession(Runnable onSuccess, Runnable onFailure) {
        loadUser(onSuccess, onFailure);
    }

    private void loadUser(Runnable onSuccess, Runnable onFailure) {
        // The prefs file name comes from a string resource, so it must match the file where the
        // phone was saved.
        String phone = context.getSharedPreferences(context.getString(R.string.prefs_name), Context.MODE_PRIVATE)
                .getString("phone", "");
        JSONObject body = new JSONObject();
        try {
            body.put("phone", AesCipher.encrypt(phone));
            body.put("security_pin", AesCipher.securityPin);
        } catch (Exception e) {
            onFailure.run();
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ServerUrls.userAccountLoadUrl, body,
                response -> onUserLoaded(response, onSuccess, onFailure),
                error -> onFailure.run());
        SharedRequestQueue.get(context).add(request);
    }

    private void onUserLoaded(JSONObject response, Runnable onSuccess, Runnable onFailure) {
        try {
            // getString throws when "status" is missing, which lands in the catch; the comparison
            // is case-sensitive.
            if (!response.getString("status").equals("success")) {
                onFailure.run();
                return;
            }
            user = response.getJSONObject("user");
        } catch (JSONException e) {
            onFailure.run();
            return;
        }
        // The statics are set only after user is replaced, so they match the getters when
        // onSuccess runs.
        status = user.optString("status");
        userName = getName();
        // address, city and region take the upazila, district and division keys, in that order.
        address = getUpazila();
        city = getDistrict();
        region = getDivision();
        onSuccess.run();
    }

    public String getDeviceModel() { return user.optString("device_model"); }
    public String getAndroidId() { return user.optString("android_id"); }
    public String getName() { return user.optString("name"); }
    public String getEmail() { return user.optString("email"); }
    public String getImageUrl() { return user.optString("profile"); }
    public String getPhone() { return user.optString("phone"); }
    public String getGender() { return user.optString("gender"); }
    public String getDob() { return user.optString("dob"); }
    public String getDivision() { return user.optString("division"); }
    public String getDistrict() { return user.optString("district"); }
    public String getUpazila() { return user.optString("upazila"); }
    public String getUserId() { return user.optString("id"); }
    public String getPassword() { return user.optString("password"); }
}
