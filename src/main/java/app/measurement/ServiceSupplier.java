package app.measurement;

import com.google.android.gms.internal.measurement.R6_2;

/**
 * Stateless, so the single INSTANCE is shared; each get() fetches anew without caching.
 */
public final class ServiceSupplier
        implements Supplier {
    public static final ServiceSupplier INSTANCE;
    static {
        INSTANCE = new ServiceSupplier();
    }

    @Override
    public final Object get() {
        // Reads the flag set so that Flags is initialized before the value is fetched.
        FlagSet flags = Flags.current;
        return R6_2.f();
    }
}
