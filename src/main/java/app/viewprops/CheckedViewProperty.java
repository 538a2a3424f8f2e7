/*
 * Adapts the screen-reader-focusable flag of a View, through ViewCompat, to the
 * ViewProperties.Property interface, reading and writing it as a Boolean.
 */
package app.viewprops;

import android.view.View;

import androidx.core.view.ViewCompat;

public class CheckedViewProperty extends ViewProperties.Property {
  /**
   * Only a first revision is passed on, with no last revision.
   */
  public CheckedViewProperty(int id, Class type, int firstRevision) {
    super(id, type, firstRevision);
  }

  @Override
  public Object getValue(View view) {
    return ViewCompat.isScreenReaderFocusable(view);
  }

  @Override
  public void setValue(View view, Object value) {
    ViewCompat.setScreenReaderFocusable(view, (Boolean) value);
  }

  @Override
  public boolean isDifferent(Object a, Object b) {
    // Boolean values are compared with the base class's booleansEqual.
    return !booleansEqual((Boolean) a, (Boolean) b);
  }
}
