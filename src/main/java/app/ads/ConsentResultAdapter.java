package app.ads;

import minonex.mensuit.photo.editor.NewAds.ConsentManager;

import z7.e_2;

/**
 * The call below casts holder to r0.b_2; any other listener type throws ClassCastException.
 */
public final class ConsentResultAdapter implements z7.b_2.a_2 {
  public final ConsentManager.ConsentListener holder;

  public ConsentResultAdapter(ConsentManager.ConsentListener holder) {
    this.holder = holder;
  }

  @Override
  public final void a(e_2 formError) {
    ((r0.b_2) holder).f(formError);
  }
}
