/*
 * Adapts ad load events to an AdCallback: a load failure becomes onError with a wrapped error, and
 * a completed load becomes onSuccess.
 */
package app.ads3;

import app.admodel.AdEventListener;

import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

public class CallbackAdLoader extends AdEventListener {

  public final AdCallback callback;

  /**
   * The loader argument is not kept.
   */
  public CallbackAdLoader(AdManager loader, AdCallback callback) {
    super(0);
    this.callback = callback;
  }

  @Override
  public void onAdRequested() {
    // Throws at once if no callback was given.
    Objects.requireNonNull(this.callback);
  }

  @Override
  public void onLoadFailed(LoadAdError error) {
    this.callback.onError(new AdErrorWrapper(error));
  }

  @Override
  public void onAdLoaded() {
    this.callback.onSuccess();
  }
}
