/*
 * Static pass-throughs that return the interstitial ad API object's own load-config and
 * show-config builders by calling straight through to it.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public final class InterstitialAdConfigs {
  public static Ad.LoadConfigBuilder loadConfig(InterstitialAdApi interstitialAdApi) {
    return interstitialAdApi.buildLoadAdConfig();
  }

  public static FullScreenAd.ShowConfigBuilder showConfig(InterstitialAdApi interstitialAdApi) {
    return interstitialAdApi.buildShowAdConfig();
  }
}
