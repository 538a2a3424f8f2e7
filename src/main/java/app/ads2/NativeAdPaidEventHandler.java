package app.ads2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import app.admodel.AdFormat;
import app.cursor.CursorReader;
import app.encoding.Encoding;
import app.result.Result;
import app.store.QueryRunner;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Map;

/**
 * The same four fields serve two roles, each with its own constructor. As a paid-event listener
 * they hold an AdManager, a Context, an ad unit id and a NativeAd. As a query callback (apply) they
 * hold a QueryRunner, a Map, the SQL text and a Result.Builder.
 */
public final class NativeAdPaidEventHandler implements OnPaidEventListener, QueryRunner.Callback {
    public final Object context;

    public final Object listener;

    public final String adUnitId;

    public final Object nativeAd;

    public NativeAdPaidEventHandler(Object listener, Context context, String adUnitId, NativeAd nativeAd) {
        this.listener = listener;
        this.context = context;
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    public NativeAdPaidEventHandler(QueryRunner listener, Map context, String sql, Result.Builder nativeAd) {
        this.listener = listener;
        this.context = context;
        this.adUnitId = sql;
        this.nativeAd = nativeAd;
    }

    @Override
    public Object apply(Object param) {
        QueryRunner listener = (QueryRunner) this.listener;
        String adUnitId = this.adUnitId;
        Map context = (Map) this.context;
        Result.Builder nativeAd = (Result.Builder) this.nativeAd;
        SQLiteDatabase param1 = (SQLiteDatabase) param;
        Encoding encoding = QueryRunner.encoding;
        // adUnitId is used as the SQL text, with no bind arguments.
        return QueryRunner.withCursor(
                param1.rawQuery(adUnitId, new String[0]),
                new CursorReader(listener, context, nativeAd)
        );
    }

    /**
     * Raises manager.paidEventCount by one per event. It then forwards the value, ad unit id and
     * mediation adapter class name to AdEventLogger.logPaidEvent.
     */
    @Override
    public void onPaidEvent(AdValue value) {
        AdManager manager = (AdManager) listener;
        Context context = (Context) this.context;
        String adUnitId = this.adUnitId;
        NativeAd nativeAd = (NativeAd) this.nativeAd;

        value.getValueMicros();
        manager.paidEventCount++;
        String mediationAdapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        AdFormat format = AdFormat.NATIVE;
        AdEventLogger.logPaidEvent(context, value, adUnitId, mediationAdapterClassName);
    }
}
