/*
 * Relays native ad events to an AdCallback and renders the ad. Load and show failures reach the
 * callback as wrapped errors, and a completed load reaches it as onSuccess. When the native ad
 * itself arrives, it is paired with the layout resource in a NativeAdModel and handed to
 * AdManager.populateNativeAdView for the stored container and loading view.
 */
package app.ads3;

import android.app.Activity;
import android.widget.FrameLayout;

import app.admodel.AdEventListener;
import admodel.NativeAdModel;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Objects;

public class NativeAdLoader extends AdEventListener {

  public final AdManager loader;
  public final AdCallback listener;
  /**
   * Layout resource inflated for every ad this loader renders.
   */
  public final int layoutRes;
  public final Activity activity;
  public final FrameLayout adContainer;
  public final FrameLayout loadingView;

  public NativeAdLoader(AdManager loader, AdCallback listener, int layoutRes,
                        Activity activity, FrameLayout adContainer, FrameLayout loadingView) {
    super(0);
    this.loader = loader;
    this.listener = listener;
    this.layoutRes = layoutRes;
    this.activity = activity;
    this.adContainer = adContainer;
    this.loadingView = loadingView;
  }

  @Override
  public void onAdRequested() {
    // Throws at once when no callback was given.
    Objects.requireNonNull(this.listener);
  }

  @Override
  public void onLoadFailed(LoadAdError error) {
    this.listener.onError(new AdErrorWrapper(error));
  }

  @Override
  public void onShowFailed(AdError error) {
    this.listener.onShowError(new AdErrorWrapper(error));
  }

  @Override
  public void onAdLoaded() {
    this.listener.onSuccess();
  }

  @Override
  public void onNativeAdLoaded(NativeAd nativeAd) {
    // A missing callback throws here, before anything is rendered, even though rendering itself
    // does not use the callback.
    Objects.requireNonNull(this.listener);
    // Builds a new model for each arrival, so a second ad replaces the first in the container.
    this.loader.populateNativeAdView(this.activity, new NativeAdModel(this.layoutRes, nativeAd), this.adContainer, this.loadingView);
  }
}
