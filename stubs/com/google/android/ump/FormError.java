// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump, not served here):
// an update always succeeds, consent is not required, so no form is ever shown.
package com.google.android.ump;

public class FormError {
}
