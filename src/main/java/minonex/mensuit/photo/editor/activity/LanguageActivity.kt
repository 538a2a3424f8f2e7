/*
 * Shows a list of nine languages, marks the one saved under "check_language" in the
 * "language_change" preferences, and stages the user's tap in a preferences editor. The stored
 * locale is applied before the layout is inflated. The AdManager theme color tints both the header
 * and the status bar. A banner appears only when the network and AdManager allow it.
 */
package minonex.mensuit.photo.editor.activity

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LanguageAdapter
import ads.AdManager
import app.listeners.LanguageClickListener
import minonex.mensuit.photo.editor.NewAds.ads.bannerAds.BannerAdView
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.LanguageClick
import minonex.mensuit.photo.editor.model.LanguageModel
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList

class LanguageActivity : AppCompatActivity() {

    var selectedLanguage: String? = null
    var languages: ArrayList<Any>? = null
    var languageList: RecyclerView? = null
    lateinit var preferences: SharedPreferences
    lateinit var preferencesEditor: SharedPreferences.Editor
    var adapter: LanguageAdapter? = null

    /**
     * Back behaviour depends on AdManager.minClickCount. When it equals 10, the whole task closes
     * with finishAffinity; otherwise ExitHelper shows its exit flow.
     */
    override fun onBackPressed() {
        if (AdManager.minClickCount.toInt() == 10) {
            finishAffinity()
        } else {
            ExitHelper.showExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("language_change", MODE_PRIVATE)
        // This runs before super.onCreate and setContentView, so any locale change
        // AdManager.setLocale makes is already in place when the layout inflates. An empty stored
        // code is passed through unchanged.
        AdManager.setLocale(sharedPreferences.getString("check_language", ""), this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        ExitHelper.attach(this)

        val header = findViewById<RelativeLayout>(R.id.header)


        // Color.parseColor throws on a malformed string, such as a theme value without a leading
        // hash, so the catch falls back to the same default color.
        try {
            // 🔹 Local fallback color
            val colorString = AdManager.theme ?: "#2F6FED"

            header.setBackgroundColor(Color.parseColor(colorString))

        } catch (e: Exception) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"))
        }

        val relative = findViewById<FrameLayout>(R.id.relative_bottom1)

        // A banner is requested only when the network is up and bannerLanguage is non-empty; in
        // every other case the frame is hidden so it takes no space. Later load or show failures
        // hide it through AdVisibilityListener.
        if (AdManager.isNetworkAvailable(this)) {
            val bannerLanguage = AdManager.bannerLanguage
            if (bannerLanguage == null || bannerLanguage.isEmpty()) {
                relative.visibility = View.GONE
            } else {
                val bannerAdView = findViewById<BannerAdView>(R.id.bannerView)
                bannerAdView.loadBannerAd(this, bannerLanguage, AdVisibilityListener(relative))
            }
        } else {
            relative.visibility = View.GONE
        }

        // The arrow is hidden for the same minClickCount of 10 that makes back close the app.
        if (AdManager.minClickCount.toInt() == 10) {
            findViewById<View>(R.id.img_back).visibility = View.GONE
        } else {
            findViewById<View>(R.id.img_back).visibility = View.VISIBLE
        }


        // Routing through onBackPressed makes the arrow and the system back key follow one rule.
        findViewById<View>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }

        languageList = findViewById(R.id.languageListView)
        languageList!!.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        // LanguageClickListener stores "checkkk" with the pending "check_language" and opens the home screen.
        findViewById<RelativeLayout>(R.id.save).setOnClickListener(LanguageClickListener(this, 1))

        // Each entry carries a display name, a language code and a flag drawable. onLanClick
        // indexes this list by adapter position, so the adapter must show it in this order.
        languages = ArrayList()

        (languages as ArrayList<Any?>).add(LanguageModel("English", "en", R.drawable.english_flag))
        (languages as ArrayList<Any?>).add(LanguageModel("Hindi", "hi", R.drawable.hindi_flag))
        (languages as ArrayList<Any?>).add(LanguageModel("Spanish", "es", R.drawable.spanish_flag))
        (languages as ArrayList<Any?>).add(LanguageModel("French", "fr", R.drawable.french_flag))
        (languages as ArrayList<Any?>).add(LanguageModel("Chinese", "zh", R.drawable.chinese_flag))
        (languages as ArrayList<Any?>).add(LanguageModel("Russian", "ru", R.drawable.russian_flag))
        (languages as ArrayList<Any?>).add(
            LanguageModel(
                "Portuguese",
                "pt",
                R.drawable.portuguese_flag
            )
        )
        (languages as ArrayList<Any?>).add(
            LanguageModel(
                "Indonesian",
                "in",
                R.drawable.indonesian_flag
            )
        )
        (languages as ArrayList<Any?>).add(LanguageModel("German", "de", R.drawable.german_flag))

        preferences =
            getSharedPreferences("language_change", MODE_PRIVATE)
        selectedLanguage = preferences!!.getString("check_language", "")
        preferencesEditor = preferences!!.edit()

        // With nothing saved yet, English is preselected: on a first launch the stored value reads
        // "", and the adapter is given "en".
        if (selectedLanguage == "") {
            selectedLanguage = "en"
        }

        adapter = LanguageAdapter(this, selectedLanguage!!, languages!!,
            object : LanguageClick {
                override fun onLanClick(position: Int) {
                    // The tapped row's code is read by position; for example, position 2 yields
                    // "es".
                    val languageCode = (languages!![position] as LanguageModel).language_code
                    // This only stages the code on preferencesEditor. Nothing here calls apply or
                    // commit, so the value is written only when something commits this editor.
                    preferencesEditor.putString("check_language", languageCode)
                    preferences!!.getBoolean("checkkk", false)
                }
            }
        )
        languageList!!.setAdapter(adapter)
    }

    override fun onResume() {
        super.onResume()

        // Repeats the header color rule for the status bar on every resume, with the same fallback
        // when the theme string cannot be parsed.
        try {
            // 🔹 Local fallback color
            val statusColor = AdManager.theme ?: "#2F6FED"
            window.statusBarColor = Color.parseColor(statusColor)

        } catch (e: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
    }

    companion object {
        const val NONE: Int = 0
    }
}
