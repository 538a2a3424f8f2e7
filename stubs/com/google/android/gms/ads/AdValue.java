// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): no ad is ever
// filled or shown; every load ends in "no fill" through its failure callback.
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() { return valueMicros; }
}
