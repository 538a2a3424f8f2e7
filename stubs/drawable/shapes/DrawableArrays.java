// Stand-in for merged library routines that the first commit called as androidx.activity.l_2 (an obfuscated
// class, not part of AndroidX's public API) and that no registry here serves: starting, stopping and querying
// the drawables of a MultiDrawable.
package drawable.shapes;

public final class DrawableArrays {
    private DrawableArrays() {
    }

    /** Starts every drawable of the array (none when it is null). */
    public static void startAll(BaseDrawable[] drawables) {
        if (drawables == null) return;
        for (BaseDrawable d : drawables) d.start();
    }

    /** Stops every drawable of the array (none when it is null). */
    public static void stopAll(BaseDrawable[] drawables) {
        if (drawables == null) return;
        for (BaseDrawable d : drawables) d.stop();
    }

    /** Whether any drawable of the array is running. */
    public static boolean anyRunning(BaseDrawable[] drawables) {
        if (drawables == null) return false;
        for (BaseDrawable d : drawables) if (d.isRunning()) return true;
        return false;
    }
}
