/*
 * Shows a saved image named by the "img_path" intent extra, with a Glide preview and the path in a
 * scrolling one-line label. The preview, home, share, more and back views go to
 * SaveShareClickListener, and three social buttons go to SocialShareClickListener, each with an
 * integer code. onCreate applies the stored language, then the theme header color and an optional
 * native ad. isAppInstalled runs once per social app in onCreate and its results go to those
 * buttons' listeners. shareImage is a public helper that sends the file to one named app.
 */
package minonex.mensuit.photo.editor.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import app.ads3.AdErrorWrapper

import ads.AdManager
import app.ads3.AdCallback
import app.listeners.SaveShareClickListener
import app.listeners.SocialShareClickListener

import minonex.mensuit.photo.editor.NewAds.ads.nativeAds.NativeAdView
import minonex.mensuit.photo.editor.R

import androidx.appcompat.app.AppCompatActivity

import java.io.File

class SaveAndShareActivity : AppCompatActivity() {
    lateinit var imgPreview: ImageView
    /**
     * Set in onCreate from imgPath; shareImage builds its own File from the path it is given and
     * does not read this field.
     */
    lateinit var imageFile: File
    lateinit var tvPath: TextView
    /**
     * Copied from the "img_path" extra, shown as the label text and used to build imageFile.
     */
    @JvmField
    var imgPath: String? = null
    /**
     * Assigned only in shareImage, so reading it before the first share throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uriImage: Uri

    companion object {
        /**
         * Code 0 for both listener types; the other views pass the literal codes 1 to 4.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Forwards to the dispatcher so registered back callbacks get the press before the default
     * finish.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView with the saved language code, or an empty
        // string when none is stored, so any locale it applies is in place when the layout
        // inflates.
        AdManager.setLocale(
            getSharedPreferences("language_change", MODE_PRIVATE).getString(
                "check_language", ""
            ), this
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_and_share)
        val header = findViewById<RelativeLayout>(R.id.header)
        // Any exception from parsing AdManager.theme falls back to the fixed default color;
        // onResume does the same for the status bar.
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (e: Exception) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"))
        }
        val adViewContainer = findViewById<NativeAdView>(R.id.destinyNativeAds)
        val relative_ads_views = findViewById<RelativeLayout>(R.id.relative_ads_views)

        // The ad area is hidden at once when offline or when nativeBanner is null or empty;
        // otherwise it stays visible until AdsListener reports an error.
        if (AdManager.isNetworkAvailable(this)) {
            val adds = AdManager.nativeBanner
            if (!adds.isNullOrEmpty()) {
                adViewContainer.loadAd(
                    this, AdManager.nativeBanner, AdsListener(relative_ads_views)
                )
            } else {
                relative_ads_views.visibility = View.GONE
            }
        } else {
            relative_ads_views.visibility = View.GONE
        }
        tvPath = findViewById(R.id.path)
        imgPreview = findViewById(R.id.preview)
        val extras = intent.extras
        // The launching intent must carry extras; without them this throws, and a missing
        // "img_path" key makes File(imgPath!!) throw below.
        imgPath = extras!!.getString("img_path")
        // Marquee scrolling needs single-line mode and a selected view; a repeat limit of -1
        // repeats without end, so a long path scrolls instead of wrapping.
        tvPath.ellipsize = TextUtils.TruncateAt.MARQUEE
        tvPath.isSingleLine = true
        tvPath.marqueeRepeatLimit = -1
        tvPath.isSelected = true
        tvPath.text = imgPath
        imageFile = File(imgPath!!)
        val target = com.bumptech.glide.Glide.with(this@SaveAndShareActivity)
            .load(imageFile)
        target.into(imgPreview)
        // Codes 0 to 4 tell the five views that share SaveShareClickListener apart; the listener
        // decides what each code does.
        findViewById<CardView>(R.id.cardviewpreview).setOnClickListener(
            SaveShareClickListener(
                this@SaveAndShareActivity, DEFAULT_CODE
            )
        )
        findViewById<View>(R.id.selhome).setOnClickListener(
            SaveShareClickListener(
                this@SaveAndShareActivity, 1
            )
        )
        findViewById<View>(R.id.selshare).setOnClickListener(
            SaveShareClickListener(
                this@SaveAndShareActivity, 2
            )
        )
        // Each check runs once here, so the buttons do not see an app that is installed or removed
        // while this screen is open.
        val isfacebook = isAppInstalled(this@SaveAndShareActivity, "com.facebook.katana")
        val isgram = isAppInstalled(this@SaveAndShareActivity, "com.instagram.android")
        val iswatsapp = isAppInstalled(this@SaveAndShareActivity, "com.whatsapp")
        findViewById<View>(R.id.btnFace).setOnClickListener(
            SocialShareClickListener(
                isfacebook, this@SaveAndShareActivity, DEFAULT_CODE
            )
        )
        findViewById<View>(R.id.btnwhats).setOnClickListener(
            SocialShareClickListener(
                iswatsapp, this@SaveAndShareActivity, 1
            )
        )
        findViewById<View>(R.id.btnInta).setOnClickListener(
            SocialShareClickListener(
                isgram, this@SaveAndShareActivity, 2
            )
        )
        findViewById<View>(R.id.btnmore).setOnClickListener(
            SaveShareClickListener(
                this@SaveAndShareActivity, 3
            )
        )
        findViewById<View>(R.id.img_back).setOnClickListener(
            SaveShareClickListener(
                this@SaveAndShareActivity, 4
            )
        )
    }

    /**
     * Nested rather than inner, so it holds only the ad container and no activity reference;
     * success leaves the container as it is.
     */
    class AdsListener(val relative_ads_views: RelativeLayout) : AdCallback() {
        override fun onSuccess() {}
        override fun onError(error: AdErrorWrapper) {
            relative_ads_views.visibility = View.GONE
        }

        override fun onShowError(error: AdErrorWrapper) {
            relative_ads_views.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            window.statusBarColor = Color.parseColor(AdManager.theme)
        } catch (e: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
    }

    /**
     * Turns the file into a FileProvider content URI and sends it with a share message to the one
     * app named by packageName.
     */
    fun shareImage(context: Context, packageName: String, imagePath: String?) {
        // The explicit receiver is needed because the packageName parameter shadows the activity's
        // own package name; the authority must match a provider this app declares.
        val authority = this@SaveAndShareActivity.packageName + ".provider"
        val imageFile = File(imagePath!!)
        // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
        // configured paths; the URI is also kept in uriImage.
        uriImage = FileProvider.getUriForFile(
            this@SaveAndShareActivity, authority, imageFile
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        // setPackage limits delivery to that one app; if it is not installed, startActivity throws
        // ActivityNotFoundException.
        shareIntent.setPackage(packageName)
        // Assigning flags replaces any others; the read grant lets the receiving app open the
        // content URI.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriImage)
        // The message names this app and ends with a store URL built from this app's own package
        // name, not the target's.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Hey, Check it out awesome " + resources.getText(R.string.app_name) + " App, Download it with using given link \n" + "https://play.google.com/store/apps/details?id=" + this@SaveAndShareActivity.packageName
        )
        // Started from the passed context, while the URI was built against this activity.
        context.startActivity(shareIntent)
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Throws NameNotFoundException for a package that is not present, and the catch turns
            // that into false.
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
