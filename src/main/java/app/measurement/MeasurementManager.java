/*
 * Two logging entry points that build one info-level line each. The account variant only appends
 * the account id. String concatenation prints the Bundle through its toString, and a null argument
 * prints as "null".
 */
package app.measurement;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs measurement events to the system log under the tag "Measurement": the origin, the event
 * name, its parameters and, where the event belongs to an account, that account's id.
 */
public final class MeasurementManager {
    public final void logEvent(String origin, String name, Bundle params) {
        Log.i("Measurement", origin + " " + name + " " + params);
    }

    public final void logEventWithAccount(String origin, String name, Bundle params, String accountId) {
        Log.i("Measurement", origin + " " + name + " " + params + " account " + accountId);
    }
}
