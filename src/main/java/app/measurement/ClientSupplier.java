package app.measurement;

import com.google.android.gms.internal.measurement.R6_2;

/**
 * Stateless, so the single INSTANCE is shared; get() itself caches nothing between calls.
 */
public final class ClientSupplier
        implements Supplier {
    public static final ClientSupplier INSTANCE;
    static {
        INSTANCE = new ClientSupplier();
    }

    @Override
    public final Object get() {
        // Reads the flag set so that Flags is initialized before the value is fetched.
        FlagSet flags = Flags.current;
        return R6_2.d();
    }
}
