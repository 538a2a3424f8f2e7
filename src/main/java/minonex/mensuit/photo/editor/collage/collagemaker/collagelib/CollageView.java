/*
 * Each Item pairs a bitmap with an ImageTransform and a fixed slot, and the list order is the draw
 * order. onMeasure sizes the view to the chosen ratio. Each draw rebuilds one shared matrix per
 * item from its slot's cell and its transform: the grid clips the photo to its cell, while the
 * scrapbook draws a white frame and the photo in the photo's own rotated space. Touches hit-test
 * the items from last to first, and the scrapbook moves the touched item to the end so it draws on
 * top. render redraws the whole view into a larger bitmap for saving.
 */
package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage canvas. The photos sit in a grid of cells (the photo editor's one photo fills the
 * canvas); in the scrapbook each photo is framed and placed freely, the touched one on top. Each
 * photo is moved with one finger and scaled and rotated with two.
 */
public class CollageView extends View implements ImageTransform.TransformListener {

    // Canvas ratios (width, height), in the order of the ratio strip's icons.
    public static final int[][] RATIOS = {{1, 1}, {4, 5}, {3, 4}, {9, 16}, {4, 3}, {16, 9}};
    // Border around each photo as a part of the canvas width, in the order of the size strip's icons.
    public static final float[] BORDERS = {0f, 0.01f, 0.02f, 0.035f, 0.05f};

    /**
     * One photo on the canvas. Its transform holds only the user's changes, applied on top of the
     * size fitted to its cell.
     */
    public static class Item {
        public final Bitmap bitmap;
        public final ImageTransform transform;
        // The cell the photo starts from; it stays when the scrapbook brings the photo to the top.
        public final int slot;

        Item(Bitmap bitmap, ImageTransform transform, int slot) {
            this.bitmap = bitmap;
            this.transform = transform;
            this.slot = slot;
        }
    }

