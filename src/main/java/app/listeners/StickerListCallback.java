package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.model.Stickermodel;
import minonex.mensuit.photo.editor.model.stickerlistModel;
import checks.NullChecks;
import http.ApiRequest;
import http.ErrorInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the sticker category response into activity.stickerData. On error, animationView is shown
 * instead.
 */
public final  class StickerListCallback implements ApiRequest.Listener, ApiRequest.ErrorListener {
    public final EditorActivity activity;

    /**
     * mode is not stored or used.
     */
    public StickerListCallback(EditorActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object data) {
        EditorActivity activity = this.activity;
        // The response is a JSON string with a top-level "Data" array of categories, each holding
        // a "sticker_data" array.
        String response = (String) data;
        RecyclerView tabRecycler = EditorActivity.tabRecycler;
        NullChecks.checkNotNullParameter(activity, "this$0");

        try {
            JSONArray dataArray = new JSONObject(response).getJSONArray("Data");
            int count = dataArray.length();
            int i = 0;
            // The loop runs once for each index from 0 to count-1. An empty array goes straight to
            // setupStickerViews.
            if (0 < count) {
                while (true) {
                    int index = i;
                    ++i;

                    JSONObject categoryJson = dataArray.getJSONObject(index);
                    Stickermodel.Datum datum = new Stickermodel.Datum();
                    NullChecks.concat("getStickerData: ", categoryJson.getString("Id"));
                    NullChecks.concat("getStickerData: ", categoryJson.getString("Category_thumb"));
                    datum.catid = categoryJson.getString("Id");
                    // Category_thumb and image values are appended to a fixed base URL prefix.
                    datum.catthumb = NullChecks.concat("https://www.assets-host.example/sticker_files", categoryJson.getString("Category_thumb"));
                    datum.stickers = new ArrayList<>();
                    JSONArray stickerArray = categoryJson.getJSONArray("sticker_data");
                    int stickerCount = stickerArray.length();

                    for (int j = 0; j < stickerCount; ++j) {
                        stickerlistModel model = new stickerlistModel();
                        JSONObject stickerJson = stickerArray.getJSONObject(j);
                        model.sticker_id = stickerJson.getString("id");
                        model.sticker_thumb = NullChecks.concat("https://www.assets-host.example/sticker_files", stickerJson.getString("image"));
                        datum.stickers.add(model);
                    }

                    // Categories are appended to the existing list, so entries accumulate across
                    // responses.
                    ArrayList<Stickermodel.Datum> stickerData = activity.stickerData;
                    NullChecks.checkNotNull(stickerData);
                    stickerData.add(datum);

                    if (i >= count) {
                        break;
                    }
                }
            }
            // Reached only if the whole response parses. A JSONException on any item skips this
            // call, but categories already added stay in stickerData.
            activity.setupStickerViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        EditorActivity activity = this.activity;
        RecyclerView tabRecycler = EditorActivity.tabRecycler;
        NullChecks.checkNotNullParameter(activity, "this$0");
        ImageView animationView = activity.animationView;
        NullChecks.checkNotNull(animationView);
        animationView.setVisibility(View.VISIBLE);
    }
}
