/*
 * Shows the backgrounds of one category in a two-column grid, filled from the list that
 * Background_Category put into the intent. A banner ad is loaded only when a network and a banner
 * unit id are both available; otherwise its container is hidden. An empty list closes the screen
 * at once, since the header title is read from the first item.
 */
package minonex.mensuit.photo.editor.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiActionClickListener
import adapters.BackgroundAdapter
import ads.AdManager
import minonex.mensuit.photo.editor.NewAds.ads.bannerAds.BannerAdView
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.Catagory_BG_pojo

/**
 * The backgrounds of one category (from Background_Category's BUNDLE/ARRAYLIST), laid out like
 * Bike_Sub_Category. BackgroundAdapter downloads a background, or hands a downloaded one back.
 */
class Background_Sub_Category : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var relativeprocess: RelativeLayout
    var items: ArrayList<Any> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        val prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        // The locale is set before super.onCreate so that the inflated layout picks up the chosen
        // language.
        AdManager.setLocale(prefs.getString("check_language", ""), this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)
        val header = findViewById<RelativeLayout>(R.id.header)
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (_: Exception) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"))
        }
        val relative_bottom1 = findViewById<FrameLayout>(R.id.relative_bottom1)
        // The banner's container is handed to AdVisibilityListener; without a network or a unit id
        // the container is simply removed from the layout.
        if (AdManager.isNetworkAvailable(this) && !AdManager.bannerAll.isNullOrEmpty()) {
            findViewById<BannerAdView>(R.id.bannerView).loadBannerAd(this, AdManager.bannerAll, AdVisibilityListener(relative_bottom1))
        } else {
            relative_bottom1.visibility = View.GONE
        }
        relativeprocess = findViewById(R.id.relativeprocess)
        recyclerView = findViewById(R.id.view_recycler)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        findViewById<RelativeLayout>(R.id.img_back).setOnClickListener(MultiActionClickListener(this))
        // The double-bang throws if the "BUNDLE" extra is missing, and the cast assumes the
        // serialized list holds Catagory_BG_pojo items.
        val categories = intent.getBundleExtra("BUNDLE")!!.getSerializable("ARRAYLIST") as ArrayList<Catagory_BG_pojo>
        // An empty list can't supply categories[0] for the header below, so the screen closes
        // before reaching it.
        if (categories.isEmpty()) {
            finish()
            return
        }
        items = ArrayList(categories)
        findViewById<TextView>(R.id.tv_header).text = categories[0].header_name
        recyclerView.adapter = BackgroundAdapter(this, items)
        // The loading overlay is hidden only once the adapter is attached.
        relativeprocess.visibility = View.GONE
    }
}
