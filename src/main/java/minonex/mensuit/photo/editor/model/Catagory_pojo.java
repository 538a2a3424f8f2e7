/*
 * Serializable record of four strings for a category item, with getters and setters. Two of the
 * accessor pairs use names that do not match the fields they read and write.
 */
package minonex.mensuit.photo.editor.model;

import java.io.Serializable;

public class Catagory_pojo implements Serializable {
    public String header_name;
    public String image_name;
    public String name_url;
    public String image_name_url;

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
    /**
     * getVideo_url and setVideo_url read and write name_url.
     */
    public String getVideo_url() {
        return name_url;
    }
    public void setVideo_url(String video_url) {
        this.name_url = video_url;
    }
    /**
     * getName_url and setName_url read and write image_name_url, not name_url.
     */
    public String getName_url() {
        return image_name_url;
    }
    public void setName_url(String name_url) {
        this.image_name_url = name_url;
    }
}
