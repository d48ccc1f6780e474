/*
 * Single-method interface that hands back an untyped Object on each call to get.
 */
package app.measurement;

public interface Supplier {
    Object get();
}
