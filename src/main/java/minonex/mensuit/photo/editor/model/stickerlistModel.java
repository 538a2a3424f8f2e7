/*
 * Holds a sticker's id and thumbnail with getters and setters, plus a nested stickers list of the
 * same type that has no accessors.
 */
package minonex.mensuit.photo.editor.model;

import java.util.List;

public class stickerlistModel {
    public String sticker_id;
    public String sticker_thumb;
    public List<stickerlistModel> stickers;

    public String getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(String sticker_id) {
        this.sticker_id = sticker_id;
    }

    public String getSticker_thumb() {
        return sticker_thumb;
    }

    public void setSticker_thumb(String sticker_thumb) {
        this.sticker_thumb = sticker_thumb;
    }
}
