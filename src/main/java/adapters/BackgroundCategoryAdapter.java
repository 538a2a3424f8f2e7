/*
 * Lists background categories as thumbnails in a RecyclerView. Each bound row uses Glide to load
 * an image URL built from a fixed base plus the item's category name and passed through
 * CatalogueHost.url. A tap on the row hands that category's list of background entries to the
 * OnBackgroundClickListener given at construction.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.BGlist;
import minonex.mensuit.photo.editor.model.Catagory_BG_pojo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import editor.CatalogueHost;

import androidx.appcompat.app.AppCompatActivity;

public class BackgroundCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public AppCompatActivity context;
    /**
     * Typed as Object, but onBindViewHolder casts every entry to BGlist, so any other type throws
     * ClassCastException at bind time.
     */
    public ArrayList<Object> items;
    public OnBackgroundClickListener listener;

    public BackgroundCategoryAdapter(ArrayList<Object> items, AppCompatActivity context, OnBackgroundClickListener listener)
    {
        this.items = items;
        this.context = context;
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
        // The cast holds because onCreateViewHolder always returns a BackgroundHolder, whatever
        // the viewType.
        BackgroundHolder holder = (BackgroundHolder) viewHolder;
        BGlist item = (BGlist) this.items.get(position);
        String url = CatalogueHost.url("https://www.assets-host.example/men_photo_suit"
                + item.getCatagory_name());
        Glide.with(this.context).load(url).into(holder.image);

        // Each bind sets a new listener on the whole row, replacing the one from the row's
        // previous item, and it captures this item's list.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundCategoryAdapter.this.listener.onBackgroundClick(item.getArrayList());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so that the item layout's layout params apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_categorybg, parent, false);
        BackgroundHolder holder = new BackgroundHolder(view);
        return holder;
    }

    public interface OnBackgroundClickListener
    {
        void onBackgroundClick(ArrayList<Catagory_BG_pojo> catagory_BG_pojoArrayList);
    }

    public static class BackgroundHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;

        public BackgroundHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image_view_item_category_image);
        }
    }
}
