package com.google.android.gms.internal.measurement;

/**
 * Stand-in for R6_2 of Play services measurement (com.google.android.gms.internal.measurement),
 * which no registry serves: the two measurement flags that app.measurement's ClientSupplier (d)
 * and ServiceSupplier (f) read. With no flag service to override them, each reads as its
 * default: off for the client, on for the service.
 */
public final class R6_2 {
    public static boolean d() {
        return false;
    }

    public static boolean f() {
        return true;
    }
}
