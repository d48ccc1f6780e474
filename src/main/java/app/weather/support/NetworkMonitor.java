/*
 * Watches connectivity and shows a blocking no-internet dialog while no network with internet
 * capability is available, hiding it when one returns. startMonitoring registers a callback whose
 * onAvailable and onLost hop to the main thread to call dismissDialog or showNoInternetDialog, and
 * the single dialog field is the state they share. The dialog's button restarts MainActivity.
 * stopMonitoring must follow startMonitoring to unregister the callback.
 */
package app.weather.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.AppResources;

public class NetworkMonitor {

    public final ConnectivityManager connectivityManager;

    public AlertDialog dialog;

    public final Context context;

    public ConnectivityManager.NetworkCallback networkCallback;


    public NetworkMonitor(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final void showNoInternetDialog() {

        // Repeated onLost events keep the dialog already on screen instead of stacking new ones.
        if (dialog != null && dialog.isShowing()) return;

        AlertDialog.Builder messageBox = new AlertDialog.Builder(context);
        View messageBoxView = LayoutInflater.from(context).inflate(AppResources.Layout.dialog_no_internet, null);

        messageBox.setView(messageBoxView);
        dialog = messageBox.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // With cancel and outside touch disabled, the dialog leaves only through its button or
        // through a dismissDialog call when a network comes back.
        dialog.setCancelable(false);
        dialog.show();

        Button ok = messageBoxView.findViewById(AppResources.Id.btn_dismiss);

        ok.setOnClickListener(view -> restartMainActivity(view));
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Start monitoring network changes
    public void startMonitoring() {
        // Below API level N nothing is registered, networkCallback stays null and stopMonitoring
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Called on the connectivity thread: the dialog is handled on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> dismissDialog());  // Internet is back, dismiss the dialog
                }

                @Override
                public void onLost(Network network) {
                    new Handler(Looper.getMainLooper()).post(() -> showNoInternetDialog());  // Internet lost, show dialog
                }
            };

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            NetworkRequest networkRequest = builder.build();

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        }
    }

    // Stop monitoring network changes
    public void stopMonitoring() {
        // The callback reference is kept so that this exact object can be unregistered.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public final void restartMainActivity(View view) {
        // dialog is always set here, since this runs only from the button wired after the dialog
        // was created.
        dialog.dismiss();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows starting an activity from a context that is not an activity; CLEAR_TOP
        // drops activities stacked above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
