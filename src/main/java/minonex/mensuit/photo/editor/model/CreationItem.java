package minonex.mensuit.photo.editor.model;

/**
 * One saved image in the creations list: the path of its file.
 */
public class CreationItem {
    private final String imagedp;

    public CreationItem(String imagedp) {
        this.imagedp = imagedp;
    }

    public String getImagedp() {
        return imagedp;
    }
}
