/*
 * Packs many unrelated callbacks into one class by tagging each instance with a kind. Each
 * constructor overload fixes kind and stores two operands in first and second. Every callback
 * casts those operands to the types its kind's constructor takes, so a handler must be registered
 * only where its kind is handled. Kinds 8 and 9 go to b(), 10 to d(), 6 to c(File), 5 to e(), 4
 * and 11 to onComplete, 1 and 2 to onPaidEvent, and 12 to 15 to then. No state is shared between
 * instances beyond the static objects each branch reads.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import minonex.mensuit.photo.editor.NewAds.ConsentManager;
import minonex.mensuit.photo.editor.activity.MainActivity;

import com.facebook.internal.m_2;
import com.facebook.internal.v_2;
import com.facebook.login.p_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.firebase.remoteconfig.internal.c_2;
import com.google.firebase.remoteconfig.internal.d_2;

import i8.s_2;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import l9.i_2;
import l9.j_2;
import l9.z_2;

import app.admodel.AdFormat;
import app.ads2.AppOpenLoadCallback;
import app.ads2.BannerAdListener;

import o9.f_2;

import app.listeners.ModeDispatcher;


import app.graph.o0_2;
import app.graph.r_2;
import app.graph.u_2;

import x4.g_2;

/**
 * Each interface is served by the kinds whose operands match it. A callback invoked on a handler
 * of another kind fails with ClassCastException when first or second is cast.
 */
