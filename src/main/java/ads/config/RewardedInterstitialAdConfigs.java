/*
 * Static pass-throughs that return the load-config and show-config builders of the given rewarded
 * interstitial ad API object by calling straight through to it.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

public final class RewardedInterstitialAdConfigs {
  public static Ad.LoadConfigBuilder loadConfig(RewardedInterstitialAdApi rewardedInterstitialAdApi) {
    return rewardedInterstitialAdApi.buildLoadAdConfig();
  }

  public static FullScreenAd.ShowConfigBuilder showConfig(RewardedInterstitialAdApi rewardedInterstitialAdApi) {
    return rewardedInterstitialAdApi.buildShowAdConfig();
  }
}
