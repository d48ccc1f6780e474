/*
 * Asks the server whether a newer app version exists and, if so, shows a blocking dialog that
 * offers to open the download page. checkForUpdate posts through the shared request queue. The
 * reply's update flag and version are checked against the app_version string with compareVersions,
 * and only a strictly newer version reaches showMessageDialog. The activity supplies dialogs,
 * inflation and the current version, and the application context feeds the queue.
 */
package app.weather.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalberex.weather.AppResources;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    public final Context appContext;

    public final Activity activity;

    public final String updateUrl = ServerUrls.appUpdateUrl;

    public UpdateChecker(Activity activity) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    public void checkForUpdate() {
        StringRequest request = new StringRequest(Request.Method.POST, updateUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must carry update, message and version; a missing one
                            // throws JSONException, which is only printed, so no dialog appears.
                            boolean update = jsonObject.getBoolean("update");
                            String message = jsonObject.getString("message");
                            String latestVersion = jsonObject.getString("version");
                            String currentVersion = activity.getString(AppResources.Strings.app_version);

                            if (update) {
                                // A true update flag alone is not enough: an equal or older server
                                // version shows nothing.
                                if (compareVersions(latestVersion, currentVersion) > 0) {
                                    showMessageDialog(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network and server errors are ignored, so a failed check looks the same as
                    // no update.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("key", "1234");
                return param;
            }
        };

        SharedRequestQueue.get(appContext).add(request);
    }

    /**
     * Compares dot-separated numeric versions part by part and returns 1, -1 or 0. Parts are
     * compared as integers, so 1.10 against 1.9 returns 1, and missing parts count as 0, so 2.0
     * against 2 returns 0. A non-numeric part makes parseInt throw NumberFormatException, which
     * the JSONException catch in checkForUpdate does not cover.
     */
    public final int compareVersions(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");

        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            int num1 = i < v1.length ? Integer.parseInt(v1[i]) : 0;
            int num2 = i < v2.length ? Integer.parseInt(v2[i]) : 0;

            if (num1 > num2) {
                return 1;
            } else if (num1 < num2) {
                return -1;
            }
        }
        return 0;
    }

    // Open the browser to the download page
    public final void openDownloadPage(View view) {
        // The view argument is unused; it lets this method serve as a click listener through a
        // method reference.
        String downloadUrl = ServerUrls.downloadUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadUrl));
        activity.startActivity(intent);
    }

    public final void showMessageDialog(String message) {
        AlertDialog.Builder messageBox = new AlertDialog.Builder(activity);
        View messageBoxView = activity.getLayoutInflater().inflate(AppResources.Layout.dialog_update, null);
        messageBox.setView(messageBoxView);

        AlertDialog messageBoxInstance = messageBox.create();

        messageBoxInstance.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageBoxInstance.setCanceledOnTouchOutside(false);
        // Only the cancel button closes the dialog; the download button opens the browser and
        // leaves the dialog showing.
        messageBoxInstance.setCancelable(false);
        // Show the dialog immediately
        messageBoxInstance.show();

        Button cancel = messageBoxView.findViewById(AppResources.Id.btn_dismiss);
        Button download = messageBoxView.findViewById(AppResources.Id.btn_download);
        TextView messageBoxTitle = messageBoxView.findViewById(AppResources.Id.tv_message);

        messageBoxTitle.setText(message);

        cancel.setOnClickListener(view -> messageBoxInstance.dismiss());
        download.setOnClickListener(this::openDownloadPage);
    }

}
