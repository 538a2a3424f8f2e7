package minonex.mensuit.photo.editor.model;

import java.util.Objects;

/**
 * One gallery folder (a MediaStore bucket): its id, name, cover image and image count. Two entries
 * are equal when they name the same bucket, so the gallery's LinkedHashSet keeps one per folder.
 */
public class BeacketBean {
    public String id;
    public String name;
    public String cover;
    public String imageId;
    public int count;
    public boolean isCameraBucket;
    public String isImages;

    @Override
    public boolean equals(Object o) {
        return o instanceof BeacketBean && Objects.equals(id, ((BeacketBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
