/*
 * Loads an anchored adaptive banner into the activity's banner container and shows a shimmer
 * placeholder that is sized to the banner height. The view inflates its own control layout, but
 * loadBannerAd finds the container and the shimmer by id on the activity, so those ids must be in
 * the activity's current view hierarchy. Two ad manager singletons from different packages are
 * used. One wraps the caller's callback in a CallbackAdLoader, and the other builds the request
 * and is handed to the BannerAdListener with the views.
 */
package minonex.mensuit.photo.editor.NewAds.ads.bannerAds;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import minonex.mensuit.photo.editor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

import app.ads2.AdManager;
import app.ads2.BannerAdListener;

import app.ads3.AdCallback;
import app.ads3.CallbackAdLoader;

public class BannerAdView extends RelativeLayout {
    public BannerAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        RelativeLayout.inflate(getContext(), R.layout.layout_banner_control, this);
    }

    /**
     * Any exception thrown from creating the AdView through loadAd is printed and not rethrown, so
     * the caller gets no callback from this method itself for those failures.
     */
    public void loadBannerAd(Activity activity, String adUnitId, AdCallback adCallback) {
        app.ads3.AdManager adManager = app.ads3.AdManager.getInstance();
        Objects.requireNonNull(adManager);
        AdManager adManager2 = AdManager.getInstance();
        CallbackAdLoader callbackAdLoader = new CallbackAdLoader(adManager, adCallback);
        Objects.requireNonNull(adManager2);
        FrameLayout frameLayout = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container_banner);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        try {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            frameLayout.addView(adView);
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // The width is converted from pixels to dp because the adaptive size API takes dp. For
            // example, 1080 px at density 2.625 gives 411 dp.
            AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
            int height = currentOrientationAnchoredAdaptiveBannerAdSize.getHeight();
            // The returned height is in dp, so it is converted back to pixels with the system
            // density and rounded to the nearest pixel. For example, 60 dp at density 2.75 gives
            // 165 + 0.5, which truncates to 165 px.
            shimmerFrameLayout.getLayoutParams().height = (int) ((height * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
            adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The listener receives the shimmer, the container, the view and the wrapped callback,
            // so what happens after the load finishes or fails is handled there, not in this
            // class.
            adView.setAdListener(new BannerAdListener(adManager2, shimmerFrameLayout, frameLayout, adView, callbackAdLoader, adUnitId));
            adView.loadAd(adManager2.buildAdRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
