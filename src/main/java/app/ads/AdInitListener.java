/*
 * Receives the Mobile Ads SDK's initialization-complete callback for the splash screen; the
 * constructor and the callback both do nothing, so the activity is not kept.
 */
package app.ads;

import minonex.mensuit.photo.editor.NewAds.SpleshActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(SpleshActivity spleshActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
