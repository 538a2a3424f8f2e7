/*
 * Renders native ads with no callback: each arriving ad is paired with the layout resource in a
 * NativeAdModel and drawn into the container by AdManager.populateNativeAdView.
 */
package app.ads3;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.admodel.AdEventListener;
import admodel.NativeAdModel;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class SimpleNativeAdLoader extends AdEventListener {

  public final AdManager manager;
  public final Activity activity;
  public final int layoutRes;
  public final FrameLayout adContainer;
  public final FrameLayout loadingView;

  public SimpleNativeAdLoader(AdManager manager, Activity activity, int layoutRes,
                              FrameLayout adContainer, FrameLayout loadingView) {
    super(0);
    this.manager = manager;
    this.activity = activity;
    this.layoutRes = layoutRes;
    this.adContainer = adContainer;
    this.loadingView = loadingView;
  }

  @Override
  public void onNativeAdLoaded(NativeAd nativeAd) {
    // populateNativeAdView hides the loading view, shows the container and replaces its content
    // with the inflated ad.
    this.manager.populateNativeAdView(this.activity, new NativeAdModel(this.layoutRes, nativeAd), this.adContainer, this.loadingView);
  }

  /**
   * A load failure only hides the loading view.
   */
  @Override
  public void onLoadFailed(LoadAdError error) {
    // The container's visibility is left as it was.
    this.loadingView.setVisibility(View.GONE);
  }
}
