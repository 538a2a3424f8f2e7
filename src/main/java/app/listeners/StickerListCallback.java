/*
 * Turns the online sticker catalogue response into activity.stickerData and then builds the
 * sticker views. Volley calls onResponse with the body text, or onErrorResponse when the request
 * fails. Each entry of the "Data" array becomes one category holding its id, a thumbnail URL and
 * the stickers listed under "sticker_data". Request errors and parse errors end in the same place,
 * with the activity's animationView made visible.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.model.Stickermodel;
import minonex.mensuit.photo.editor.model.stickerlistModel;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import editor.CatalogueHost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final  class StickerListCallback implements Response.Listener<String>, Response.ErrorListener {
    public final EditorActivity activity;

    public StickerListCallback(EditorActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        EditorActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        try {
            JSONArray dataArray = new JSONObject(response).getJSONArray("Data");
            // A new response replaces the categories of an earlier one.
            activity.stickerData.clear();
            int count = dataArray.length();
            int i = 0;
            // An empty Data array skips the loop, so setupStickerViews runs with an empty list.
            // With count 3, indexes 0, 1 and 2 are handled, and the loop exits once i reaches 3.
            if (0 < count) {
                while (true) {
                    int index = i;
                    ++i;

                    JSONObject categoryJson = dataArray.getJSONObject(index);
                    Stickermodel.Datum datum = new Stickermodel.Datum();
                    datum.catid = categoryJson.getString("Id");
                    // The thumbnail value from the response is appended to a fixed base, and the
                    // result is passed through CatalogueHost.url.
                    datum.catthumb = CatalogueHost.url(Intrinsics.stringPlus("https://www.assets-host.example/sticker_files", categoryJson.getString("Category_thumb")));
                    datum.stickers = new ArrayList<>();
                    JSONArray stickerArray = categoryJson.getJSONArray("sticker_data");
                    int stickerCount = stickerArray.length();

                    for (int j = 0; j < stickerCount; ++j) {
                        stickerlistModel model = new stickerlistModel();
                        JSONObject stickerJson = stickerArray.getJSONObject(j);
                        // Every field is required: org.json getString throws JSONException when a
                        // key is missing.
                        model.sticker_id = stickerJson.getString("id");
                        model.sticker_thumb = CatalogueHost.url(Intrinsics.stringPlus("https://www.assets-host.example/sticker_files", stickerJson.getString("image")));
                        datum.stickers.add(model);
                    }

                    ArrayList<Stickermodel.Datum> stickerData = activity.stickerData;
                    Intrinsics.checkNotNull(stickerData);
                    stickerData.add(datum);

                    if (i >= count) {
                        break;
                    }
                }
            }
            // Reached only if the whole response parses. A JSONException on any item skips this
            // call and shows the error view, but categories already added stay in stickerData.
            activity.setupStickerViews();
        } catch (JSONException e) {
            e.printStackTrace();
            onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        EditorActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the animation view is shown. stickerData and the panel are left as they are.
        ImageView animationView = activity.animationView;
        Intrinsics.checkNotNull(animationView);
        animationView.setVisibility(View.VISIBLE);
    }
}
