/*
 * Shared singleton that starts interstitial loads and renders loaded native ads into a host
 * layout. loadInterstitialAd hands back an AdState at once and fills it in later from a load
 * callback, so callers must check its status before using the ad. populateNativeAdView inflates
 * the model's layout, registers and fills each asset view, and tints the badge, the call-to-action
 * background and the advertiser text with the theme color. It then replaces the container's
 * content. NativeAdLoader and SimpleNativeAdLoader call it once a native ad arrives, and
 * InterstitialRetryLoader raises loadCount after its reloads succeed.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.admodel.AdEventListener;
import app.ads2.NativeAdSizer;
import admodel.AdState;
import admodel.AdStatus;
import admodel.NativeAdModel;

import minonex.mensuit.photo.editor.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public class AdManager {
  /**
   * Created on first use by getInstance; volatile so other threads see the written reference.
   */
  public static volatile AdManager instance;
  /**
   * Raised by InterstitialRetryLoader each time a reload started from onAdRequestStarted succeeds.
   */
  public int loadCount = 0;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized AdManager getInstance() {
    if (instance == null) {
      instance = new AdManager();
    }
    return instance;
  }

  /**
   * Returns the state before the load finishes; a failed load leaves the state as it was
   * constructed.
   */
  public AdState loadInterstitialAd(Context context, final String adUnitId) {
    final AdState state = new AdState();
    app.ads2.AdManager service = app.ads2.AdManager.getInstance();

    AdEventListener listener = new AdEventListener(0) {
      @Override
      public void onInterstitialLoaded(InterstitialAd ad) {
        // Writes into the object the caller already holds, so the caller sees the ad only after
        // this callback runs.
        state.ad = ad;
        state.status = AdStatus.AD_LOADED;
      }

      @Override
      public void onLoadFailed(LoadAdError error) {
        error.getMessage();
      }

      @Override
      public void onShowFailed(AdError error) {
      }
    };
    // The request comes from the ads2 service, and the listener above is wrapped in that package's
    // load listener with the service and context.
    InterstitialAd.load(context, adUnitId, service.buildAdRequest(), new app.ads2.InterstitialLoadListener(service, listener, context));
    return state;
  }

  public void populateNativeAdView(final Activity activity, final NativeAdModel model, FrameLayout adContainer, FrameLayout loadingView) {
    // With no native ad, only the loading view is hidden and the container keeps its current
    // visibility.
    if (model.nativeAd == null) {
      loadingView.setVisibility(View.GONE);
      return;
    }

    // Inflated without a parent; it is attached to the container only after every asset is bound.
    final NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(model.layoutRes, null);
    loadingView.setVisibility(View.GONE);
    adContainer.setVisibility(View.VISIBLE);

    app.ads2.AdManager service = app.ads2.AdManager.getInstance();
    Objects.requireNonNull(service);
    adView.setMediaView(adView.findViewById(R.id.ad_media));
    if (adView.getMediaView() != null) {
      // Sizing runs one second later, giving the media view time to be laid out, and only when the
      // layout has an ad_media view.
      adView.getMediaView().postDelayed(new NativeAdSizer(service, adView), 1000L);
    }
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    // Each asset is bound in its own try block, so a missing or mistyped view skips only that
    // asset and the rest are still filled.
    try {
      ((TextView) adView.getHeadlineView()).setText(model.nativeAd.getHeadline());
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The badge view gets the ads_icon drawable tinted with the theme color.
    TextView adVp = adView.findViewById(R.id.textView3);
    Drawable taDrawable = service.context.getDrawable(R.drawable.ads_icon);
    try {
      // The theme string is parsed as a color; an unparsable value throws and lands in the catch
      // below.
      taDrawable.setColorFilter(Color.parseColor(ads.AdManager.theme), PorterDuff.Mode.SRC_OVER);
    } catch (Exception e) {
      // Theme color could not be parsed: fall back to the default accent color
      e.getMessage();
      taDrawable.setColorFilter(Color.parseColor("#2F6FED"), PorterDuff.Mode.SRC_OVER);
    }

    adVp.setBackground(taDrawable);

    Drawable taDrawableView = service.context.getDrawable(R.drawable.ads_bg_lib);
    try {
      taDrawableView.setColorFilter(Color.parseColor(ads.AdManager.theme), PorterDuff.Mode.SRC_OVER);
    } catch (Exception e) {
      e.getMessage();
      taDrawableView.setColorFilter(Color.parseColor("#2F6FED"), PorterDuff.Mode.SRC_OVER);
    }

    // The call-to-action background is tinted the same way, with the same fallback color.
    adView.findViewById(R.id.ad_call_to_action).setBackground(taDrawableView);

    try {
      if (model.nativeAd.getBody() == null) {
        View bodyView = adView.getBodyView();
        // A missing body becomes INVISIBLE, so its space stays in the layout; a missing icon below
        // is GONE instead and gives up its space.
        bodyView.setVisibility(View.INVISIBLE);
      } else {
        View bodyView = adView.getBodyView();
        bodyView.setVisibility(View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(model.nativeAd.getBody());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (model.nativeAd.getCallToAction() == null) {
        View callToActionView = adView.getCallToActionView();
        // A layout without this view throws here, and the catch below turns that into skipping the
        // asset.
        Objects.requireNonNull(callToActionView);
        callToActionView.setVisibility(View.INVISIBLE);
      } else {
        View callToActionView = adView.getCallToActionView();
        Objects.requireNonNull(callToActionView);
        callToActionView.setVisibility(View.VISIBLE);
        ((TextView) adView.getCallToActionView()).setText(model.nativeAd.getCallToAction());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (model.nativeAd.getIcon() == null) {
        View iconView = adView.getIconView();
        Objects.requireNonNull(iconView);
        iconView.setVisibility(View.GONE);
      } else {
        ((ImageView) adView.getIconView()).setImageDrawable(model.nativeAd.getIcon().getDrawable());
        adView.getIconView().setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (model.nativeAd.getPrice() == null) {
        View priceView = adView.getPriceView();
        Objects.requireNonNull(priceView);
        priceView.setVisibility(View.INVISIBLE);
      } else {
        View priceView = adView.getPriceView();
        Objects.requireNonNull(priceView);
        priceView.setVisibility(View.VISIBLE);
        ((TextView) adView.getPriceView()).setText(model.nativeAd.getPrice());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (model.nativeAd.getStarRating() == null) {
        View starRatingView = adView.getStarRatingView();
        Objects.requireNonNull(starRatingView);
        starRatingView.setVisibility(View.INVISIBLE);
      } else {
        View starRatingView = adView.getStarRatingView();
        Objects.requireNonNull(starRatingView);
        ((RatingBar) starRatingView).setRating(model.nativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (model.nativeAd.getAdvertiser() == null) {
        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
      } else {
        TextView advertiserTextViewbg = adView.findViewById(R.id.ad_advertiser);
        try {
          // The advertiser text takes the theme color, falling back to the same default when
          // parsing fails.
          advertiserTextViewbg.setTextColor(Color.parseColor(ads.AdManager.theme));
        } catch (Exception e) {
          e.getMessage();
          advertiserTextViewbg.setTextColor(Color.parseColor("#2F6FED"));
        }

        ((TextView) adView.getAdvertiserView()).setText(model.nativeAd.getAdvertiser());
        adView.getAdvertiserView().setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Registers the ad with the view after every asset view has been set and filled.
    adView.setNativeAd(model.nativeAd);
    // Clearing first makes a repeat call replace the previous ad rather than stack a second one.
    adContainer.removeAllViews();
    adContainer.addView(adView);
  }
}
