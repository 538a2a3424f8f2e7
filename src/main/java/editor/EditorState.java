package editor;

import android.graphics.Bitmap;

// The app's one global state, shared by the home screen, the gallery, the catalogues and the editors.
public class EditorState {
    // Gallery flow: 100 suit photo, 200 mirror.
    public static int galleryMode;
    // Which editor a cropped photo goes to: 100 from home (suit editor), 200 from a story (story editor).
    public static int cropDestination;
    // Photo picker flow: 100 photo editor, 200 collage, 300 scrapbook.
    public static int editorMode;
    // The editor waiting for a catalogue result: 300 suit (editor), 400 suit (story editor), 500 background (story editor).
    public static int mode;

    public static boolean modified;
    public static boolean fromEditor;
    public static boolean selected;
    public static boolean returnToMain;

    // The photo that the eraser works on.
    public static String imagePath;
    public static String selectedImagePath;
    public static String suitPath;
    public static String backgroundPath;
    // The photo picked for the mirror.
    public static Bitmap scaledBitmap;

    public static Bitmap selectedFrame;
    public static Bitmap selectedImage;
    public static boolean isSaved;
    public static int opacity = 100;
    public static boolean isFirstLoad = true;
}
