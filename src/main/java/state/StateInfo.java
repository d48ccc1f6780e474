/*
 * State has no constants, so a State reference can only be null.
 */
package state;

/**
 * Holds the State type that AppInstanceBatchOrBuilder.getState() returns; no file reads or sets
 * a state yet, so it names no values.
 */
public final class StateInfo {
    public enum State {
    }
}
