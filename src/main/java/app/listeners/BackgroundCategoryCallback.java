/*
 * Parses a Volley string response into the Background_Category screen's list of background
 * categories and shows that list in its RecyclerView. A network error only shows a toast. The
 * callback writes straight into the activity's public fields (categoryList, adapter, recyclerView,
 * loadingLayout), so those must exist by the time a response arrives. Each element of "data"
 * becomes one BGlist holding the category's thumb, its name and the Catagory_BG_pojo items built
 * from its "cat_array".
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import adapters.BackgroundCategoryAdapter;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.Background_Category;
import minonex.mensuit.photo.editor.model.BGlist;
import minonex.mensuit.photo.editor.model.Catagory_BG_pojo;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley delivers both callbacks on the main thread by default, which is why views are touched
 * directly here.
 */
public final class BackgroundCategoryCallback implements Response.Listener<String>, Response.ErrorListener {
    public final Background_Category activity;

    public BackgroundCategoryCallback(Background_Category background_Category, int i) {
        this.activity = background_Category;
    }

    @Override // Response.Listener
    public void onResponse(String json) {
        try {
            // Input that is not a JSON object, or one without a "data" array, throws here before
            // the list is cleared, so the screen keeps its previous state.
            JSONArray data = new JSONObject(json).getJSONArray("data");
            // Cleared first so that a repeated response replaces the old categories instead of
            // appending to them.
            activity.categoryList.clear();
            int length = data.length();
            for (int i = 0; i < length; i++) {
                JSONObject category = data.getJSONObject(i);
                String thumb = category.getString("category_thumb");
                String name = category.getString("category_name");
                BGlist bgList = new BGlist();
                bgList.setCatagory_name(thumb);
                bgList.setHeader_name(name);
                JSONArray items = category.getJSONArray("cat_array");
                ArrayList<Catagory_BG_pojo> itemList = new ArrayList<>();
                int itemCount = items.length();
                for (int j = 0; j < itemCount; j++) {
                    JSONObject item = items.getJSONObject(j);
                    Catagory_BG_pojo pojo = new Catagory_BG_pojo();
                    pojo.setName_url(item.getString("cat_data"));
                    // Every item copies its parent's category_name as its header, so an item still
                    // carries its category when passed on alone.
                    pojo.setHeader_name(category.getString("category_name"));
                    itemList.add(pojo);
                    // With an empty "cat_array" this line never runs, so the BGlist keeps whatever
                    // list it had by default.
                    bgList.setArrayList(itemList);
                }
                activity.categoryList.add(bgList);
            }
            // A new adapter is built on every successful parse, which replaces any earlier one.
            activity.adapter = new BackgroundCategoryAdapter(activity.categoryList, activity, activity);
            activity.recyclerView.setAdapter(activity.adapter);
            // The loading view is swapped for the list only after the whole response has parsed;
            // an exception above leaves the loading view showing.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
    }

    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        // Only a toast is shown; the list and the loading view are left as they were.
        Toast.makeText(activity, activity.getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
    }
}
