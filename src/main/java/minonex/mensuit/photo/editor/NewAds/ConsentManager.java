package minonex.mensuit.photo.editor.NewAds;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzc;

import consentinfo.ConsentInfo;

public class ConsentManager {

    public final Activity activity;
    public final ConsentInfo consentInformation;

    public ConsentManager(Activity activity) {
        this.activity = activity;
        // The consent info is looked up once, for this activity, when the manager is built.
        this.consentInformation = zzc.zza(activity).zzb();
    }

    public interface ConsentListener {
    }
}
