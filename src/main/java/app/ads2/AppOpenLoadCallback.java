/*
 * App-open load callback that only carries a reference to its AppOpenManager.
 */
package app.ads2;

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public AppOpenManager manager;
}
