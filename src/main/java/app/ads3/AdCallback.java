/*
 * No-op base for ad event callbacks: subclasses override only the events they care about.
 */
package app.ads3;

public class AdCallback {
  public void onError(AdErrorWrapper error) {
  }

  public void onShowError(AdErrorWrapper error) {
  }

  public void onSuccess() {
  }

  public void onDismissed() {
  }

  public void onImpression() {
  }
}
