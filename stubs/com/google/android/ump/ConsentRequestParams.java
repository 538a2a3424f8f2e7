// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump, not served here):
// an update always succeeds, consent is not required, so no form is ever shown.
package com.google.android.ump;

public class ConsentRequestParams {
    private final boolean tagForUnderAgeOfConsent;

    ConsentRequestParams(Builder builder) { this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent; }

    public boolean isTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParams build() { return new ConsentRequestParams(this); }
    }
}
