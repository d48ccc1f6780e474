/*
 * Tracks one connection to the measurement service. The static helpers take the service as an
 * argument and change its client field, while the inner Helper keeps the Context used to start the
 * service. connectService makes a new client only when the field is null, that is, after
 * resetService or Helper.prepare has cleared it. startService launches the given component through
 * the helper's context.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The app's side of the measurement service: the helper that holds its context, and the client of
 * its current connection (null when it has none).
 */
public final class MeasurementService {
    public MeasurementService(Context context) {
        this.helper = new Helper(context);
    }

    /**
     * Drops the current connection and takes the given client (null for none) in its place.
     */
    public static void resetService(MeasurementService service, ServiceClient client) {
        // Only this instance's field changes; ServiceHolder.client keeps whatever connectService
        // last published.
        service.client = client;
    }

    /**
     * Connects a new client unless one is connected; it becomes the process-wide one too.
     */
    public static void connectService(MeasurementService service) {
        // A repeat call while a client exists changes nothing, neither here nor in ServiceHolder.
        if (service.client == null) {
            service.client = new ServiceClient();
            ServiceHolder.client = service.client;
        }
    }

    public static void startService(MeasurementService service, ComponentName component) {
        // The Intent names only the component, so no action or extras reach the service.
        service.helper.getContext().startService(new Intent().setComponent(component));
    }

    public final class Helper {
        Helper(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return this.context;
        }

        /**
         * Readies a fresh start of the service: the client of an earlier connection no longer
         * holds.
         */
        public void prepare() {
            // Passes the enclosing MeasurementService, so prepare clears the client of the service
            // that owns this helper.
            resetService(MeasurementService.this, null);
        }

        private final Context context;
    }

    public final Helper helper;
    public ServiceClient client;
}
