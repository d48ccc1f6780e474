/*
 * Holds the one FlagSet of the process, created during class initialization and never replaced.
 */
package app.measurement;

public final class Flags {
    /**
     * The flag set of this process, made when Flags is first read.
     */
    public static final FlagSet current = new FlagSet();
}
