package minonex.mensuit.photo.editor.model;

/**
 * One saved cut-out in the cut-out list: the path of its PNG file.
 */
public class CutoffItem {
    private final String imagedp;

    public CutoffItem(String imagedp) {
        this.imagedp = imagedp;
    }

    public String getImagedp() {
        return imagedp;
    }
}
