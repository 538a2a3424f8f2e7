package admodel;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad and the layout it is rendered with.
 */
public class NativeAdModel {
    public final int layoutRes;
    public final NativeAd nativeAd;

    public NativeAdModel(int layoutRes, NativeAd nativeAd) {
        this.layoutRes = layoutRes;
        this.nativeAd = nativeAd;
    }
}