    /**
     * Drawn first to last, and hit-tested last to first, so a later item lies over an earlier one.
     */
    public final List<Item> items = new ArrayList<>();
    public boolean scrapbook;
    /**
     * Defaults match RATIOS[0].
     */
    public int ratioWidth = 1;
    public int ratioHeight = 1;
    /**
     * A fraction of the view width, so 0.02 on a 1000 px wide view gives 20 px.
     */
    public float border = BORDERS[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch objects: buildMatrix and cellRect leave their results here, and onDraw and findItem
     * read them straight after.
     */
    private final Matrix matrix = new Matrix();
    private final RectF cell = new RectF();
    /**
     * Index into items of the photo being dragged, or -1 when there is none.
     */
    private int touched = -1;
    private float lastX, lastY, lastDistance, lastAngle;

    public CollageView(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
    }

    public void setPhotos(List<Bitmap> bitmaps, boolean scrapbook) {
        this.scrapbook = scrapbook;
        // All earlier photos and their edits are dropped.
        items.clear();
        for (int i = 0; i < bitmaps.size(); i++) {
            ImageTransform transform = new ImageTransform(this);
            // Scale 1 keeps the photo at the base size buildMatrix fits to its cell.
            transform.scale = 1f;
            transform.opacity = 1f;
            // Scrapbook photos start slightly turned, one way and the other.
            transform.rotation = scrapbook ? (i % 2 == 0 ? -6f : 6f) : 0f;
            // The slot starts as the photo's index and keeps that cell even when the scrapbook
            // reorders items.
            items.add(new Item(bitmaps.get(i), transform, i));
        }
        invalidate();
    }

    public void applyRatio(int position) {
        ratioWidth = RATIOS[position][0];
        ratioHeight = RATIOS[position][1];
        // The measured size depends on the ratio, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void applySize(int position) {
        border = BORDERS[position];
        // The border changes only what is drawn, not the view's size.
        invalidate();
    }

    /** Draws the collage at the given width (the height follows the ratio). */
    public Bitmap render(int outWidth) {
        // Example: a 540x675 view rendered at 1080 gives scale 2 and a 1080x1350 bitmap; draw then
        // replays the background and onDraw at twice the size.
        float scale = (float) outWidth / getWidth();
        Bitmap out = Bitmap.createBitmap(outWidth, Math.round(getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(scale, scale);
        draw(canvas);
        return out;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size of the chosen ratio that fits the space given.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1080x1500 available at 4:5 gives 5400 against 6000, so the height becomes
        // 1080*5/4=1350; at 16:9 in 1080x500 the width becomes 500*16/9=888, because integer
        // division truncates.
        if (width * ratioHeight > height * ratioWidth) {
            width = height * ratioWidth / ratioHeight;
        } else {
            height = width * ratioHeight / ratioWidth;
        }
        setMeasuredDimension(width, height);
    }

    // Cell of the given slot: as square a grid as the count allows, the last row's cells widened to fill it.
    private void cellRect(int slot, RectF out) {
        int count = items.size();
        // Only called for an existing item, so count is at least 1. Example: 5 photos give cols=3
        // and rows=2, and slot 4 sits in the last row, which holds 5-3=2 cells.
        int cols = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + cols - 1) / cols;
        int row = slot / cols;
        int inRow = row == rows - 1 ? count - row * cols : cols;
        int col = slot % cols;
        float gap = border * getWidth();
        float cellWidth = (getWidth() - gap) / inRow;
        float cellHeight = (getHeight() - gap) / rows;
        // Each cell is inset by the gap on its top and left only, so the last column and the last
        // row leave one gap at the right and bottom. Example: width 1000 and border 0.01 give gap
        // 10 and cellWidth 495, so slot 4 spans x 505 to 990.
        out.set(gap + col * cellWidth, gap + row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight);
    }

    private void buildMatrix(Item item) {
        cellRect(item.slot, cell);
        float width = item.bitmap.getWidth();
        float height = item.bitmap.getHeight();
        // A grid photo covers its cell; a scrapbook photo fits inside it.
        float base = scrapbook
                ? 0.9f * Math.min(cell.width() / width, cell.height() / height)
                : Math.max(cell.width() / width, cell.height() / height);
        ImageTransform transform = item.transform;
        // The photo is centred on the origin, so the scale and rotation below turn it about its
        // own centre before it is moved to the cell centre plus the user's offset.
        matrix.setTranslate(-width / 2f, -height / 2f);
        matrix.postScale(base * transform.scale, base * transform.scale);
        matrix.postRotate(transform.rotation);
        matrix.postTranslate(cell.centerX() + transform.offsetX, cell.centerY() + transform.offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#F2F2F2"));
        for (Item item : items) {
            buildMatrix(item);
            // An opacity of 1 gives alpha 255.
            paint.setAlpha((int) (255 * item.transform.opacity));
            canvas.save();
            if (scrapbook) {
                canvas.concat(matrix);
                // mapRadius(1) gives the matrix's overall scale, so dividing converts the
                // on-screen border into bitmap pixels and the frame looks the same width at any
                // zoom. Example: 20 px on screen at scale 0.5 becomes 40 bitmap pixels.
                float frame = border * getWidth() / matrix.mapRadius(1f);
                canvas.drawRect(-frame, -frame, item.bitmap.getWidth() + frame, item.bitmap.getHeight() + frame, framePaint);
                canvas.drawBitmap(item.bitmap, 0, 0, paint);
            } else {
                // The clip keeps a grid photo, which covers its cell, from spilling into its
                // neighbours.
                canvas.clipRect(cell);
                canvas.drawBitmap(item.bitmap, matrix, paint);
            }
            canvas.restore();
        }
    }

    // Index of the photo under the point: the grid cell, or the topmost scrapbook photo.
    private int findItem(float x, float y) {
        // Walks from the end so the item drawn on top wins.
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            buildMatrix(item);
            if (scrapbook) {
                Matrix inverse = new Matrix();
                // Mapping the touch back into the photo's own space makes the bounds test follow
                // the photo's rotation and scale.
                matrix.invert(inverse);
                float[] point = {x, y};
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= item.bitmap.getWidth() && point[1] <= item.bitmap.getHeight()) {
                    return i;
                }
            } else if (cell.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ImageTransform transform = touched >= 0 ? items.get(touched).transform : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = findItem(event.getX(), event.getY());
                if (touched < 0) {
                    // Returning false on the first touch means the rest of this gesture is not
                    // delivered to this view.
                    return false;
                }
                if (scrapbook) {
                    // Moving the item to the end draws it last and makes it found first; its slot
                    // keeps the cell it was placed from.
                    items.add(items.remove(touched));
                    touched = items.size() - 1;
                }
                transform = items.get(touched).transform;
                transform.activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only one second finger is tracked; further fingers are ignored until it lifts.
                if (transform != null && transform.secondPointerId == -1) {
                    transform.secondPointerId = event.getPointerId(event.getActionIndex());
                    lastDistance = distance(event, transform);
                    // These give the starting distance and angle that the move deltas are measured
                    // against.
                    lastAngle = angle(event, transform);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Moves are ignored unless the finger that started the drag is still down.
                int index = transform != null ? event.findPointerIndex(transform.activePointerId) : -1;
                if (index < 0) {
                    break;
                }
                if (transform.secondPointerId != -1 && event.findPointerIndex(transform.secondPointerId) >= 0) {
                    float distance = distance(event, transform);
                    float angle = angle(event, transform);
                    if (lastDistance > 0) {
                        // The scale grows by the ratio of the two distances: 200 px becoming 220
                        // px multiplies it by 1.1. The guard skips a zero starting distance, which
                        // happens when both fingers touch the same point.
                        transform.scale *= distance / lastDistance;
                    }
                    transform.rotation += angle - lastAngle;
                    lastDistance = distance;
                    lastAngle = angle;
                }
                // The pan follows the active finger, including while two fingers also scale and
                // rotate the photo.
                transform.offsetX += event.getX(index) - lastX;
                transform.offsetY += event.getY(index) - lastY;
                lastX = event.getX(index);
                lastY = event.getY(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                if (transform != null) {
                    int id = event.getPointerId(event.getActionIndex());
                    if (id == transform.activePointerId) {
                        // The second finger carries on the move.
                        transform.activePointerId = transform.secondPointerId;
                        int index = event.findPointerIndex(transform.activePointerId);
                        if (index >= 0) {
                            lastX = event.getX(index);
                            lastY = event.getY(index);
                        }
                    }
                    // Whichever finger lifts, the two-finger state is cleared; a later second
                    // finger starts a new pinch.
                    transform.secondPointerId = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (transform != null) {
                    transform.activePointerId = -1;
                    transform.secondPointerId = -1;
                }
                touched = -1;
                break;
        }
        // Every other event is consumed.
        return true;
    }

    /**
     * Both ids must still be in the event, because findPointerIndex returns -1 for a missing one.
     */
    private static float distance(MotionEvent event, ImageTransform transform) {
        int a = event.findPointerIndex(transform.activePointerId);
        int b = event.findPointerIndex(transform.secondPointerId);
        return (float) Math.hypot(event.getX(b) - event.getX(a), event.getY(b) - event.getY(a));
    }

    private static float angle(MotionEvent event, ImageTransform transform) {
        int a = event.findPointerIndex(transform.activePointerId);
        int b = event.findPointerIndex(transform.secondPointerId);
        // The angle runs from the active finger to the second one, in degrees between -180 and
        // 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(b) - event.getY(a), event.getX(b) - event.getX(a)));
    }
}
