/*
 * Keeps a stack of sticker bitmaps, each placed by its own matrix, draws them in order and, when
 * unlocked, edits the selected one by touch. addSticker appends a bitmap and a centring matrix at
 * the same index of two parallel lists and selects it; onDraw paints every sticker and, for the
 * selection, an outline with a delete dot on the top-left corner and a scale dot on the
 * bottom-right. onTouchEvent picks the handle or the topmost sticker under the finger on
 * ACTION_DOWN, then changes that sticker's matrix on ACTION_MOVE, using the corners and hit tests
 * shared with drawing.
 */
package minonex.mensuit.photo.editor.sticker.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The editors' sticker layer over the photo: stickers and text that the user moves (drag), scales
 * and rotates (the bottom-right handle) and deletes (the top-left handle) with touch. While
 * {@link #locked} is true no handles are drawn and touches pass through, so a saved image carries
 * none.
 */
public class StickerView extends View {
    /**
     * Touch radius in pixels around a handle's centre; the dots are drawn at half this radius, so
     * the touch area reaches past the visible dot.
     */
    private static final float HANDLE = 36f;

    // true = locked: no handles drawn, no touch editing
    public boolean locked = true;

    /**
     * Entry i of bitmaps and entry i of matrices describe the same sticker; every add and remove
     * touches both lists together.
     */
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private final ArrayList<Matrix> matrices = new ArrayList<>();
    /**
     * Index of the selected sticker in both lists, or -1 when none is selected.
     */
    private int current = -1;
    private int touchMode; // 0 none, 1 drag, 2 scale and rotate
    /**
     * Previous touch point; each move applies only the change since this point.
     */
    private float lastX, lastY;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.rgb(229, 57, 53));
        scalePaint.setColor(Color.rgb(47, 111, 237));
    }

    /** Adds a sticker in the middle of the layer, at most half its width, and selects it. */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Before layout the size is 0, so a size of twice the bitmap is used: for an 800 px wide
        // bitmap that gives 1600, scale min(1, 800/800) = 1 and a left offset of (1600 - 800) / 2
        // = 400.
        float width = getWidth() > 0 ? getWidth() : bitmap.getWidth() * 2f;
        float height = getHeight() > 0 ? getHeight() : bitmap.getHeight() * 2f;
        // Shrinks only, never enlarges: in a 1080 px view an 800 px bitmap gets min(1, 540/800) =
        // 0.675, drawn 540 px wide at x = 270.
        float scale = Math.min(1f, width / 2f / bitmap.getWidth());
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        bitmaps.add(bitmap);
        matrices.add(matrix);
        current = bitmaps.size() - 1;
        invalidate();
    }

    public int getStickerCount() {
        return bitmaps.size();
    }

    /**
     * Returns the corners top-left, top-right, bottom-right, bottom-left as x,y pairs in view
     * coordinates, so c[0..1] is the delete corner and c[4..5] the scale corner.
     */
    private float[] corners(int index) {
        Bitmap bitmap = bitmaps.get(index);
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrices.get(index).mapPoints(points);
        return points;
    }

    /**
     * Maps the touch back into the bitmap's own pixels with the inverse matrix, so a rotated or
     * scaled sticker is hit-tested by its real shape rather than a bounding box.
     */
    private boolean contains(int index, float x, float y) {
        Matrix inverse = new Matrix();
        matrices.get(index).invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        Bitmap bitmap = bitmaps.get(index);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private static boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= HANDLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stickers later in the list are painted over earlier ones, which is why hit tests search
        // from the end.
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), matrices.get(i), bitmapPaint);
        }
        if (!locked && current >= 0) {
            float[] c = corners(current);
            // Joins each corner to the next; the % 8 wraps the last edge from bottom-left back to
            // top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], linePaint);
            }
            canvas.drawCircle(c[0], c[1], HANDLE / 2f, deletePaint);
            canvas.drawCircle(c[4], c[5], HANDLE / 2f, scalePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to whatever lies beneath or around the view.
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                if (current >= 0) {
                    float[] c = corners(current);
                    // The delete handle is tested before the scale handle and before any sticker
                    // body, so a tap on it removes the selection even where another sticker
                    // overlaps.
                    if (near(x, y, c[0], c[1])) {
                        bitmaps.remove(current);
                        matrices.remove(current);
                        current = -1;
                        invalidate();
                        return true;
                    }
                    if (near(x, y, c[4], c[5])) {
                        touchMode = 2;
                    }
                }
                // With no handle hit, the search runs from the top sticker down so the visible one
                // wins; a tap on empty space leaves nothing selected.
                if (touchMode == 0) {
                    current = -1;
                    for (int i = bitmaps.size() - 1; i >= 0; i--) {
                        if (contains(i, x, y)) {
                            current = i;
                            touchMode = 1;
                            break;
                        }
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Claiming the gesture only when a sticker is selected is what makes later MOVE
                // events arrive here.
                return current >= 0;
            case MotionEvent.ACTION_MOVE:
                if (current < 0) {
                    return false;
                }
                Matrix matrix = matrices.get(current);
                if (touchMode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == 2) {
                    float[] c = corners(current);
                    // The midpoint of the top-left/bottom-right diagonal stays the sticker's
                    // centre under any combination of scale, rotation and translation.
                    float cx = (c[0] + c[4]) / 2f;
                    float cy = (c[1] + c[5]) / 2f;
                    double before = Math.hypot(lastX - cx, lastY - cy);
                    // Skips the ratio when the last point sits within 1 px of the centre, where
                    // dividing would give a huge or infinite scale; moving from 100 px to 150 px
                    // away scales by 1.5.
                    if (before > 1) {
                        float scale = (float) (Math.hypot(x - cx, y - cy) / before);
                        matrix.postScale(scale, scale, cx, cy);
                    }
                    // Rotates by the change in the finger's angle around the centre since the
                    // previous event.
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postRotate(degrees, cx, cy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the handle or drag mode; the selection
                // stays.
                touchMode = 0;
                return current >= 0;
        }
    }
}
