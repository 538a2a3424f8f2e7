package adstats;

/**
 * Process-wide ad revenue total and build variant.
 */
public class RevenueStats {
    public static float totalRevenue = 0f;
    public static Boolean variantDev = false;
}
