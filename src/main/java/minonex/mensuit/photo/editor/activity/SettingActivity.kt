/*
 * Settings screen: it applies the stored language and the theme color, then shows the app version
 * and a pictures folder path in a scrolling label. The language, rate, share, privacy and back
 * rows get SettingClickListener with codes 0 to 4, and that listener holds the behavior for each
 * row. onResume applies the theme color to the status bar each time the screen resumes.
 */
package minonex.mensuit.photo.editor.activity

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import ads.AdManager
import app.listeners.SettingClickListener

import minonex.mensuit.photo.editor.R

import androidx.appcompat.app.AppCompatActivity

import java.io.File

class SettingActivity : AppCompatActivity() {
    lateinit var rlLanguage: RelativeLayout
    lateinit var rlRate: RelativeLayout
    lateinit var rlShare: RelativeLayout
    lateinit var rlPrivacy: RelativeLayout
    lateinit var rlBack: RelativeLayout
    lateinit var tvverionCode: TextView
    lateinit var tvFileName: TextView

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and setContentView so the saved language code, or an
        // empty string, is passed before any view inflates.
        AdManager.setLocale(
            getSharedPreferences("language_change", MODE_PRIVATE).getString(
                "check_language", ""
            ), this
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        val header = findViewById<RelativeLayout>(R.id.header)
        // An unparseable AdManager.theme falls back to the fixed default color.
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (e: Exception) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"))
        }
        rlLanguage = findViewById(R.id.main_language)
        rlRate = findViewById(R.id.main_rate)
        rlShare = findViewById(R.id.main_share)
        rlPrivacy = findViewById(R.id.main_privacy)
        rlBack = findViewById(R.id.img_backsetting)
        tvverionCode = findViewById(R.id.versioncode)
        tvFileName = findViewById(R.id.file_path)
        // A selected single-line marquee lets a long path scroll; -1 repeats the scroll without
        // end.
        tvFileName.ellipsize = TextUtils.TruncateAt.MARQUEE
        tvFileName.isSingleLine = true
        tvFileName.marqueeRepeatLimit = -1
        tvFileName.isSelected = true
        var path = ""
        // Only builds a display string, the public Pictures directory plus a fixed folder name and
        // a trailing slash; no directory is created or checked here.
        val file: File = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).getAbsolutePath()
        )
        path =
            file.absolutePath + "/" + "Men Bike Rider Photo Editor" + "/"
        tvFileName.text = path

        try {
            val pInfo = packageManager.getPackageInfo(
                packageName, 0
            )
            // String concatenation turns a null versionName into the text "null"; if the package
            // lookup fails, the layout's default text stays.
            tvverionCode.text = "" + pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Codes 0 to 4 tell SettingClickListener which row was tapped.
        rlLanguage.setOnClickListener(SettingClickListener(this@SettingActivity, DEFAULT_CODE))
        rlRate.setOnClickListener(SettingClickListener(this@SettingActivity, 1))
        rlShare.setOnClickListener(SettingClickListener(this@SettingActivity, 2))
        rlPrivacy.setOnClickListener(SettingClickListener(this@SettingActivity, 3))
        rlBack.setOnClickListener(SettingClickListener(this@SettingActivity, 4))
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reapplied on every resume, with the same fallback color as the header.
            window.statusBarColor = Color.parseColor(AdManager.theme)
        } catch (e: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
    }
}
