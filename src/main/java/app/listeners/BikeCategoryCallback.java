/*
 * Parses a Volley string response into the Bike_Category screen's categories and shows them in its
 * RecyclerView, or shows a toast on a network error. Results go straight into the activity's
 * public fields (categoryList, adapter, recyclerView, loadingLayout) and into its categoryType,
 * which the adapter also receives. Each element of "data" becomes one Datalist with its banner,
 * its name and the Catagory_pojo items parsed from "cat_array".
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import adapters.CategoryAdapter;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.Bike_Category;
import minonex.mensuit.photo.editor.model.Catagory_pojo;
import minonex.mensuit.photo.editor.model.Datalist;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BikeCategoryCallback implements Response.Listener<String>, Response.ErrorListener {
    public final Bike_Category activity;

    public BikeCategoryCallback(Bike_Category bike_Category, int i) {
        this.activity = bike_Category;
    }

    @Override // Response.Listener
    public void onResponse(String json) {
        try {
            // Input that is not a JSON object, or one without a "data" array, throws before the
            // list is cleared, so the screen keeps its previous state.
            JSONArray data = new JSONObject(json).getJSONArray("data");
            // Cleared so that a second response replaces the list instead of adding to it.
            activity.categoryList.clear();
            int length = data.length();
            for (int i = 0; i < length; i++) {
                JSONObject category = data.getJSONObject(i);
                String banner = category.getString("banner");
                String name = category.getString("category_name");
                Datalist datalist = new Datalist();
                datalist.setCatagory_name(banner);
                datalist.setHeader_name(name);
                JSONArray items = category.getJSONArray("cat_array");
                ArrayList<Catagory_pojo> itemList = new ArrayList<>();
                int itemCount = items.length();
                for (int j = 0; j < itemCount; j++) {
                    JSONObject item = items.getJSONObject(j);
                    Catagory_pojo catagory_pojo = new Catagory_pojo();
                    // Each item takes three required keys: "cat_thumb", "cat_data" and "id"; a
                    // missing one throws and stops the parse partway through the list.
                    catagory_pojo.setName_url(item.getString("cat_thumb"));
                    catagory_pojo.setVideo_url(item.getString("cat_data"));
                    catagory_pojo.setImage_name(item.getString("id"));
                    // The parent category's name is copied onto each item so that the item still
                    // carries its category on its own.
                    catagory_pojo.setHeader_name(category.getString("category_name"));
                    itemList.add(catagory_pojo);
                    // With an empty "cat_array" this never runs, and the Datalist keeps its
                    // default list.
                    datalist.setArrayList(itemList);
                }
                activity.categoryList.add(datalist);
            }
            // The adapter is rebuilt on every successful response, using the activity's current
            // categoryType.
            activity.adapter = new CategoryAdapter(activity.categoryList, activity, activity.categoryType, activity);
            activity.recyclerView.setAdapter(activity.adapter);
            // The loading view is hidden only once every category has parsed.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
    }

    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        // On failure only a toast appears; the list and the loading view stay unchanged.
        Toast.makeText(activity, activity.getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
    }
}
