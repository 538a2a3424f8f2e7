// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump, not served here):
// an update always succeeds, consent is not required, so no form is ever shown.
package com.google.android.ump;

public class ConsentRequestParams {
    public static class Builder {
        /** There is no consent server to tell, so the tag is not kept. */
        public Builder setTagForUnderAgeOfConsent(boolean tag) { return this; }

        public ConsentRequestParams build() { return new ConsentRequestParams(); }
    }
}
