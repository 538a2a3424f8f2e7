/*
 * Adapts a View's accessibility pane title, through ViewCompat, to the ViewProperties.Property
 * interface as a CharSequence.
 */
package app.viewprops;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

public class TextViewProperty extends ViewProperties.Property {
  /**
   * Both a first and a last revision bound the range in which this property applies.
   */
  public TextViewProperty(int id, Class type, int firstRevision, int lastRevision) {
    super(id, type, firstRevision, lastRevision);
  }

  @Override
  public Object getValue(View view) {
    return ViewCompat.getAccessibilityPaneTitle(view);
  }

  @Override
  public void setValue(View view, Object value) {
    ViewCompat.setAccessibilityPaneTitle(view, (CharSequence) value);
  }

  @Override
  public boolean isDifferent(Object a, Object b) {
    // Compares text content, not object identity, so two different objects holding the same
    // characters are not different, and two nulls count as equal.
    return !TextUtils.equals((CharSequence) a, (CharSequence) b);
  }
}
