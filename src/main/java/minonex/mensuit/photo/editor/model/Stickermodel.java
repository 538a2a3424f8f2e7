package minonex.mensuit.photo.editor.model;

import java.io.Serializable;
import java.util.List;

import s9.b_2;

public class Stickermodel implements Serializable
{
    @b_2("status")
    public String status;
    @b_2("data")
    public List<Datum> data = null;

    public static class Datum {
        @b_2("cat_id")
        public String catid;
        @b_2("cat_thumb")
        public String catthumb;
        /**
         * Unlike the other fields here, this one carries no annotation.
         */
        public List<stickerlistModel> stickers;
    }
}
