package app.ads;

import minonex.mensuit.photo.editor.NewAds.ConsentManager;

import callbacks.ConsentCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The call below casts holder to ConsentCallback; any other listener type throws ClassCastException.
 */
public final class ConsentResultAdapter implements ConsentForm.OnConsentFormDismissedListener {
  public final ConsentManager.ConsentListener holder;

  public ConsentResultAdapter(ConsentManager.ConsentListener holder) {
    this.holder = holder;
  }

  @Override
  public final void onConsentFormDismissed(FormError formError) {
    ((ConsentCallback) holder).onConsentFinished(formError);
  }
}
