/*
 * Lists the background categories fetched as JSON from the catalogue host and opens the
 * sub-category screen for a tapped category. Without a network it first shows a non-cancelable
 * internet dialog, and every dismissal of that dialog starts the fetch. Whatever result the
 * sub-category screen returns with data is passed straight back to the caller, and this screen
 * closes, so the editor gets the picked background in one step.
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
import adapters.BackgroundCategoryAdapter;
import app.listeners.BackgroundCategoryCallback;
import app.listeners.DialogClickListener;
import app.listeners.MultiActionClickListener;
import editor.CatalogueHost;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.Catagory_BG_pojo;

import java.util.ArrayList;

/**
 * The background catalogue: the categories from the server's background JSON. A category opens
 * Background_Sub_Category with its backgrounds; the background picked there goes back to the editor.
 */
public class Background_Category extends AppCompatActivity implements BackgroundCategoryAdapter.OnBackgroundClickListener {
    public static final String CATEGORY_URL = "https://frames.example/men_photo_suit/category.json";

    public ArrayList<Object> categoryList = new ArrayList<>();
    public BackgroundCategoryAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingLayout;
    public Dialog internetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate, so the layout inflated below uses
        // that locale's resources.
        AdManager.setLocale(getSharedPreferences("language_change", MODE_PRIVATE).getString("check_language", ""), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        RelativeLayout header = findViewById(R.id.header);
        // Color.parseColor throws on a missing or malformed theme string; the catch falls back to
        // a fixed header color.
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme));
        } catch (Exception e) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"));
        }
        recyclerView = findViewById(R.id.recycler_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingLayout = findViewById(R.id.loading_layout);
        findViewById(R.id.img_back).setOnClickListener(new MultiActionClickListener(this));

        internetDialog = new Dialog(this, R.style.UserDialog);
        internetDialog.setContentView(R.layout.dialog_internet);
        // The dialog can't be dismissed by back or an outside tap, so the fetch on dismiss below
        // only starts after the retry button closes it.
        internetDialog.setCancelable(false);
        internetDialog.findViewById(R.id.btn_retry).setOnClickListener(new DialogClickListener(this, this));
        internetDialog.setOnDismissListener(dialog -> loadCategories());
        if (AdManager.isNetworkAvailable(this)) {
            loadCategories();
        } else {
            internetDialog.show();
        }
    }

    public void loadCategories() {
        BackgroundCategoryCallback callback = new BackgroundCategoryCallback(this, 0);
        // Each call builds a new request queue; BackgroundCategoryCallback serves as both the
        // success and the error listener of the request.
        Volley.newRequestQueue(this).add(new StringRequest(CatalogueHost.url(CATEGORY_URL), callback, callback));
    }

    @Override
    public void onBackgroundClick(ArrayList<Catagory_BG_pojo> backgrounds) {
        Bundle bundle = new Bundle();
        // The list travels inside a Bundle under "ARRAYLIST", wrapped in the "BUNDLE" extra, which
        // is exactly where Background_Sub_Category reads it. Request code 117 is the same code the
        // editor uses for backgrounds.
        bundle.putSerializable("ARRAYLIST", backgrounds);
        Intent intent = new Intent(this, Background_Sub_Category.class);
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 117);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked background goes back to the editor.
        if (data != null) {
            setResult(resultCode, data);
            finish();
        }
    }
}
