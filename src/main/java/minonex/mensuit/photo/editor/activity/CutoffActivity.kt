/*
 * Shows a list of cutoff images and returns the one the user picks to the activity that started
 * it. In onCreate the locale and header color are applied, then a CutoffLoader runs on a
 * background thread. The loader gets this activity and a main-looper handler. The items, adapter
 * and recyclerView fields are plain public fields, so code outside the class can reach them. A
 * click on an entry decodes its file and hands the bitmap to the application. It stores the path
 * in EditorState, returns the path as the result and finishes.
 */
package minonex.mensuit.photo.editor.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import adapters.CutoffAdapter
import app.listeners.CutoffLoader
import app.listeners.MultiActionClickListener
import minonex.mensuit.photo.editor.NewAds.application.MyApplication
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.CutoffItem
import editor.EditorState
import java.util.concurrent.Executors

class CutoffActivity : AppCompatActivity(), CutoffAdapter.OnCutoffClickListener {

    /**
     * onItemClick casts the entry at the clicked position to CutoffItem, so any clickable entry of
     * another type throws ClassCastException.
     */
    @JvmField
    var items = ArrayList<Any>()
    @JvmField
    var adapter: CutoffAdapter? = null
    @JvmField
    var recyclerView: RecyclerView? = null

    var app: MyApplication? = null

    @JvmField
    var imageSavedLayout: RelativeLayout? = null
    var backLayout: RelativeLayout? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate and setContentView, so the layout inflates with
        // the chosen language.
        val prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        val lang = prefs.getString("check_language", "")
        AdManager.setLocale(lang, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cutoff)
        val rl = findViewById<RelativeLayout>(R.id.header)
        // Any failure to parse AdManager.theme as a color falls back to the fixed color.
        try {
            rl.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (e: java.lang.Exception) {
            if (AdManager.adsEnabled)
                rl.setBackgroundColor(Color.parseColor("#2F6FED"))
            else rl.setBackgroundColor(Color.parseColor("#2F6FED"))
        }

        imageSavedLayout = findViewById(R.id.imagesaved)
        backLayout = findViewById(R.id.img_back)

        recyclerView = findViewById(R.id.finalimage_Recycler)

        imageSavedLayout!!.visibility = View.GONE

        app = application as MyApplication
        // The single-thread executor runs just this one task. Calling shutdown right away still
        // lets the queued loader finish, but accepts no further work. The main-looper handler lets
        // the loader post back to the UI thread.
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute(CutoffLoader(this, handler, 0))
        executor.shutdown()

        backLayout!!.setOnClickListener(MultiActionClickListener(this))

    }

    override fun onResume() {
        super.onResume()


        try {
            window.statusBarColor = Color.parseColor(AdManager.theme)
        } catch (e: java.lang.Exception) {
            if (AdManager.adsEnabled)
                window.statusBarColor = Color.parseColor("#2F6FED")
            else window.statusBarColor = Color.parseColor("#2F6FED")
        }
    }

    override fun onItemClick(position: Int) {
        val obj = items[position] as CutoffItem
        var image: Bitmap? = null
        // decodeFile returns null for a missing or undecodable file, and that null is passed on to
        // replaceBitmap as it is.
        image = BitmapFactory.decodeFile(obj.imagedp)

        app!!.replaceBitmap(image)

        EditorState.selectedImagePath = obj.imagedp

        // The caller reads the chosen file path from the "path" extra when it gets RESULT_OK.
        val returnIntent = Intent()
        returnIntent.putExtra("path", obj.imagedp)
        setResult(RESULT_OK, returnIntent)
        finish()

    }

    companion object {
        const val NO_MODE = 0
    }
}
