/*
 * Shows one of five fixed stories chosen by the "value" intent extra, "1" to "5": a heading, a
 * thumbnail and a full drawable loaded through Glide, with a placeholder animation shown only if
 * that load fails. A banner ad is requested when online and a banner id is set, and AdsListener
 * hides its container on any ad error. The try-now and back views get StoryClickListener with
 * codes 0 and 1. openStoryFeature writes the shared EditorState fields for a feature, then shows
 * an interstitial and starts the matching gallery or collage screen only from the ad's onFinished
 * callback.
 */
package minonex.mensuit.photo.editor.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ads.AdManager
import app.ads3.AdCallback
import app.listeners.StoryClickListener
import app.ads3.AdErrorWrapper

import minonex.mensuit.photo.editor.NewAds.ads.bannerAds.BannerAdView
import minonex.mensuit.photo.editor.R

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import androidx.appcompat.app.AppCompatActivity

import editor.EditorState


class StoryActivity : AppCompatActivity() {

    /**
     * Target of the full story drawable.
     */
    lateinit var im_story_view: ImageView
    /**
     * Placeholder animation, made visible when the story load fails and hidden when it succeeds.
     */
    lateinit var no_ImageView: LottieAnimationView
    lateinit var tv_heading: TextView
    lateinit var im_story_select: ImageView
    /**
     * Raw "value" extra; only "1" to "5" choose a story, and null or any other string leaves the
     * heading and images at their layout defaults.
     */
    @JvmField
    var value: String? = null

    companion object {
        /**
         * Code 0 for the try-now view; the back view passes the literal 1.
         */
        const val DEFAULT_CODE = 0
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, with an empty string when no language
        // is saved.
        AdManager.setLocale(
            getSharedPreferences("language_change", MODE_PRIVATE).getString(
                "check_language", ""
            ), this
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_story)
        val header = findViewById<RelativeLayout>(R.id.header)
        // An unparseable AdManager.theme falls back to the fixed default color.
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (e: Exception) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"))
        }
        val bottomAdLayout = findViewById<FrameLayout>(R.id.relative_bottom1)
        // Hidden at once when offline or when bannerAll is null or empty; otherwise the
        // BannerAdView loads and only AdsListener can hide the container.
        if (AdManager.isNetworkAvailable(this)) {
            val adds = AdManager.bannerAll
            if (!adds.isNullOrEmpty()) {
                val bannerAdView = findViewById<BannerAdView>(R.id.bannerView)
                bannerAdView.loadBannerAd(
                    this,
                    AdManager.bannerAll,
                    AdsListener(bottomAdLayout)
                )
            } else {
                bottomAdLayout.visibility = View.GONE
            }
        } else {
            bottomAdLayout.visibility = View.GONE
        }

