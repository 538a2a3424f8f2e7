package admodel;

/**
 * Load state of a preloaded ad.
 */
public enum AdStatus {
    AD_INIT,
    AD_LOADED
}
