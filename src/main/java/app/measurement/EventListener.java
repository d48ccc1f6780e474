/*
 * Callback contract with a single method; implementers receive the account id, the message and a
 * Bundle of details.
 */
package app.measurement;

import android.os.Bundle;

/**
 * Told of errors that the measurement code meets; ErrorLogListener turns each into an event.
 */
public interface EventListener {
    void onLogError(String accountId, String errorMessage, Bundle details);
}
