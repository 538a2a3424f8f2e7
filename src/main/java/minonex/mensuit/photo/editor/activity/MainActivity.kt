/*
 * The app's home screen. onCreate applies a saved locale and tints the header from
 * AdManager.theme. When the network is up it also starts an in-app update check, a Remote Config
 * fetch, an interstitial preload and a native banner; otherwise the ad area is hidden. Menu views
 * pass integer codes to MainMenuClickListener. openFeature checks the runtime permissions for the
 * SDK level, then either asks for them or shows an interstitial before starting the chosen screen.
 * Back press shows a rating sheet until the "Feedback" flag in "feedback_policy" is true, and an
 * exit sheet after that. installStateListener is registered in onCreate and onRestart and removed
 * in onStop or once the update is INSTALLED.
 */
package minonex.mensuit.photo.editor.activity

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.ads3.AdManager as AdLoader
import app.ads3.SimpleNativeAdLoader
import app.ads2.AdManager as AdRequestManager
import ads.AdManager
import editor.EditorState
import app.listeners.MainActivityCallback
import app.listeners.MainMenuClickListener
import app.listeners.MultiActionClickListener
import app.listeners.RateDialogClickListener
import app.listeners.RatingStarsClickListener
import app.listeners.StoryLayoutCallback

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager
import minonex.mensuit.photo.editor.NewAds.ads.nativeAds.NativeAdView
import minonex.mensuit.photo.editor.R

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nabinbhandari.android.permissions.Permissions

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Starting value of pendingCode.
         */
        const val INITIAL_CODE = 0
    }

    lateinit var bikePhotoCard: CardView
    lateinit var photoEditorCard: LinearLayout
    lateinit var collegeCard: CardView
    lateinit var scrapbookCard: LinearLayout
    lateinit var mirrorCard: LinearLayout
    lateinit var myCreationCard: CardView

    /**
     * Assigned only in onCreate, when the network is available and AdManager.configLoaded is
     * false; otherwise it stays null.
     */
    @JvmField
    var remoteConfig: FirebaseRemoteConfig? = null
    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null
    var feedbackPrefs: SharedPreferences? = null
    @JvmField
    var pendingCode: Int = INITIAL_CODE
    @JvmField
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Request code that onActivityResult keeps apart from the 2296 permission-settings result.
     */
    @JvmField
    var updateRequestCode: Int = 11

    // InstallStateUpdatedListener to handle update download completion
    val installStateListener = object : InstallStateUpdatedListener {
        // Only DOWNLOADED and INSTALLED are acted on; every other state is ignored. Unregistering
        // passes `this`, the same object that onCreate and onRestart register.
        override fun onStateUpdate(state: InstallState) {
            when {
                state.installStatus() == InstallStatus.DOWNLOADED -> showUpdateReadySnackbar() // Download completed
                state.installStatus() == InstallStatus.INSTALLED -> appUpdateManager?.unregisterListener(this) // Update installed
                else -> Unit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 2296 re-runs the permission request. If updateRequestCode were ever set to
        // 2296, the first test would block that too.
        if (requestCode != updateRequestCode && requestCode == 2296) {
            requestStoragePermissions()
        }
    }

    override fun onBackPressed() {
        // Preferences are read again on every back press, so a Feedback flag stored since the last
        // press decides which sheet opens.
        feedbackPrefs = getSharedPreferences("feedback_policy", MODE_PRIVATE)
        prefsEditor = feedbackPrefs?.edit()
        // A missing key or null preferences both count as "no feedback yet", which leads to the
        // rating sheet.
        val isFeedbackGiven = feedbackPrefs?.getBoolean("Feedback", false) ?: false

        if (!isFeedbackGiven) {
            // No feedback yet: open the rating dialog with the rate_star layout visible
            val dialog = BottomSheetDialog(this, R.style.BottomSheetTheme)
            dialog.setContentView(R.layout.dialog_rate)

            val nativeAdView: NativeAdView? = dialog.findViewById(R.id.destinyNativeAds)
            val adsViewsLayout: RelativeLayout? = dialog.findViewById(R.id.relative_ads_views)
            // The ad container stays visible only with a network connection and a non-empty
            // nativeBanner key; otherwise it is collapsed so no blank space shows.
            if (AdManager.isNetworkAvailable(this)) {
                val nativeBannerKey = AdManager.nativeBanner
                if (!nativeBannerKey.isNullOrEmpty()) {
                    // The ads container is handed to StoryLayoutCallback, which receives the load
                    // result.
                    nativeAdView!!.loadAd(this, nativeBannerKey, StoryLayoutCallback(adsViewsLayout))
                } else {
                    adsViewsLayout!!.visibility = View.GONE
                }
            } else {
                adsViewsLayout!!.visibility = View.GONE
            }

            // Initialize views
            val closeButton: ImageView = dialog.findViewById<ImageView>(R.id.imgclose)!!
            // These !! lookups throw if dialog_rate lacks any of these ids.
            val rateButton: TextView = dialog.findViewById<TextView>(R.id.btn_rate)!!
            val rateNoButton: TextView = dialog.findViewById<TextView>(R.id.btn_rate_no)!!
            val rateStars: LinearLayout? = dialog.findViewById(R.id.rate_star)
            val lottieRate: LottieAnimationView = dialog.findViewById<LottieAnimationView>(R.id.lottie_rate)!!
            // Each star listener receives all five stars and the rate button, so a tap on one star
            // can update every star and the button.
            val star1: ImageView = dialog.findViewById<ImageView>(R.id.star_1)!!
            val star2: ImageView = dialog.findViewById<ImageView>(R.id.star_2)!!
            val star3: ImageView = dialog.findViewById<ImageView>(R.id.star_3)!!
            val star4: ImageView = dialog.findViewById<ImageView>(R.id.star_4)!!
            val star5: ImageView = dialog.findViewById<ImageView>(R.id.star_5)!!

            // Set initial visibility to show rate_star layout
            lottieRate.visibility = View.GONE
            rateStars!!.visibility = View.VISIBLE

            // Close button logic
            closeButton.setOnClickListener(RateDialogClickListener(this, dialog, 1))

            // Rate No logic
            rateNoButton.setOnClickListener(MainMenuClickListener(this, 0))

            // Rating Stars logic
            star1.setOnClickListener(RatingStarsClickListener(this, rateButton, star1, star2, star3, star4, star5, 0))
            // Star indexes are 0-based: star2 passes 1 and star5 passes 4.
            star2.setOnClickListener(RatingStarsClickListener(this, rateButton, star1, star2, star3, star4, star5, 1))
            star3.setOnClickListener(RatingStarsClickListener(this, rateButton, star1, star2, star3, star4, star5, 2))
            star4.setOnClickListener(RatingStarsClickListener(this, rateButton, star1, star2, star3, star4, star5, 3))
            star5.setOnClickListener(RatingStarsClickListener(this, rateButton, star1, star2, star3, star4, star5, 4))

            // Rate Button logic
            rateButton.setOnClickListener(RateDialogClickListener(this, dialog, 2))

            // Shown only after every listener is attached, so no tap can reach an unwired view.
            dialog.show()

        } else {
            // Feedback already given: open exit dialog
            val dialog = BottomSheetDialog(this, R.style.BottomSheetTheme)
            // The exit sheet uses its own layout, with the ad container id relativeAdsViews rather
            // than relative_ads_views.
            dialog.setContentView(R.layout.layout_bottom_navigation_exit)
            // Cancelable, so back or an outside touch dismisses the sheet without exiting.
            dialog.setCancelable(true)

            val adsViewsLayout: RelativeLayout? = dialog.findViewById(R.id.relativeAdsViews)
            if (AdManager.isNetworkAvailable(this)) {
                // Unlike nativeBanner, nativeBig is tested with isNotEmpty alone.
                if (AdManager.nativeBig.isNotEmpty()) {
                    val placeholder: FrameLayout = dialog.findViewById<FrameLayout>(R.id.fl_adplaceholder)!!
                    val shimmerContainer: FrameLayout = dialog.findViewById<FrameLayout>(R.id.shimmer_container_native)!!
                    // The big native ad goes into fl_adplaceholder, with shimmer_container_native
                    // and the custom_native_admob_free_size layout passed to SimpleNativeAdLoader.
                    AdRequestManager.getInstance().loadNativeAd(
                        this,
                        AdManager.nativeBig,
                        SimpleNativeAdLoader(
                            AdLoader.getInstance(),
                            this,
                            R.layout.custom_native_admob_free_size,
                            placeholder,
                            shimmerContainer
                        )
                    )
                } else {
                    adsViewsLayout!!.visibility = View.GONE
                }
            } else {
                adsViewsLayout!!.visibility = View.GONE
            }

            val cancelButton: TextView? = dialog.findViewById(R.id.txt_cancel)
            val exitButton: TextView = dialog.findViewById<TextView>(R.id.tv_exit)!!
            // This RateDialogClickListener takes (dialog, activity), unlike the (activity, dialog,
            // code) form used in the rating sheet.
            exitButton.setOnClickListener(RateDialogClickListener(dialog, this))
            cancelButton!!.setOnClickListener(MultiActionClickListener(dialog))

            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate and setContentView so the inflated layout
        // uses it. With no saved language, an empty string is passed.
        val localePref = getSharedPreferences("language_change", MODE_PRIVATE)
        val selectedLanguage = localePref.getString("check_language", "")
        AdManager.setLocale(selectedLanguage, this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val headerLayout: RelativeLayout = findViewById(R.id.header)
        // Any exception from a malformed or missing theme string falls back to the fixed blue.
        try {
            headerLayout.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (e: Exception) {
            headerLayout.setBackgroundColor(Color.parseColor("#2F6FED"))
        }

        val nativeAdView: NativeAdView = findViewById(R.id.destinyNativeAds)
        val adsViewsLayout: RelativeLayout = findViewById(R.id.relative_ads_views)
        // All network-dependent work (update check, config fetch, ads) is skipped offline, and so
        // is registering the install listener.
        if (AdManager.isNetworkAvailable(this)) {
            // The listener is registered before appUpdateInfo is requested, so a download started
            // from the update flow reports back. MainActivityCallback with code 0 handles the
            // update info.
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager!!.registerListener(installStateListener)
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener(MainActivityCallback(this, 0))
            // The fetch is skipped once AdManager.configLoaded is true. A zero minimum fetch
            // interval makes each fetch go to the backend instead of returning cached values.
            // Defaults come from R.xml.myconfigvalues.
            if (!AdManager.configLoaded) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
                val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
                remoteConfig?.let {
                    it.setDefaultsAsync(R.xml.myconfigvalues)
                    it.setConfigSettingsAsync(configSettings)
                    // The activity-scoped listener is dropped when the activity stops. Code 1
                    // tells MainActivityCallback this is the config result.
                    it.fetchAndActivate().addOnCompleteListener(this, MainActivityCallback(this, 1))
                }
            }

            val interstitialKey = AdManager.interstitialAll
            // A preload starts only for a non-empty key with no loaded ad and no earlier request.
            // The flag is set before loading, so a recreated activity does not start a second
            // request.
            if (interstitialKey != "" && !AdManager.adHolder.isLoaded() && !AdManager.interstitialRequested) {
                AdManager.interstitialRequested = true
                AdManager.adHolder = AdLoader.getInstance().loadInterstitialAd(this, AdManager.interstitialAll)
            }

            val nativeBannerKey = AdManager.nativeBanner
            if (!nativeBannerKey.isNullOrEmpty()) {
                // NativeAdVisibilityListener hides the ad area if the native ad fails to load or show.
                nativeAdView.loadAd(this, nativeBannerKey, NativeAdVisibilityListener(adsViewsLayout))
            } else {
                adsViewsLayout.visibility = View.GONE
            }
        } else {
            adsViewsLayout.visibility = View.GONE
        }

        // Settings entry uses code 2.
        findViewById<RelativeLayout>(R.id.image_setting).setOnClickListener(
            MainMenuClickListener(this, 2)
        )

        // Assigned here; reading any of these lateinit cards before onCreate reaches this point
        // throws UninitializedPropertyAccessException.
        bikePhotoCard = findViewById(R.id.bikephotoimage)
        photoEditorCard = findViewById(R.id.photoeditorimage)
        collegeCard = findViewById(R.id.collegeimage)
        scrapbookCard = findViewById(R.id.scarpbookimage)
        mirrorCard = findViewById(R.id.mirrorimage)
        myCreationCard = findViewById(R.id.mycreation)

        // These are MainMenuClickListener codes, not openFeature values: cards use 5–10 and
        // trending images 11–13, 3 and 4. Elsewhere, 0 is rate-no, 1 is the Snackbar action and 2
        // is settings.
        bikePhotoCard.setOnClickListener(MainMenuClickListener(this, 5))
        photoEditorCard.setOnClickListener(MainMenuClickListener(this, 6))
        collegeCard.setOnClickListener(MainMenuClickListener(this, 7))
        scrapbookCard.setOnClickListener(MainMenuClickListener(this, 8))
        mirrorCard.setOnClickListener(MainMenuClickListener(this, 9))
        myCreationCard.setOnClickListener(MainMenuClickListener(this, 10))

        // Trending image click listeners
        findViewById<ImageView>(R.id.trendingimage1).setOnClickListener(MainMenuClickListener(this, 11))
        findViewById<ImageView>(R.id.trendingimage2).setOnClickListener(MainMenuClickListener(this, 12))
        findViewById<ImageView>(R.id.trendingimage3).setOnClickListener(MainMenuClickListener(this, 13))
        findViewById<ImageView>(R.id.trendingimage4).setOnClickListener(MainMenuClickListener(this, 3))
        findViewById<ImageView>(R.id.trendingimage5).setOnClickListener(MainMenuClickListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // requestStoragePermissions turns app-open ads off. This and the permission callbacks'
        // onGranted turn them back on.
        AppOpenManager.getInstance().isAppOpenEnabled = true
        // Same theme colour and fallback as the header, applied to the status bar on every resume.
        window.apply {
            try {
                statusBarColor = Color.parseColor(AdManager.theme)
            } catch (e: Exception) {
                statusBarColor = Color.parseColor("#2F6FED")
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Install-state callbacks resume when the screen comes back after onStop.
        appUpdateManager?.registerListener(installStateListener)
    }

    override fun onStop() {
        // Removed before super.onStop. onRestart adds it back, but only if appUpdateManager was
        // created (network available in onCreate).
        appUpdateManager?.unregisterListener(installStateListener)
        super.onStop()
    }

    fun openFeature(value: Int) {
        // All four checks run on every SDK level; only two of them feed the branch below.
        val hasReadMediaPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES")
        val hasNotificationPermission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
        val hasReadExternalPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
        val hasWriteExternalPermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")

        // API 33+ needs READ_MEDIA_IMAGES and POST_NOTIFICATIONS; older levels need READ and
        // WRITE_EXTERNAL_STORAGE. Any one missing triggers the request. For example, on API 34
        // with media granted but notifications denied, nothing opens. The feature is not resumed
        // after granting, so the user must tap again.
        val needsPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasReadMediaPermission != PackageManager.PERMISSION_GRANTED || hasNotificationPermission != PackageManager.PERMISSION_GRANTED
        } else {
            hasReadExternalPermission != PackageManager.PERMISSION_GRANTED || hasWriteExternalPermission != PackageManager.PERMISSION_GRANTED
        }

        if (needsPermission) {
            requestStoragePermissions()
        } else {
            // Values 1–11 each open a screen; any other value does nothing. Every branch sets
            // EditorState first and calls startActivity only from onFinished, after the
            // interstitial step.
            when (value) {
                1 -> {
                    // Gallery opened with galleryMode 100 and cropDestination 100. Case 5 sets
                    // galleryMode 200 but leaves cropDestination at its previous value.
                    EditorState.galleryMode = 100
                    EditorState.cropDestination = 100
                    val intent = Intent(this, GalleryActivity::class.java)
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                2 -> {
                    // editorMode is 100 here, 200 in case 3 and 300 in case 4, each paired with a
                    // different "collage" extra string.
                    EditorState.editorMode = 100
                    val intent = Intent(this, CollageEditActivity::class.java).apply {
                        putExtra("collage", "photoeditor")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                3 -> {
                    // Cases 3 and 4 share CollagePickActivity and differ only in editorMode and
                    // the extra.
                    EditorState.editorMode = 200
                    val intent = Intent(this, CollagePickActivity::class.java).apply {
                        putExtra("collage", "collage")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                4 -> {
                    EditorState.editorMode = 300
                    val intent = Intent(this, CollagePickActivity::class.java).apply {
                        putExtra("collage", "scarpbook")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                5 -> {
                    EditorState.galleryMode = 200
                    val intent = Intent(this, GalleryActivity::class.java)
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                6 -> {
                    // This case changes no EditorState before opening CreationActivity.
                    val intent = Intent(this, CreationActivity::class.java)
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                7 -> {
                    // Cases 7–11 all open StoryActivity, passing "value" as the strings "1" to
                    // "5".
                    val intent = Intent(this, StoryActivity::class.java).apply {
                        putExtra("value", "1")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                8 -> {
                    val intent = Intent(this, StoryActivity::class.java).apply {
                        putExtra("value", "2")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                9 -> {
                    val intent = Intent(this, StoryActivity::class.java).apply {
                        putExtra("value", "3")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                10 -> {
                    val intent = Intent(this, StoryActivity::class.java).apply {
                        putExtra("value", "4")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
                11 -> {
                    val intent = Intent(this, StoryActivity::class.java).apply {
                        putExtra("value", "5")
                    }
                    AdManager.showInterstitial(this, AdManager.interstitialAll, object : AdManager.AdCallback {
                        override fun onFinished() {
                            startActivity(intent)
                        }
                    })
                }
            }
        }
    }

    fun requestStoragePermissions() {
        // App-open ads are turned off before the permission flow. Only onGranted or the next
        // onResume turns them back on, since onDenied leaves them off.
        AppOpenManager.getInstance().isAppOpenEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches use identical dialog options; only the permission array and the
            // callback class differ.
            val options = Permissions.Options().apply {
                setRationaleDialogTitle("Info")
                setSettingsDialogTitle("Warning")
            }
            Permissions.check(
                this,
                arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"),
                "Please provide Storage permission so that you can ...",
                options,
                MediaPermissionCallback()
            )
        } else {
            val options = Permissions.Options().apply {
                setRationaleDialogTitle("Info")
                setSettingsDialogTitle("Warning")
            }
            Permissions.check(
                this,
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                "Please provide Storage permission so that you can ...",
                options,
                StoragePermissionCallback()
            )
        }
    }

    fun showUpdateReadySnackbar() {
        val message = "New app is ready!"
        val action = "Install"
        // Snackbar.make walks up from this view to find its parent container.
        val view: View = findViewById(R.id.coordinatorLayout_main)
        // Throws IllegalArgumentException when no CoordinatorLayout or content FrameLayout encloses the view
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)

        // The Install action uses MainMenuClickListener code 1.
        val updateListener = MainMenuClickListener(this, 1)
        snackbar.setAction(action, updateListener)
        val actionTextColor = resources.getColor(R.color.colorPrimary)
        snackbar.setActionTextColor(actionTextColor)
        // LENGTH_INDEFINITE keeps the Snackbar on screen until its action is tapped or it is
        // dismissed.
        snackbar.show()
    }
}
