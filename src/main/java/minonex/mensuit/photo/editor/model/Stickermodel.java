/*
 * Gson-mapped response holding a status and a list of sticker categories.
 */
package minonex.mensuit.photo.editor.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Stickermodel implements Serializable
{
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public List<Datum> data = null;

    public static class Datum {
        @SerializedName("cat_id")
        public String catid;
        @SerializedName("cat_thumb")
        public String catthumb;
        /**
         * Unlike the other fields, stickers has no SerializedName, so its JSON name comes from
         * Gson's field naming.
         */
        public List<stickerlistModel> stickers;
    }
}
