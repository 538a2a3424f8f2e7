/*
 * Adapts a View's accessibility-heading flag, through ViewCompat, to the ViewProperties.Property
 * interface, reading and writing it as a Boolean.
 */
package app.viewprops;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ToggleViewProperty extends ViewProperties.Property {
  public ToggleViewProperty(int id, Class type, int firstRevision) {
    // Only a first revision is passed on, with no last revision.
    super(id, type, firstRevision);
  }

  @Override
  public Object getValue(View view) {
    return ViewCompat.isAccessibilityHeading(view);
  }

  @Override
  public void setValue(View view, Object value) {
    ViewCompat.setAccessibilityHeading(view, (Boolean) value);
  }

  @Override
  public boolean isDifferent(Object a, Object b) {
    // Boolean values are compared with the base class's booleansEqual.
    return !booleansEqual((Boolean) a, (Boolean) b);
  }
}
