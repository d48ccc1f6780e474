/*
 * Compares two objects for equality when either may be null; two nulls are equal.
 */
package app.measurement;

public final class ObjectEquality {
    public static boolean equal(Object a, Object b) {
        return (a == b) || ((a != null) && (a.equals(b)));
    }
}
