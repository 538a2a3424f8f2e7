/*
 * Keeps a reference to the collage activity for use as an ActionHandler callback, adding no
 * behavior.
 */
package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

import listener.ActionHandler;

public class CollageActivityHolder implements ActionHandler.Callback {
    public final CollageActivity activity;

    public CollageActivityHolder(CollageActivity activity) {
        this.activity = activity;
    }

}
