package admodel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds one preloaded interstitial. It is empty until a load fills in ad and status.
 */
public class AdState {
    public InterstitialAd ad;
    public AdStatus status = AdStatus.AD_INIT;

    /** A null ad empties the holder. */
    public void setAd(InterstitialAd ad) {
        this.ad = ad;
        this.status = ad == null ? AdStatus.AD_INIT : AdStatus.AD_LOADED;
    }

    public boolean isLoaded() {
        return status == AdStatus.AD_LOADED && ad != null;
    }
}
