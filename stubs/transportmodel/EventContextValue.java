// Stand-in for the value class of the transport context of Google's datatransport runtime (not served here).
package transportmodel;

import scheduling.PriorityCodes;

/**
 * build() checks only backendName: priority falls back to DEFAULT from the parent builder, and
 * extras may stay null.
 */
public final class EventContextValue extends EventContext {
    private final String backendName;
    private final PriorityCodes priority;
    private final byte[] extras;

    EventContextValue(String backendName, PriorityCodes priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder extends EventContext.Builder {
        public byte[] extras;

        @Override
        public EventContext build() {
            if (backendName == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new EventContextValue(backendName, priority, extras);
        }
    }
}
