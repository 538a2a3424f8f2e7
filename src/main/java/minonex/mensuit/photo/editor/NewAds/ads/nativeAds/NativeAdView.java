/*
 * Hosts a native ad in an empty FrameLayout container, with an optional loading layout stacked
 * above it, and starts the load through a shared ad manager. The ad layout and the loading layout
 * come from the NativeAdView styleable attributes, or from defaults chosen in loadAd when none
 * were set. The container, the loading view and the ad layout id are then passed together to a
 * NativeAdLoader, which receives the result.
 */
package minonex.mensuit.photo.editor.NewAds.ads.nativeAds;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import minonex.mensuit.photo.editor.R;

import java.util.Objects;

import app.ads2.AdManager;

import app.ads3.AdCallback;
import app.ads3.NativeAdLoader;

public class NativeAdView extends RelativeLayout {
    public FrameLayout adContainer;
    /**
     * A value of 0 means no custom ad layout has been set yet, and loadAd treats it that way.
     */
    public int layoutCustomNativeAd = 0;
    public FrameLayout loadingView;

    public NativeAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.NativeAdView, 0, 0);
        // getResourceId returns 0 for either attribute when it is absent from the XML.
        layoutCustomNativeAd = obtainStyledAttributes.getResourceId(R.styleable.NativeAdView_layoutCustomNativeAd, 0);
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.NativeAdView_layoutLoading, 0);
        obtainStyledAttributes.recycle();
        if (resourceId != 0) {
            // The cast requires the loading layout's root to be a FrameLayout. Because the layout
            // is inflated with a null parent, the root's XML layout params are not applied.
            this.loadingView = (FrameLayout) LayoutInflater.from(getContext()).inflate(resourceId, null);
        }
        FrameLayout frameLayout = new FrameLayout(getContext());
        this.adContainer = frameLayout;
        // The container is added before the loading view, so the loading view is drawn above it.
        addView(frameLayout);
        FrameLayout frameLayout2 = this.loadingView;
        if (frameLayout2 != null) {
            addView(frameLayout2);
        }
    }

    /**
     * The defaults are applied only when nothing was set through the attributes or the setters, so
     * loading through XML and loading in code both end with non-null views and a non-zero layout
     * id.
     */
    public void loadAd(Activity activity, String adUnitId, AdCallback adCallback) {
        if (this.loadingView == null) {
            setLayoutLoading(R.layout.loading_native_medium);
        }
        if (this.layoutCustomNativeAd == 0) {
            setLayoutCustomNativeAd(R.layout.custom_native_admod_medium_rate);
        }
        app.ads3.AdManager adManager = app.ads3.AdManager.getInstance();
        Objects.requireNonNull(adManager);
        AdManager.getInstance().loadNativeAd(activity, adUnitId, new NativeAdLoader(adManager, adCallback, this.layoutCustomNativeAd, activity, this.adContainer, this.loadingView));
    }

    public void setLayoutCustomNativeAd(int layoutRes) {
        this.layoutCustomNativeAd = layoutRes;
    }

    /**
     * Each call inflates and adds a new child without removing any loading view added earlier.
     */
    public void setLayoutLoading(int layoutRes) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(layoutRes, null);
        this.loadingView = frameLayout;
        addView(frameLayout);
    }
}
