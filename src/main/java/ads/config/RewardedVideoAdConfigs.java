/*
 * Static pass-throughs that return the rewarded video ad API object's own load-config and
 * show-config builders by calling straight through to it.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public final class RewardedVideoAdConfigs {
  public static Ad.LoadConfigBuilder loadConfig(RewardedVideoAdApi rewardedVideoAdApi) {
    return rewardedVideoAdApi.buildLoadAdConfig();
  }

  public static FullScreenAd.ShowConfigBuilder showConfig(RewardedVideoAdApi rewardedVideoAdApi) {
    return rewardedVideoAdApi.buildShowAdConfig();
  }
}
