/*
 * Keeps a handle on the current thumb drawable: the setThumb override passes each new thumb to the
 * superclass and then records it, and getSeekBarThumb returns that recorded drawable.
 */
package minonex.mensuit.photo.editor.Mirror;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarHint extends AppCompatSeekBar {


    public Drawable thumbDrawable;


    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public Drawable getSeekBarThumb(){
        return thumbDrawable;
    }


    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Assigned after the superclass call, so the field always matches the last thumb given to
        // this override.
        thumbDrawable = thumb;
    }
}
