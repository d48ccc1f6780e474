package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a flag class of Play services measurement (com.google.android.gms.internal.measurement),
 * which no registry serves: the two measurement flags that app.measurement's ClientFlagSupplier
 * and ServiceFlagSupplier read. With no flag service to override them, each reads as its
 * default: off for the client, on for the service.
 */
public final class MeasurementFlags {
    public static boolean clientFlag() {
        return false;
    }

    public static boolean serviceFlag() {
        return true;
    }
}