        val extras = intent.extras
        // Requires a launching intent with extras or the !! throws; a missing key only yields
        // null, which matches no branch.
        value = extras!!.getString("value")
        tv_heading = findViewById(R.id.story_title)
        im_story_select = findViewById(R.id.story_thumb)
        im_story_view = findViewById(R.id.story_view)
        no_ImageView = findViewById(R.id.no_ImageView)
        // The branches differ only in heading string, thumbnail and story drawable; for example
        // "3" gives free_style, story_3_thumb and story_3.
        if (value == "1") {
            tv_heading.text = resources.getString(R.string.photo_with_bike)
            im_story_select.setImageResource(R.drawable.story_1_thumb)
            // resources.getDrawable loads the drawable on the main thread, so Glide receives a
            // ready Drawable and only places it into im_story_view.
            val requestBuilder = Glide.with(this@StoryActivity)
                .load(resources.getDrawable(R.drawable.story_1))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.VISIBLE
                        // Returning false lets Glide go on with its own failure handling on the
                        // target after the placeholder is shown.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.GONE
                        // Returning false lets Glide set the drawable on im_story_view itself;
                        // returning true would leave the view unset.
                        return false
                    }
                })
            requestBuilder.into(im_story_view)
        } else if (value == "2") {
            tv_heading.text = resources.getString(R.string.collage_maker)
            im_story_select.setImageResource(R.drawable.story_2_thumb)
            val requestBuilder = Glide.with(this@StoryActivity)
                .load(resources.getDrawable(R.drawable.story_2))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.GONE
                        return false
                    }
                })
            requestBuilder.into(im_story_view)
        } else if (value == "3") {
            tv_heading.text = resources.getString(R.string.free_style)
            im_story_select.setImageResource(R.drawable.story_3_thumb)
            val requestBuilder = Glide.with(this@StoryActivity)
                .load(resources.getDrawable(R.drawable.story_3))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.GONE
                        return false
                    }
                })
            requestBuilder.into(im_story_view)
        } else if (value == "4") {
            tv_heading.text = resources.getString(R.string.photo_mirror)
            im_story_select.setImageResource(R.drawable.story_4_thumb)
            val requestBuilder = Glide.with(this@StoryActivity)
                .load(resources.getDrawable(R.drawable.story_4))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.GONE
                        return false
                    }
                })
            requestBuilder.into(im_story_view)
        } else if (value == "5") {
            tv_heading.text = resources.getString(R.string.photo_editor)
            im_story_select.setImageResource(R.drawable.story_5_thumb)
            val requestBuilder = Glide.with(this@StoryActivity)
                .load(resources.getDrawable(R.drawable.story_5))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        no_ImageView.visibility = View.GONE
                        return false
                    }
                })
            requestBuilder.into(im_story_view)
        }
        // Codes 0 and 1 tell StoryClickListener which view was tapped; what each code does is
        // decided there.
        findViewById<View>(R.id.try_now).setOnClickListener(
            StoryClickListener(
                this,
                DEFAULT_CODE
            )
        )
        findViewById<View>(R.id.img_back).setOnClickListener(
            StoryClickListener(
                this,
                1
            )
        )
    }

    /**
     * Nested class holding only the ad container; a load or show error hides it, and success keeps
     * it visible.
     */
    class AdsListener(val bottomAdLayout: FrameLayout) : AdCallback() {
        override fun onSuccess() {
            // Do no action here
        }

        override fun onError(error: AdErrorWrapper) {
            bottomAdLayout.visibility = View.GONE
        }

        override fun onShowError(error: AdErrorWrapper) {
            bottomAdLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reapplied on every resume with the same fallback as the header.
            window.statusBarColor = Color.parseColor(AdManager.theme)
        } catch (e: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
    }

    /**
     * Maps feature 1-5 to its screen; any other value does nothing. EditorState is set before
     * the ad runs, so it is already in place when the target activity starts.
     */
    fun openStoryFeature(feature: Int) {
        // Every branch keeps the same order: write EditorState, build the intent, call
        // showInterstitial with interstitialAll, and start the intent only inside onFinished, so
        // no screen opens unless AdManager invokes that callback.
        when (feature) {
            1 -> {
                // Only case 1 sets cropDestination. Case 5 leaves it at whatever value was set last.
                EditorState.galleryMode = 100
                // Cases 1 and 5 open the same GalleryActivity and differ in galleryMode, 100 here
                // against 200.
                EditorState.cropDestination = 200
                val spinnerIntent = Intent(this@StoryActivity, GalleryActivity::class.java)
                // The anonymous callback captures spinnerIntent and this activity, and
                // startActivity runs whenever AdManager calls onFinished.
                AdManager.showInterstitial(
                    this@StoryActivity,
                    AdManager.interstitialAll,
                    object :
                        AdManager.AdCallback {
                        override fun onFinished() {
                            this@StoryActivity.startActivity(spinnerIntent)
                        }
                    })
            }
            2 -> {
                // Only editorMode is written; galleryMode and cropDestination keep whatever
                // earlier calls left in the shared EditorState.
                EditorState.editorMode = 100
                val spinnerIntent = Intent(this@StoryActivity, CollageEditActivity::class.java)
                // CollageEditActivity gets "collage" = "photoeditor", while cases 3 and 4 send
                // other values under the same key.
                spinnerIntent.putExtra(
                    "collage",
                    "photoeditor"
                ) // key/value pair, key always a string

                AdManager.showInterstitial(
                    this@StoryActivity,
                    AdManager.interstitialAll,
                    object :
                        AdManager.AdCallback {
                        override fun onFinished() {
                            this@StoryActivity.startActivity(spinnerIntent)
                        }
                    })
            }
            3 -> {
                // Cases 3 and 4 open the same pick activity and differ only in editorMode and the
                // "collage" extra.
                EditorState.editorMode = 200
                // Worked case: feature 3 leaves editorMode at 200 and sends "collage" = "collage"
                // to CollagePickActivity.
                val spinnerIntent = Intent(this@StoryActivity, CollagePickActivity::class.java)
                spinnerIntent.putExtra(
                    "collage",
                    "collage"
                ) // key/value pair, key always a string
                AdManager.showInterstitial(
                    this@StoryActivity,
                    AdManager.interstitialAll,
                    object :
                        AdManager.AdCallback {
                        override fun onFinished() {
                            this@StoryActivity.startActivity(spinnerIntent)
                        }
                    })
            }
            4 -> {
                // Feature 4 sets editorMode to 300 and sends the extra value "scarpbook", spelled
                // exactly as here.
                EditorState.editorMode = 300
                val spinnerIntent = Intent(this@StoryActivity, CollagePickActivity::class.java)
                spinnerIntent.putExtra(
                    "collage",
                    "scarpbook"
                ) // key/value pair, key always a string
                AdManager.showInterstitial(
                    this@StoryActivity,
                    AdManager.interstitialAll,
                    object :
                        AdManager.AdCallback {
                        override fun onFinished() {
                            this@StoryActivity.startActivity(spinnerIntent)
                        }
                    })
            }
            5 -> {
                // Sets only galleryMode to 200; editorMode and cropDestination keep their earlier
                // values.
                EditorState.galleryMode = 200
                val spinnerIntent = Intent(this@StoryActivity, GalleryActivity::class.java)
                AdManager.showInterstitial(
                    this@StoryActivity,
                    AdManager.interstitialAll,
                    object :
                        AdManager.AdCallback {
                        // As in the other branches, the start waits for the ad's onFinished
                        // callback.
                        override fun onFinished() {
                            this@StoryActivity.startActivity(spinnerIntent)
                        }
                    })
            }
        }
    }
}
