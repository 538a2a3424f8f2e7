// Stand-in for the Facebook Audience Network SDK types named in ads/config (com.facebook.ads, not served here).
package com.facebook.ads;

public interface FullScreenAd extends Ad {
    interface ShowAdConfig {}

    interface ShowConfigBuilder {
        ShowAdConfig build();
    }
}
