// Stand-in for the transport context of Google's datatransport runtime (not served here): a backend
// name, a priority and optional extras.
package transportmodel;

import scheduling.PriorityCodes;

public abstract class EventContext {
    public static Builder builder() {
        return new EventContextValue.Builder();
    }

    public abstract static class Builder {
        public String backendName;
        public PriorityCodes priority = PriorityCodes.DEFAULT;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(PriorityCodes priority) {
            this.priority = priority;
            return this;
        }

        public abstract EventContext build();
    }
}
