/*
 * Lists image categories as thumbnails in a RecyclerView, loading each one with Glide from a fixed
 * base URL plus the item's category name, run through CatalogueHost.url. Tapping a thumbnail
 * passes that item's list of entries, together with the categoryName fixed at construction, to the
 * OnCategoryClickListener.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.Catagory_pojo;
import minonex.mensuit.photo.editor.model.Datalist;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import editor.CatalogueHost;

import androidx.appcompat.app.AppCompatActivity;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public AppCompatActivity context;
    /**
     * Sent unchanged with every click, whichever row was tapped.
     */
    public String categoryName;
    /**
     * Entries must be Datalist, because onBindViewHolder casts each one and any other type throws
     * at bind time.
     */
    public ArrayList<Object> items;
    public OnCategoryClickListener listener;

    public CategoryAdapter(ArrayList<Object> items, AppCompatActivity context, String categoryName, OnCategoryClickListener listener)
    {
        this.items = items;
        this.context = context;
        this.categoryName = categoryName;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position)
    {
        // The cast holds because onCreateViewHolder always returns a CategoryHolder.
        CategoryHolder holder = (CategoryHolder) viewHolder;
        Datalist item = (Datalist) this.items.get(position);
        String url = CatalogueHost.url("https://assets-host.example/men_bike_photoeditor/"
                + item.getCatagory_name());
        Glide.with(this.context).load(url).into(holder.image);

        // Only the image is clickable here, not the whole row; each bind replaces the image's
        // previous listener.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryAdapter.this.listener.onCategoryClick(item.getArrayList(), CategoryAdapter.this.categoryName);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        return holder;
    }

    public interface OnCategoryClickListener
    {
        void onCategoryClick(ArrayList<Catagory_pojo> catagory_pojo, String categoryName);
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;

        public CategoryHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image_view_item_category_image);
        }
    }
}
