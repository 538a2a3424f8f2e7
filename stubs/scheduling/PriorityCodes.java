// Stand-in for the event priorities of Google's datatransport runtime (not served here).
package scheduling;

public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    /** The priority stored as its ordinal; an unknown value throws IllegalArgumentException. */
    public static PriorityCodes fromValue(int value) {
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values()[value];
    }
}
