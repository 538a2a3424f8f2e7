package androidx.fragment.app;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

/**
 * The ad layer's error wrapper (an ad-library class under this package): a load error in c, a show
 * error in d, and the message in e.
 */
public class h0_2 {
    public Object c;
    public Object d;
    public Object e = "";

    public h0_2(LoadAdError loadAdError) {
        this.c = loadAdError;
        if (loadAdError != null && loadAdError.getMessage() != null) this.e = loadAdError.getMessage();
    }

    public h0_2(AdError adError) {
        this.d = adError;
        if (adError != null && adError.getMessage() != null) this.e = adError.getMessage();
    }
}
