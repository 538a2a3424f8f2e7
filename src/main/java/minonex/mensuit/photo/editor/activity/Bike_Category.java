/*
 * Fetches the suit categories with a Volley string request whose response and error both go to one
 * BikeCategoryCallback. If there is no network at start, a dialog that cannot be cancelled shows
 * instead, and every dismissal of it starts a new load. Picking a category opens Bike_Sub_Category
 * for a result, passing its suits in a bundle along with the photo path. Whatever comes back with
 * data is handed on unchanged to whoever started this screen, and this screen then closes.
 */
package minonex.mensuit.photo.editor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ads.AdManager;
import adapters.CategoryAdapter;
import app.listeners.BikeCategoryCallback;
import app.listeners.DialogClickListener;
import app.listeners.MultiActionClickListener;
import editor.CatalogueHost;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.Catagory_pojo;

import java.util.ArrayList;

/**
 * The suit catalogue: the categories from the server's suit JSON. A category opens
 * Bike_Sub_Category with its suits and the photo's path; a suit picked there for a waiting editor
 * is passed on to it.
 */
public class Bike_Category extends AppCompatActivity implements CategoryAdapter.OnCategoryClickListener {
    public static final String CATEGORY_URL = "https://frames.example/men_bike_photoeditor/category.json";

    public ArrayList<Object> categoryList = new ArrayList<>();
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingLayout;
    public Dialog internetDialog;
    public String categoryType = "suit";
    public String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the stored language choice is in place
        // before any view of this screen is inflated.
        AdManager.setLocale(getSharedPreferences("language_change", MODE_PRIVATE).getString("check_language", ""), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        RelativeLayout header = findViewById(R.id.header);
        try {
            // AdManager.theme is parsed as a colour string; any exception from parsing it falls
            // back to a fixed default colour.
            header.setBackgroundColor(Color.parseColor(AdManager.theme));
        } catch (Exception e) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"));
        }
        // May be null if the extra is missing; it is only passed on to Bike_Sub_Category.
        path = getIntent().getStringExtra("path");
        recyclerView = findViewById(R.id.recycler_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingLayout = findViewById(R.id.loading_layout);
        findViewById(R.id.img_back).setOnClickListener(new MultiActionClickListener(this));

        internetDialog = new Dialog(this, R.style.UserDialog);
        internetDialog.setContentView(R.layout.dialog_internet);
        internetDialog.setCancelable(false);
        internetDialog.findViewById(R.id.btn_retry).setOnClickListener(new DialogClickListener(this, this));
        // Dismissal is the retry path: each time the dialog closes, a new request goes out.
        internetDialog.setOnDismissListener(dialog -> loadCategories());
        if (AdManager.isNetworkAvailable(this)) {
            loadCategories();
        } else {
            internetDialog.show();
        }
    }

    public void loadCategories() {
        // One callback object serves as both the success listener and the error listener of the
        // request below.
        BikeCategoryCallback callback = new BikeCategoryCallback(this, 0);
        // Each call builds a new request queue and passes the URL through CatalogueHost.url first.
        Volley.newRequestQueue(this).add(new StringRequest(CatalogueHost.url(CATEGORY_URL), callback, callback));
    }

    @Override
    public void onCategoryClick(ArrayList<Catagory_pojo> suits, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", suits);
        Intent intent = new Intent(this, Bike_Sub_Category.class);
        intent.putExtra("BUNDLE", bundle);
        intent.putExtra("path", path);
        // The request code is not checked in onActivityResult.
        startActivityForResult(intent, 116);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A suit picked for a waiting editor goes back to it.
        if (data != null) {
            // Request code and result code are ignored; any non-null data is forwarded as it is,
            // while a null data (back without a pick) keeps this screen open.
            setResult(resultCode, data);
            finish();
        }
    }
}
