/*
 * Keeps one ServiceClient in a static field shared by all callers; it starts as null.
 */
package app.measurement;

public final class ServiceHolder {
    public static ServiceClient client;
}