public final class AdsTaskHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        OnPaidEventListener,
        g_2.a_2, c5.g_2.a_2, v_2.b_2,
        h6.b_2.a_2, f9.a_2.a_3, OnCompleteListener, Continuation {
    /**
     * Fixed by the constructor overload. Switches in b, onPaidEvent and then, and the test in
     * onComplete, pick the branch from it.
     */
    public final int kind;
    /**
     * First operand. Its runtime type depends on kind, so it is read only after a cast in the
     * matching branch.
     */
    public final Object first;
    public final Object second;


    /**
     * Kind 4, the review request's result. Nothing here runs unless the request succeeded.
     */
    public void launchReview(final Task task) {
        // Valid only for kind 4, whose constructor stores a ReviewManager and a MainActivity.
        final ReviewManager reviewManager = (ReviewManager) first;
        final MainActivity activity = (MainActivity) second;
        final int mainCode = MainActivity.INITIAL_CODE;


        // getResult on a failed Task throws, so the ReviewInfo is read only on success. Any
        // failure shows the short toast instead.
        if (task.isSuccessful()) {
            final ReviewInfo info = (ReviewInfo) task.getResult();
            // Play shows its review dialog over the activity; this task completes when it closes.
            final Task<Void> flowController = reviewManager.launchReviewFlow(activity, info);

            // The completion of the review flow goes to the shared ModeDispatcher.modeInit
            // listener rather than being handled here.
            flowController.addOnCompleteListener(ModeDispatcher.modeInit);
        }
        else {
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Kind 0: first is the ConsentManager whose activity is used, and second is the listener
        // wrapped by the adapter.
        final ConsentManager.ConsentListener holder = (ConsentManager.ConsentListener) second;
        final Activity activity = ((ConsentManager)first).activity;

        final ConsentResultAdapter adapter = new ConsentResultAdapter(holder);
        final ConsentForm.OnConsentFormDismissedListener callback = adapter;

        // When consent already allows ad requests, the adapter is called at once with a null
        // error. The listener then sees the same finish call as after a form closed without error,
        // and no form is loaded.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            adapter.onConsentFormDismissed(null);
        } else {
            // Otherwise hand the adapter to the consent SDK and wait for its result
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback::onConsentFormDismissed);
        }
    }

    /**
     * Handles kinds 8 and 9. The default branch serves kind 9, whose constructor stores a Map.
     */
    @Override
    public Object b() {

        switch (kind){
            default:
                final f6.g_2 sessionGlobal = (f6.g_2) first;
                final Map<String, Integer> invalidPayloads = (Map<String, Integer>) second;
                // Fails fast with NullPointerException before the loop if first is null.
                Objects.requireNonNull(sessionGlobal);


                // Each entry passes its Integer value, the INVALID_PAYLOD constant and its String
                // key, in that order. An empty map makes no calls.
                for (final Map.Entry<String, Integer> programId : invalidPayloads.entrySet()) {
                    sessionGlobal.i.f(
                            programId.getValue(), c6.c_2.a_2.INVALID_PAYLOD, programId.getKey());
                }
                break;
            case 8:
                final f6.g_2 event = (f6.g_2) first;
                final Iterable unexpiredImpressions = (Iterable) second;
                // The iterable is handed over whole, not walked here.
                event.c.e(unexpiredImpressions);

                break;
        }
        // Both branches return null, so callers get no value from this continuation.
        return null;
    }

    @Override
    public void c(File file) {
        // Kind 6: both fields are assigned before the runnable runs, so the runnable sees the new
        // media and file.
        final d5.c_2.b_2 slave = (d5.c_2.b_2) first;
        final d5.b_2 androidMedia = (d5.b_2) second;


        slave.g = androidMedia;
        slave.f = file;
        Runnable callback = slave.h;
        // With no runnable attached, the values are only stored for a later reader.
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void d(f9.b_2 value) {
        // Kind 10: the same value goes to firstHandler and then to secondHandler, always in that
        // order.
        final f9.a_2.a_3 firstHandler = (f9.a_2.a_3) first;
        final f9.a_2.a_3 secondHandler = (f9.a_2.a_3) second;
        final f9.a_2.a_3<Object> defaultHandler = s_2.c;
        firstHandler.d(value);
        secondHandler.d(value);
    }


    /**
     * Kind 5. Every Throwable is passed to CrashShieldHandler rather than thrown to the caller.
     */
    public void e() {
        m_2 appSettings = (m_2) first;
        String appId = (String) second;
        final x4.b_2 appEventsManager = x4.b_2.a;
        boolean isAutoLoggingEnabled;
        // If x4.b_2 is already marked as crashing, the whole body is skipped and nothing is
        // logged.
        if (!CrashShieldHandler.isObjectCrashing(x4.b_2.class)) {
            try {

                // A null appSettings counts as false, so nothing is logged without settings.
                isAutoLoggingEnabled = appSettings != null && appSettings.g;
                final u_2 settingsHolder = u_2.a;
                final o0_2 settingsManager = o0_2.a;
                boolean isInBackground;
                // The nested guard gives false if o0_2 is marked crashing or if d() or g.a()
                // throws. A failure here therefore blocks the call below without reaching the
                // outer handler.
                if (!CrashShieldHandler.isObjectCrashing(o0_2.class)) {
                    try {
                        settingsManager.d();
                        isInBackground = o0_2.g.a();
                    } catch (final Throwable error) {
                        CrashShieldHandler.handleThrowable(error, o0_2.class);
                        isInBackground = false;
                    }
                } else {
                    isInBackground = false;
                }

                // appId is passed on only when both flags are true. For example, g true with a
                // false flag skips the call.
                if (isAutoLoggingEnabled && isInBackground) {
                    x4.b_2.a.a(appId);
                }
            } catch (final Throwable error) {
                CrashShieldHandler.handleThrowable(error, x4.b_2.class);
            }
        }

    }


    /**
     * Kind 4 is the review request. For the others the task outcome is not read; the intent is
     * passed on whether or not the task succeeded.
     */
    @Override
    public void onComplete(Task task) {
        // Kind 4 returns right after launchReview, so the cast below never sees a ReviewManager.
        if (kind == 4) {
            launchReview(task);
            return;
        }
        // Every kind other than 4 arrives here, but only kind 11 stores an i_2 and an Intent that
        // cast cleanly.
        final i_2 billingReceiver = (i_2) first;
        final Intent intent = (Intent) second;
        final int code = i_2.h;
        billingReceiver.a(intent);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {

        // All branches send the same four values to AdEventLogger.logPaidEvent. They differ only
        // in where the context comes from and which ad object supplies the unit id and response
        // info.
        switch (kind){
            case 1:
                final Context context;
                final InterstitialAd interstitialAd;
                context = (Context) first;
                interstitialAd = (InterstitialAd) second;

                adValue.getValueMicros();

                final String adUnit = interstitialAd.getAdUnitId();
                final ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                final String mediationId = responseInfo.getMediationAdapterClassName();
                final AdFormat type = AdFormat.INTERSTITIAL;
                app.ads2.AdEventLogger.logPaidEvent(context, adValue, adUnit, mediationId);
                break;
            case 2:
                final BannerAdListener listener;
                final AdView ad;
                listener = (BannerAdListener) first;
                ad = (AdView) second;
                // Throws NullPointerException before listener.adManager is read if first is null.
                Objects.requireNonNull(listener);
                final AdValue adValue2 = adValue;
                adValue2.getValueMicros();
                final Context context2 = listener.adManager.context;
                final String adUnits = ad.getAdUnitId();
                final ResponseInfo responseInfos = ad.getResponseInfo();
                final String mediationIds = responseInfos.getMediationAdapterClassName();
                final AdFormat types = AdFormat.BANNER;
                app.ads2.AdEventLogger.logPaidEvent(context2, adValue, adUnits, mediationIds);
                break;
            // Any kind other than 1 or 2 treats first as an AppOpenLoadCallback, and the context
            // is the application context reached through its manager.
            default:
                final AppOpenLoadCallback callback;
                final AppOpenAd appOpenAd;
                callback = (AppOpenLoadCallback) first;
                appOpenAd = (AppOpenAd) second;
                final Context context3 = callback.manager.application.getApplicationContext();
                final String adUnitId = appOpenAd.getAdUnitId();
                final ResponseInfo responseInfo2 = appOpenAd.getResponseInfo();
                final String mediationAdapterClassName = responseInfo2.getMediationAdapterClassName();
                final AdFormat appOpenType = AdFormat.APP_OPEN;
                app.ads2.AdEventLogger.logPaidEvent(context3, adValue, adUnitId, mediationAdapterClassName);
                break;
        }
    }

    /**
     * Handles kinds 12, 13 and 15 by case. The default branch serves kind 14, whose constructor
     * stores a c_2 and a Map.
     */
    @Override
    public Object then(Task task) {
        switch (kind){
            default:
                final c_2 configHandler = (c_2) first;
                final Map<String, String> map = (Map<String, String>) second;
                int[] array = c_2.k;
                // Returns whatever configHandler.b produces for the task, a fixed 0L and the map,
                // so the chain continues with that value.
                return configHandler.b(task, 0L, map);
            case 13:
                final z_2 registry = (z_2) first;
                final String string = (String) second;
                // The removal runs under the registry's monitor, so it is serialised with other
                // code that locks the same object. The task itself is returned unchanged.
                synchronized (registry) {
                    registry.b.remove(string);
                }
                return task;
            case 15:
                final c_2 fetchHandler = (c_2) first;
                final Date date = (Date) second;
                int[] array2 = c_2.k;
                Objects.requireNonNull(fetchHandler);
                // The fetch outcome becomes a stored status: success gives -1 plus the date's
                // millis, an f_2 exception gives 2, and any other exception gives 1. A failed task
                // with no exception writes nothing.
                if (task.isSuccessful()) {
                    final d_2 metadata = fetchHandler.h;
                    // Each write holds metadata.b, so concurrent status updates do not interleave.
                    // apply saves the edit without waiting for disk.
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                }
                else {
                    final Exception exception = task.getException();
                    if (exception != null) {
                        if (exception instanceof f_2) {
                            final d_2 metadata = fetchHandler.h;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply();
                            }

                        }
                        else {
                            final d_2 metadata = fetchHandler.h;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;

            case 12:
                final Context context2 = (Context) first;
                final Intent intent = (Intent) second;
                Object object = l9.l_2.b;
                // Below Android O, the task passes through untouched whatever its result.
                if (!PlatformVersion.isAtLeastO()) {
                    return task;
                }
                // The result must be an Integer. Only 402 starts l9.l_2.a with this context and
                // intent, continued on j_2.d with r_2.l, and that new task replaces the original.
                // Any other code, such as 200, returns the original task.
                if (((Integer) task.getResult()).intValue() == 402) {
                    Task then = l9.l_2.a(context2, intent).continueWith(j_2.d, r_2.l);
                    return then;
                }
                return task;
        }
    }

    /**
     * Kind 0, used by onConsentInfoUpdateSuccess.
     */
    public AdsTaskHandler(ConsentManager first, ConsentManager.ConsentListener second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 1, the interstitial branch of onPaidEvent. The kind 12 overload also takes a Context
     * first, so the static type of the second argument decides which overload is chosen.
     */
    public AdsTaskHandler(Context first, InterstitialAd second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 2, the banner branch of onPaidEvent.
     */
    public AdsTaskHandler(BannerAdListener first, AdView second) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 4, sent to launchReview by onComplete.
     */
    public AdsTaskHandler(ReviewManager first, MainActivity second) {
        this.kind = 4;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 5, read by e().
     */
    public AdsTaskHandler(m_2 first, String second) {
        this.kind = 5;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 6, read by c(File).
     */
    public AdsTaskHandler(d5.c_2.b_2 first, d5.b_2 second) {
        this.kind = 6;
        this.first = first;
        this.second = second;
    }

    public AdsTaskHandler(com.facebook.login.k_2 first, p_2.d_2 second) {
        this.kind = 7;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 8, the Iterable case of b(). The kind 9 overload differs only by taking a Map.
     */
    public AdsTaskHandler(f6.g_2 first, Iterable second) {
        this.kind = 8;
        this.first = first;
        this.second = second;
    }

    public AdsTaskHandler(f6.g_2 first, Map second) {
        this.kind = 9;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 10, read by d().
     */
    public AdsTaskHandler(f9.a_2.a_3 first, f9.a_2.a_3 second) {
        this.kind = 10;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 11, the non-review path of onComplete.
     */
    public AdsTaskHandler(i_2 first, Intent second) {
        this.kind = 11;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 12, the branch of then that checks the Android O version and result code 402.
     */
    public AdsTaskHandler(Context first, Intent second) {
        this.kind = 12;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 13, removes the string from the registry in then.
     */
    public AdsTaskHandler(z_2 first, String second) {
        this.kind = 13;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 14, reaches the default branch of then.
     */
    public AdsTaskHandler(c_2 first, Map second) {
        this.kind = 14;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 15, records the fetch status and time in then.
     */
    public AdsTaskHandler(c_2 first, Date second) {
        this.kind = 15;
        this.first = first;
        this.second = second;
    }
}
