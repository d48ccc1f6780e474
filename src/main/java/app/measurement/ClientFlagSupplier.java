/*
 * Supplies the client measurement flag through the Supplier interface. get() first touches
 * Flags.current so the flag set exists, then returns MeasurementFlags.clientFlag() as an Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.MeasurementFlags;

/**
 * Stateless, so the single INSTANCE is shared; get() itself caches nothing between calls.
 */
public final class ClientFlagSupplier
        implements Supplier {
    public static final ClientFlagSupplier INSTANCE;
    static {
        INSTANCE = new ClientFlagSupplier();
    }

    @Override
    public final Object get() {
        // Reads the flag set so that Flags is initialized before the value is fetched.
        FlagSet flags = Flags.current;
        return MeasurementFlags.clientFlag();
    }
}
