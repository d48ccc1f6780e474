/*
 * Turns each reported error into an "_err" event with origin "auto" on the MeasurementManager.
 * When accountId is non-empty it uses the account-scoped call, otherwise the plain one; only the
 * details bundle is forwarded.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class ErrorLogListener
        implements EventListener {
    public ErrorLogListener(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    @Override
    public final void onLogError(String accountId, String errorMessage, Bundle details) {
        // A null accountId and "" both count as empty and take the plain logEvent branch.
        if (!TextUtils.isEmpty(accountId)) {
            this.measurementManager.logEventWithAccount("auto", "_err", details, accountId);
        } else {
            this.measurementManager.logEvent("auto", "_err", details);
        }
    }

    public final MeasurementManager measurementManager;
}
