/*
 * Shows a two-column grid of items handed over by the launching screen, under a header taken from
 * the first item, with an optional banner below. onCreate applies the saved language, colours the
 * header from the theme and decides on the banner. It then reads the "path" extra and the
 * serialized list, and builds the adapter. onResume recolours the status bar and builds a fresh
 * adapter over the same items and path. An empty list ends the screen before anything is shown.
 */
package minonex.mensuit.photo.editor.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads3.AdErrorWrapper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdCallback
import app.listeners.MultiActionClickListener
import adapters.FashionAdapter
import ads.AdManager
import minonex.mensuit.photo.editor.NewAds.ads.bannerAds.BannerAdView
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.Catagory_pojo

class Bike_Sub_Category : AppCompatActivity() {
    /**
     * Holds the same serialized list as items, typed so that the header name of its first element
     * can be read.
     */
    private lateinit var categories: ArrayList<Catagory_pojo>
    /**
     * Starts as "" and is replaced only when the intent carries a non-null "path" extra, so the
     * adapter is never handed a null path.
     */
    private var path: String? = ""
    private lateinit var img_back: RelativeLayout
    private lateinit var tv_header: TextView
    private lateinit var view_recyclerDrawer: RecyclerView
    private lateinit var adapteropen: FashionAdapter
    private var layoutManager: GridLayoutManager? = null
    private lateinit var relativeprocess: RelativeLayout
    var items: ArrayList<Any> = ArrayList()
    /**
     * Hides the banner container when the ad fails to load or to show; a successful load leaves
     * the container visible.
     */
    private class HideAdListener(private val layout: FrameLayout) : AdCallback() {
        override fun onSuccess() {}
        override fun onError(h0: AdErrorWrapper?) {
            layout.visibility = View.GONE
        }

        override fun onShowError(h0: AdErrorWrapper?) {
            layout.visibility = View.GONE
        }
    }
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved language code is passed on before super.onCreate and setContentView, so
        // whatever it sets up is in place before the layout is inflated.
        val prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        val languageCode = prefs.getString("check_language", "")
        AdManager.setLocale(languageCode, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)
        val header = findViewById<RelativeLayout>(R.id.header)
        // A theme string that parseColor cannot read makes it throw, and the fixed fallback colour
        // is used instead.
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (_: Exception) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"))
        }
        val relative_bottom1 = findViewById<FrameLayout>(R.id.relative_bottom1)
        // Offline, or with no banner id configured, the container is hidden at once; only
        // otherwise is a load attempted, and HideAdListener hides the container if that load
        // fails.
        if (AdManager.isNetworkAvailable(this)) {
            if (AdManager.bannerAll.isNullOrEmpty()) {
                relative_bottom1.visibility = View.GONE
            } else {
                val bannerAdView = findViewById<BannerAdView>(R.id.bannerView)
                bannerAdView.loadBannerAd(this, AdManager.bannerAll, HideAdListener(relative_bottom1))
            }
        } else {
            relative_bottom1.visibility = View.GONE
        }

        if (intent.getStringExtra("path") != null) {
            path = intent.getStringExtra("path")
        }

        relativeprocess = findViewById<RelativeLayout>(R.id.relativeprocess)
        view_recyclerDrawer = findViewById<RecyclerView>(R.id.view_recycler)
        layoutManager = GridLayoutManager(this, 2)
        view_recyclerDrawer.setLayoutManager(layoutManager)
        img_back = findViewById<RelativeLayout>(R.id.img_back)
        tv_header = findViewById<TextView>(R.id.tv_header)
        img_back.setOnClickListener(MultiActionClickListener(this))
        val myData = intent.getBundleExtra("BUNDLE")
        // The launching intent must carry a "BUNDLE" extra holding a serialized list under
        // "ARRAYLIST", or this line throws.
        categories = myData!!.getSerializable("ARRAYLIST") as ArrayList<Catagory_pojo>
        items = myData.getSerializable("ARRAYLIST") as  ArrayList<Any>
        // FIRST_INDEX is 0, so this only checks that the list is non-empty. An empty list ends the
        // activity, and because finish() is called inside onCreate, onResume does not run for it
        // and the unset adapter is never touched.
        if (categories.size > FIRST_INDEX) {
            tv_header.setText(categories[FIRST_INDEX].header_name)
            adapteropen = FashionAdapter(this, items, path.toString())
            view_recyclerDrawer.adapter = adapteropen
            relativeprocess.visibility = View.GONE
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            window.statusBarColor =
                Color.parseColor(AdManager.theme)
        } catch (_: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
        // Also runs right after onCreate, so the first display replaces the adapter set there;
        // each return to the screen rebuilds the grid from the same items and path.
        adapteropen = FashionAdapter(this, items, path.toString())
        view_recyclerDrawer.adapter = adapteropen
        relativeprocess.visibility = View.GONE
    }

    companion object {
        private const val FIRST_INDEX = 0
    }
}
