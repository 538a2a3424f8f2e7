package mirror;

import minonex.mensuit.photo.editor.R;

/**
 * The frames that can be put over the mirror. Index 0 is no frame.
 */
public class MirrorImageResources {
    public static int[] images = {0, R.drawable.mirror_frame_1, R.drawable.mirror_frame_2, R.drawable.mirror_frame_3};
}
