/*
 * Holds a listener plus mutable transform values for an image.
 */
package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

public class ImageTransform {
	
	  public ImageTransform.TransformListener listener;

	  public interface TransformListener {
	  }

	  public ImageTransform(TransformListener listener) {
	    this.listener = listener;
	  }

	  public float scale;
	  public float rotation;
	  public float offsetX;
	  public float offsetY;
	  public float opacity;
	  /**
	   * Both pointer ids start at -1; scale, rotation, offsets and opacity start at 0, since
	   * nothing here assigns them.
	   */
	  public int activePointerId = -1;
	  public int secondPointerId = -1;
}
