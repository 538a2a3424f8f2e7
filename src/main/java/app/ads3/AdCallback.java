package app.ads3;

import androidx.fragment.app.h0_2;

/**
 * Subclasses override the hooks they need; most default to doing nothing.
 */
public class AdCallback {
  public void onError(h0_2 error) {
  }

  public void onShowError(h0_2 error) {
  }

  public void onSuccess() {
  }

  public void onDismissed() {
  }

  public void onImpression() {
  }
}
