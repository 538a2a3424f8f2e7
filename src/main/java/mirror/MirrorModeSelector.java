/*
 * Fills a horizontal row with one square tile per entry of an image table and reports taps through
 * a callback. setChoices must be called to show anything: it clears the row, builds a text tile
 * for a 0 entry and an image tile otherwise, and ties each tile to its index.
 */
package mirror;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import minonex.mensuit.photo.editor.R;

/**
 * A strip of frame choices, one per entry of the image table; a tap reports its index.
 */
public class MirrorModeSelector extends LinearLayout {

    public interface MirrorModeCallback {
        void onModeSelected(int i);
    }

    public MirrorModeCallback callback;

    public MirrorModeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each call replaces all earlier tiles and the stored callback; tiles are 64 dp squares with
     * an 8 dp margin on every side.
     */
    public void setChoices(int[] images, MirrorModeCallback callback) {
        this.callback = callback;
        removeAllViews();
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        int margin = size / 8;
        for (int i = 0; i < images.length; i++) {
            View item;
            // Entry 0 holds no drawable: it is the "None" choice.
            if (images[i] == 0) {
                TextView text = new TextView(getContext());
                text.setText(R.string.mirror_none);
                text.setTextColor(Color.BLACK);
                text.setGravity(Gravity.CENTER);
                item = text;
            } else {
                ImageView image = new ImageView(getContext());
                image.setImageResource(images[i]);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                item = image;
            }
            item.setBackgroundColor(Color.LTGRAY);
            // A final copy of the loop index, so each tile reports its own position.
            final int mode = i;
            // The field is read when the tap happens, so a callback set later is the one that is
            // told.
            item.setOnClickListener(v -> this.callback.onModeSelected(mode));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(item, params);
        }
    }
}
