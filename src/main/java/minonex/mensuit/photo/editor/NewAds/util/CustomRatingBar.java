/*
 * Rebuilds the rating bar's progress drawable so that each star image is drawn as a horizontally
 * repeating bitmap shader inside a rounded rectangle. The progress layers are clipped from the
 * start edge to show the fill. Conversion runs once in the constructor, recursing through wrapped
 * and layered drawables and rasterizing vector stars to bitmaps first. The first bitmap found is
 * kept, and onMeasure uses it so the bar is as wide as that bitmap times the star count.
 */
package minonex.mensuit.photo.editor.NewAds.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import minonex.mensuit.photo.editor.R;

public class CustomRatingBar extends AppCompatRatingBar {
    /**
     * This is the first tile bitmap found during conversion. It stays null when no bitmap or
     * vector layer exists, and measuring is then left to the superclass.
     */
    public Bitmap sourceBitmap;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        // The cast assumes the theme's progress drawable is a LayerDrawable, because only that
        // branch returns one.
        setProgressDrawable((LayerDrawable) convertDrawable(getProgressDrawable(), false));
    }

    private Shape getDrawableShape() {
        // The eight values are x and y radii for the four corners, each 5 px.
        float[] fs = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(fs, null, null);
    }

    @SuppressLint("RestrictedApi")
    public final Drawable convertDrawable(Drawable drawable, boolean cliped) {
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrapperDrawable = (WrappedDrawable)drawable;
            Drawable inner =  wrapperDrawable.getWrappedDrawable();
            if (inner != null) {
                Drawable newInner = convertDrawable(inner, cliped);
                // The old inner drawable's callback is cleared before the swap, so it no longer
                // invalidates the wrapper.
                if (wrapperDrawable.getWrappedDrawable() != null) {
                    wrapperDrawable.getWrappedDrawable().setCallback(null);
                }
                wrapperDrawable.setWrappedDrawable(newInner);
                if (newInner != null) {
                    newInner.setCallback((Drawable.Callback) wrapperDrawable);
                }
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int n = layerDrawable.getNumberOfLayers();
            Drawable[] drawables = new Drawable[n];
            for (int i = 0; i < n; i++) {
                int id = layerDrawable.getId(i);
                // Only the progress and secondaryProgress layers are clipped. The background layer
                // stays whole, so a full row of empty stars shows beneath the fill.
                drawables[i] = convertDrawable(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable newLayerDrawable = new LayerDrawable(drawables);
            // The layer ids are copied so that RatingBar can still find its progress layers by id.
            for (int i = 0; i < n; i++) {
                newLayerDrawable.setId(i, layerDrawable.getId(i));
            }
            drawable = newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tileBitmap = bitmapDrawable.getBitmap();
            if (sourceBitmap == null) {
                sourceBitmap = tileBitmap;
            }
            drawable = new ShapeDrawable(getDrawableShape());
            // REPEAT along x tiles the star across the bar, for example 5 stars of a 48 px tile
            // over 240 px. CLAMP along y repeats the edge pixels.
            Shader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            ((ShapeDrawable) drawable).getPaint().setShader(bitmapShader);
            ((ShapeDrawable) drawable).getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (cliped) {
                // The ClipDrawable shows the fraction of its width set by its level, from 0 to
                // 10000, starting at the start edge.
                drawable = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
            }

        } else if (drawable instanceof VectorDrawable) {
            // A vector star is rasterized and then passed through the bitmap branch.
            drawable = convertDrawable(toBitmapDrawable(drawable), cliped);
        } else if (drawable instanceof VectorDrawableCompat) {
            drawable = convertDrawable(toBitmapDrawable(drawable), cliped);
        }
        return drawable;
    }

    public final BitmapDrawable toBitmapDrawable(Drawable drawable) {
        // The bitmap uses the intrinsic size, so a drawable whose intrinsic width or height is not
        // positive makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sourceBitmap != null) {
            setMeasuredDimension(
                    resolveSizeAndState(sourceBitmap.getWidth() * getNumStars(), widthMeasureSpec, 0),
                    getMeasuredHeight());
        }
    }


}
