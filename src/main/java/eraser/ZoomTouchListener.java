/*
 * Keeps per-gesture state: lastX and lastY for panning in raw screen coordinates, plus the finger
 * spread and view scale captured when the second finger lands, which every later move scales
 * against. ACTION_DOWN clears the pinch flag, so each new gesture starts as a pan.
 */
package eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom tool of the eraser: one finger pans the drawing area, two fingers pinch it larger or
 * smaller (from half size up to eight times).
 */
public class ZoomTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale = 1f;
    private boolean pinching;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinching = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    pinching = true;
                    // Capturing both the spread and the current scale here means a new pinch
                    // multiplies the scale the view already has instead of starting again from 1.
                    startDistance = distance(event, view);
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    if (event.getPointerCount() >= 2 && startDistance > 0) {
                        // Example: from scale 1 with a 200-pixel spread, fingers 500 apart give
                        // 2.5; 2000 apart give 10, clamped to 8; 50 apart give 0.25, raised to
                        // 0.5.
                        float scale = startScale * distance(event, view) / startDistance;
                        scale = Math.max(0.5f, Math.min(8f, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // Raw coordinates are used because the view's own coordinates shift with the
                    // very translation being set here.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets the later move and pointer
        // events of the gesture reach this listener.
        return true;
    }

    /** Distance between the first two fingers on screen (the view's own coordinates are scaled). */
    private static float distance(MotionEvent event, View view) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * view.getScaleX();
    }
}
