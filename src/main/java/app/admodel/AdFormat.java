package app.admodel;

/**
 * The ad format a paid event is reported for.
 */
public enum AdFormat {
    INTERSTITIAL,
    BANNER,
    APP_OPEN,
    NATIVE
}
