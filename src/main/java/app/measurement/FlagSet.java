package app.measurement;

/**
 * The set of measurement flags in force; Flags.current holds it, and the suppliers read it before
 * they fetch a flag's value.
 */
public final class FlagSet {
}
