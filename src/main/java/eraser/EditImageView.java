package eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The eraser's drawing view. It shows a working copy of the photo. Mode 1 (manual) clears the
 * pixels under a cursor drawn `offset` pixels above the finger, mode 2 (auto) clears the touched
 * colour and its neighbours within `threshold`, mode 4 (restore) paints the original back, mode 5
 * shows the photo faded (the preview under the main view) and mode 0 leaves touches to the layout.
 * Every stroke is one history entry; historyIndex is the last one drawn.
 */
public class EditImageView extends ImageView {
    public static final int MODE_NONE = 0;
    public static final int MODE_MANUAL = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_RESTORE = 4;
    public static final int MODE_PREVIEW = 5;

    /** Tells the screen whether an undo (onHistoryChanged) or a redo (onHistoryEnd) is possible. */
    public interface EraseStateListener {
        void onHistoryEnd(boolean canRedo);

        void onHistoryChanged(boolean canUndo);
    }

    /** One stroke: the tool, its brush and the path (or, for auto, the point) it touched. */
    public static class Stroke {
        public final int mode;
        public final float radius;
        public final int threshold;
        public final float x;
        public final float y;
        public final Path path = new Path();

        public Stroke(int mode, float radius, int threshold, float x, float y) {
            this.mode = mode;
            this.radius = radius;
            this.threshold = threshold;
            this.x = x;
            this.y = y;
        }
    }

    public final ArrayList<Stroke> history = new ArrayList<>();
    public int historyIndex = -1;
    // The photo as it was loaded: undo and redo replay the history over it, restore paints it back.
    public Bitmap originalBitmap;
    public EraseStateListener eraseStateListener;

    private Bitmap bitmap;
    private Canvas canvas;
    private int mode;
    private int offset;
    private int radius = 28;
    private int threshold = 30;
    private boolean editEnabled;
    private Stroke stroke;
    private float touchX;
    private float touchY;
    private final Paint erasePaint = brush();
    private final Paint restorePaint = brush();
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditImageView(Context context) {
        super(context);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setColor(Color.RED);
    }

    private static Paint brush() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /** Shows an editable copy of the bitmap; the first bitmap set is kept as the original. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            bitmap = null;
            canvas = null;
            super.setImageBitmap(null);
            return;
        }
        if (originalBitmap == null) {
            originalBitmap = bm;
        }
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        // A copy of a JPEG keeps its "opaque" flag; erased pixels must stay transparent when drawn and saved.
        bitmap.setHasAlpha(true);
        canvas = new Canvas(bitmap);
        super.setImageBitmap(bitmap);
    }

    /** Draws the history up to historyIndex over the current image. */
    public void refresh() {
        if (canvas != null) {
            for (int i = 0; i <= historyIndex && i < history.size(); i++) {
                draw(history.get(i));
            }
        }
        invalidate();
    }

    public void setMODE(int mode) {
        this.mode = mode;
        setImageAlpha(mode == MODE_PREVIEW ? 110 : 255);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    private boolean drawing() {
        return mode == MODE_MANUAL || mode == MODE_AUTO || mode == MODE_RESTORE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editEnabled || canvas == null || !drawing()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        float x = touchX;
        float y = touchY - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke drops the entries that were undone.
                while (history.size() > historyIndex + 1) {
                    history.remove(history.size() - 1);
                }
                stroke = new Stroke(mode, radius, threshold, x, y);
                stroke.path.moveTo(x, y);
                stroke.path.lineTo(x, y);
                history.add(stroke);
                historyIndex = history.size() - 1;
                draw(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null && stroke.mode != MODE_AUTO) {
                    stroke.path.lineTo(x, y);
                    draw(stroke);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stroke = null;
                if (eraseStateListener != null) {
                    eraseStateListener.onHistoryChanged(true);
                    eraseStateListener.onHistoryEnd(false);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void draw(Stroke s) {
        if (s.mode == MODE_AUTO) {
            clearSimilar(s);
            return;
        }
        Paint paint = erasePaint;
        if (s.mode == MODE_RESTORE) {
            paint = restorePaint;
            paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        paint.setStrokeWidth(s.radius * 2);
        canvas.drawPath(s.path, paint);
    }

    /** Clears the touched pixel and every pixel joined to it whose colour is within the threshold. */
    private void clearSimilar(Stroke s) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int x0 = (int) s.x;
        int y0 = (int) s.y;
        if (x0 < 0 || y0 < 0 || x0 >= w || y0 >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int target = pixels[y0 * w + x0];
        if (Color.alpha(target) == 0) {
            return;
        }
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y0 * w + x0;
        seen[y0 * w + x0] = true;
        while (top > 0) {
            int p = stack[--top];
            pixels[p] = Color.TRANSPARENT;
            int x = p % w;
            int y = p / w;
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int q : next) {
                if (q >= 0 && !seen[q] && similar(pixels[q], target, s.threshold)) {
                    seen[q] = true;
                    stack[top++] = q;
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static boolean similar(int color, int target, int threshold) {
        return Color.alpha(color) != 0
                && Math.abs(Color.red(color) - Color.red(target)) <= threshold
                && Math.abs(Color.green(color) - Color.green(target)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(target)) <= threshold;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // The cursor shows where the finger works, offset above it.
        if (stroke != null && editEnabled && drawing()) {
            c.drawCircle(touchX, touchY - offset, radius, cursorPaint);
            c.drawLine(touchX, touchY, touchX, touchY - offset, cursorPaint);
        }
    }
}
