package callbacks;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.ads.AdInitListener;
import minonex.mensuit.photo.editor.NewAds.ConsentManager;
import minonex.mensuit.photo.editor.NewAds.SpleshActivity;

/**
 * Ends the splash's consent step, whether the form result or an update failure comes first: the
 * ad SDK starts and the remote config is fetched, once per splash.
 */
public final class ConsentCallback implements ConsentManager.ConsentListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SpleshActivity activity;

    public ConsentCallback(SpleshActivity activity) {
        this.activity = activity;
    }

    public ConsentCallback(ConsentCallback other) {
        this(other.activity);
    }

    public void onConsentFinished(FormError formError) {
        if (activity.initialized.compareAndSet(false, true)) {
            MobileAds.initialize(activity, new AdInitListener(activity));
            activity.initRemoteConfig();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        onConsentFinished(formError);
    }
}
