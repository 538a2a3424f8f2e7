/*
 * Wraps an activity together with the UMP consent information, which is looked up once in the
 * constructor; ConsentListener declares no methods.
 */
package minonex.mensuit.photo.editor.NewAds;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {

    public final Activity activity;
    public final ConsentInformation consentInformation;

    public ConsentManager(Activity activity) {
        this.activity = activity;
        // Fetched eagerly so callers can use the field directly to request consent updates.
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    public interface ConsentListener {
    }
}
