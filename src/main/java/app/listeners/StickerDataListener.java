/*
 * Volley callbacks for the sticker catalogue request. A successful response is parsed from JSON
 * into category models, each with its sticker list, stored in the editor's stickerCategories and
 * then shown through setupStickerAdapters. A failed request, or a response that does not parse,
 * makes the loading animation view visible instead.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.model.Stickermodel;
import minonex.mensuit.photo.editor.model.stickerlistModel;

import java.util.ArrayList;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import editor.CatalogueHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class StickerDataListener implements Response.Listener<String>, Response.ErrorListener {

    public StickerDataListener(EditorStoryActivity activity, int variant){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        EditorStoryActivity activity = this.activity;
        // The error path only changes visibility; it neither clears stickerCategories nor retries
        // the request.
        ImageView imageView = activity.loadingAnimation;
        imageView.setVisibility(View.VISIBLE);
    }

    final public EditorStoryActivity activity;
    @Override
    public void onResponse(String responseStr) {
        EditorStoryActivity activity = this.activity;
        try{
            // The response must be an object holding a "Data" array. A missing key or wrong type
            // throws JSONException, which shows the error view as a failed request does.
            // Categories added before the failure stay in the list, and the adapters are not set up.
            JSONArray dataArray = new JSONObject(responseStr).getJSONArray("Data");
            // A new response replaces the categories of an earlier one.
            activity.stickerCategories.clear();
            int length = dataArray.length();
            for(int i = 0; i < length; i++){
                JSONObject dataObject = dataArray.getJSONObject(i);
                // Each category needs Id, Category_thumb and sticker_data; if any is missing,
                // parsing of the whole response stops at that point.
                Stickermodel.Datum category = new Stickermodel.Datum();
                category.catid = dataObject.getString("Id");
                // The thumbnail address is built by appending the relative path from the response
                // to a fixed base and passing the result through CatalogueHost.url; sticker images
                // are built the same way.
                category.catthumb = CatalogueHost.url("https://assets.example/stickers" + dataObject.getString("Category_thumb"));
                category.stickers = new ArrayList<>();
                JSONArray stickerArray = dataObject.getJSONArray("sticker_data");
                int stickerCount = stickerArray.length();
                for(int j = 0; j < stickerCount; j++){
                    stickerlistModel sticker = new stickerlistModel();
                    JSONObject stickerObj = stickerArray.getJSONObject(j);
                    // Each sticker needs id and image; getString turns a numeric id into text
                    // instead of failing.
                    sticker.sticker_id = stickerObj.getString("id");
                    sticker.sticker_thumb = CatalogueHost.url("https://assets.example/stickers" + stickerObj.getString("image"));
                    category.stickers.add(sticker);
                }
                ArrayList<Stickermodel.Datum> categories = activity.stickerCategories;
                // A category is added only after all its stickers have parsed, so a failure
                // part-way through a category leaves none of that category in the list.
                categories.add(category);
            }
            // The adapters are set up once per fully parsed response, after the whole list is
            // built.
            activity.setupStickerAdapters();
        }catch (JSONException e){
            e.printStackTrace();
            onErrorResponse(new VolleyError(e));
        }
    }
}
