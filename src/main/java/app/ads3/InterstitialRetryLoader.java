/*
 * Follows one interstitial ad held in a shared AdState and keeps that holder ready for the next
 * showing. show() runs onAdRequestStarted, which either reloads a replacement with the current
 * ad's unit id or clears the holder, depending on retryOnFail. A show failure is reported first
 * and then follows the same choice, but only when ads.AdManager.remoteFlag is false. Reload
 * results write the new ad and AD_LOADED into the holder. A failed reload clears the holder only
 * on the show path. Impressions and dismissals go straight to the callback.
 */
package app.ads3;

import android.content.Context;

import app.admodel.AdEventListener;
import admodel.AdState;
import admodel.AdStatus;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

public class InterstitialRetryLoader extends AdEventListener {

  public final AdManager manager;
  public final AdCallback callback;
  /**
   * True: reload a replacement with the same ad unit id. False: clear the holder.
   */
  public final boolean retryOnFail;
  public final Context context;
  /**
   * Shared with the code that shows the ad; its ad and status are replaced on every successful
   * reload.
   */
  public final AdState holder;

  public InterstitialRetryLoader(AdManager manager, AdCallback callback,
                                 boolean retryOnFail, Context context, AdState holder) {
    super(0);
    this.manager = manager;
    this.callback = callback;
    this.retryOnFail = retryOnFail;
    this.context = context;
    this.holder = holder;
  }

  @Override
  public void onAdRequested() {
    AdCallback callback = this.callback;
    if (callback != null) {
      Objects.requireNonNull(callback);
    }
  }

  @Override
  public void onAdRequestStarted() {
    Objects.requireNonNull(this.callback);
    if (this.retryOnFail) {
      // The unit id is read from the holder's current ad, so the holder must still hold an ad
      // here, or this throws before any load starts.
      app.ads2.AdManager.getInstance().loadInterstitial(
          this.context,
          this.holder.ad.getAdUnitId(),
          new AdEventListener(0) {
            @Override
            public void onInterstitialLoaded(InterstitialAd ad) {
              // The replacement goes into the same holder that callers read, together with the
              // AD_LOADED status.
              InterstitialRetryLoader.this.holder.ad = ad;
              InterstitialRetryLoader.this.holder.status = AdStatus.AD_LOADED;
              Objects.requireNonNull(InterstitialRetryLoader.this.callback);
              // Only reloads started from this path are counted; reloads after a show failure
              // leave loadCount unchanged.
              InterstitialRetryLoader.this.manager.loadCount++;
            }

            @Override
            public void onLoadFailed(LoadAdError error) {
              // Clearing the holder on failure keeps the already used ad from being offered again.
              InterstitialRetryLoader.this.holder.setAd(null);
              InterstitialRetryLoader.this.callback.onError(new AdErrorWrapper(error));
            }

            @Override
            public void onShowFailed(AdError error) {
              InterstitialRetryLoader.this.callback.onShowError(new AdErrorWrapper(error));
            }
          }
      );
    } else {
      // Without retry the holder is emptied, so the next showing needs a fresh load from
      // elsewhere.
      this.holder.setAd(null);
    }
  }

  /**
   * Reports the error first. It reloads only when ads.AdManager.remoteFlag is false and retryOnFail is
   * set, and clears the holder otherwise. A failed reload here leaves the holder's ad in place.
   */
  @Override
  public void onShowFailed(AdError error) {
    this.callback.onShowError(new AdErrorWrapper(error));
    if (!ads.AdManager.remoteFlag) {
      if (this.retryOnFail) {
        app.ads2.AdManager.getInstance().loadInterstitial(
            this.context,
            this.holder.ad.getAdUnitId(),
            new AdEventListener(0) {
              @Override
              public void onInterstitialLoaded(InterstitialAd ad) {
                // As on the show path, a successful reload stores the ad and marks it loaded.
                InterstitialRetryLoader.this.holder.ad = ad;
                InterstitialRetryLoader.this.holder.status = AdStatus.AD_LOADED;
                Objects.requireNonNull(InterstitialRetryLoader.this.callback);
              }

              @Override
              public void onLoadFailed(LoadAdError error) {
                InterstitialRetryLoader.this.callback.onError(new AdErrorWrapper(error));
              }

              @Override
              public void onShowFailed(AdError error) {
                InterstitialRetryLoader.this.callback.onShowError(new AdErrorWrapper(error));
              }
            }
        );
      } else {
        this.holder.setAd(null);
      }
    } else {
      this.holder.setAd(null);
    }
  }

  @Override
  public void onImpression() {
    // Impressions are passed through unchanged and do not touch the holder.
    this.callback.onImpression();
  }

  /**
   * Starts showing the followed ad: the holder is refilled (or cleared) so the same ad is not shown
   * twice.
   */
  public void show() {
    onAdRequestStarted();
  }

  public void notifyDismissed() {
    // Dismissal only informs the callback, if one was given; it neither reloads nor clears the
    // holder.
    AdCallback callback = this.callback;
    if (callback != null) {
      callback.onDismissed();
    }
  }
}
