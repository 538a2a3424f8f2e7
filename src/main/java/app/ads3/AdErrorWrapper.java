package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

/**
 * The ad layer's error wrapper: a load error in loadAdError, a show error in adError, and the
 * message in message.
 */
public class AdErrorWrapper {
    public LoadAdError loadAdError;
    public AdError adError;
    public String message = "";

    public AdErrorWrapper(LoadAdError loadAdError) {
        this.loadAdError = loadAdError;
        if (loadAdError != null && loadAdError.getMessage() != null) this.message = loadAdError.getMessage();
    }

    public AdErrorWrapper(AdError adError) {
        this.adError = adError;
        if (adError != null && adError.getMessage() != null) this.message = adError.getMessage();
    }
}
