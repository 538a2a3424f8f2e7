/*
 * Splash screen that applies the saved language, resets shared ad flags and then moves on to
 * either the main screen or the language picker. Online, it first asks UMP for a consent update
 * through AdsTaskHandler and ConsentCallback. Offline, it skips consent and navigates after a
 * fixed 1.5 second delay. initRemoteConfig fetches Firebase Remote Config and also schedules
 * navigation after 1.5 seconds. navigateNext picks the target from the language-chosen flag and
 * logs a Facebook app event.
 */
package minonex.mensuit.photo.editor.NewAds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.LanguageActivity;
import minonex.mensuit.photo.editor.activity.MainActivity;

import androidx.core.view.WindowInsetsControllerCompat;

import callbacks.ConsentCallback;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.ump.ConsentRequestParams;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdsTaskHandler;
import app.ads.SplashFetchListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SpleshActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public FirebaseRemoteConfig remoteConfig;
    public SharedPreferences languagePrefs;
    public SharedPreferences.Editor languagePrefsEditor;
    public ConsentManager consentManager;
    public boolean languageChosen;

    @Override
    public void onBackPressed() {
        // Back on the splash ends the whole process instead of just finishing this activity.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and setContentView, so the layout inflates
        // in the saved language; an empty string is passed when none was stored.
        languagePrefs = getSharedPreferences("language_change", Context.MODE_PRIVATE);
        String my_lang = languagePrefs.getString("check_language", "");

        languagePrefsEditor = languagePrefs.edit();

        // This flag alone decides, in navigateNext, whether the main screen or the language screen
        // opens next.
        languageChosen = languagePrefs.getBoolean("checkkk", false);

        AdManager.setLocale(my_lang, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // These static AdManager flags are cleared on every splash launch so state from an earlier
        // session does not carry over.
        AdManager.configLoaded = false;
        AdManager.remoteFlag = false;
        AdManager.interstitialRequested = false;

        if (AdManager.isNetworkAvailable(this)) {
            consentManager = new ConsentManager(this);

            final ConsentCallback activityWrapper = new ConsentCallback(this);

            ConsentRequestParams.Builder paramsBuilder = new ConsentRequestParams.Builder();
            paramsBuilder.setTagForUnderAgeOfConsent(false);
            ConsentRequestParams params = paramsBuilder.build();

            // Asks for a consent info update; AdsTaskHandler gets the manager and wrapper for the
            // success path, and a second ConsentCallback wraps the first for the failure path.
            consentManager.consentInformation.requestConsentInfoUpdate(this, params,
                    new AdsTaskHandler(consentManager, activityWrapper),
                    new ConsentCallback(activityWrapper));
        } else {
            // Without a network the consent step is skipped entirely and navigation happens after
            // 1500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateNext(SpleshActivity.this, 2);
                }
            }, 1500);

        }
    }

    public final void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets every fetch reach the server instead of using cached
        // values; the XML defaults apply until a fetch activates.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build();
        remoteConfig.setDefaultsAsync(R.xml.myconfigvalues);
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SplashFetchListener(this));

        // Navigation is timed independently of the fetch, so the next screen opens after 1500 ms
        // whether or not SplashFetchListener has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext(SpleshActivity.this, 2);
            }
        }, 1500);
    }

    // Opens the next screen and logs the splash event
    public static void navigateNext(SpleshActivity activity, int requestCode) {
        if (activity.languageChosen) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            // The click count is set to 10 only on the first-run path to the language screen.
            AdManager.minClickCount = 10;
            activity.startActivity(new Intent(activity, LanguageActivity.class));
        }

        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            // The event is logged only when the crash shield has not flagged the logger; anything
            // logEvent throws is handed back to the shield.
            if (!CrashShieldHandler.isObjectCrashing(logger)) {
                try {
                    String eventName = "app: Splesh";
                    logger.logEvent(eventName, null);
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, logger);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume: a white status bar with light-status-bar appearance, meaning
        // dark icons.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        windowInsetsController.setAppearanceLightStatusBars(true);
    }
}
