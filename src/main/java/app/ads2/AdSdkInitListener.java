/*
 * Shared initialization-complete callback for the ads SDK; it ignores the reported status and does
 * nothing.
 */
package app.ads2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdSdkInitListener implements OnInitializationCompleteListener {
    public static final AdSdkInitListener instance = new AdSdkInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
