/*
 * Supplies the service measurement flag through the Supplier interface. get() first touches
 * Flags.current so the flag set exists, then returns MeasurementFlags.serviceFlag() as an Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.MeasurementFlags;

/**
 * Stateless, so the single INSTANCE is shared; each get() fetches anew without caching.
 */
public final class ServiceFlagSupplier
        implements Supplier {
    public static final ServiceFlagSupplier INSTANCE;
    static {
        INSTANCE = new ServiceFlagSupplier();
    }

    @Override
    public final Object get() {
        // Reads the flag set so that Flags is initialized before the value is fetched.
        FlagSet flags = Flags.current;
        return MeasurementFlags.serviceFlag();
    }
}
