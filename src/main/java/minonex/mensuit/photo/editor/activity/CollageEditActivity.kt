/*
 * Hosts one CollageEditFragment and configures it from the "collage" extra each time the screen
 * resumes. onResume maps that value to the mode flags of showFragment. showFragment adds the
 * fragment once under a fixed tag or re-shows the existing one, then sets its modes and trims its
 * selection. Photo-editor mode drops every selected photo, and any mode drops the whole selection
 * when it exceeds the limit of 9. Back presses are forwarded to the fragment.
 */
package minonex.mensuit.photo.editor.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import ads.AdManager
import androidx.appcompat.app.AppCompatActivity
import minonex.mensuit.photo.editor.R
import gallery.CollageEditListener
import fragments.CollageEditFragment

class CollageEditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        val languageCode = prefs.getString("check_language", "")
        AdManager.setLocale(languageCode, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collage_edit)
    }

    /**
     * Read again on every onResume; values other than the three matched below do not call
     * showFragment at all.
     */
    var collageType: String? = null
    override fun onResume() {
        super.onResume()
        try {
            window.statusBarColor = Color.parseColor(AdManager.theme)
        } catch (_: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
        // The intent must carry extras; "scarpbook" is matched with exactly that spelling.
        collageType = intent.extras!!.getString("collage")
        if (collageType == "photoeditor") {
            showFragment(true, false, false)
        } else if (collageType == "collage") {
            showFragment(false, false, false)
        } else if (collageType == "scarpbook") {
            showFragment(false, true, false)
        }
    }

    private var editFragment: CollageEditFragment? = null
    /**
     * Relies on editFragment having been set by showFragment during onResume.
     */
    override fun onBackPressed() {
        editFragment!!.handleBack()
    }

    fun showFragment(photoEditor: Boolean, scrapbook: Boolean, limited: Boolean) {
        val fragmentManager = supportFragmentManager
        // Looking the fragment up by tag keeps repeated onResume calls from stacking new
        // fragments; the listener is attached only when the fragment is first created.
        var fragment =
            fragmentManager.findFragmentByTag("myFragmentTag") as CollageEditFragment?
        if (fragment == null) {
            fragment = CollageEditFragment()
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.gallery_fragment_container, fragment, "myFragmentTag")
            transaction.commit()
            val listener =
                CollageEditListener(null, this, fragment)
            fragment.setListener(listener)
            findViewById<View>(R.id.gallery_fragment_container).bringToFront()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(fragment)
            transaction.commit()
        }
        editFragment = fragment
        fragment.setPhotoEditorMode(photoEditor)
        // Walks the selection from the end so each removeAt leaves the indices still to visit
        // unchanged. For each removed id it decrements the selection count of the grid cell found
        // for it: point.x picks the row in gridRows and point.y the cell. Example: ids [a, b, c]
        // are removed c, b, then a, leaving the list empty.
        if (photoEditor) {
            val children = fragment.selectedIds
            if (children != null) {
                var i = children.size
                while (--i >= 0) {
                    val point = fragment.findPoint(children.removeAt(i))
                    if (point != null) {
                        fragment.gridRows[point.x].cells[point.y].selectionCount--
                        fragment.gridRows[point.x].cells[point.y].selectionCount
                    }
                }
            }
            if (fragment.selectedPositions != null) {
                fragment.selectedPositions!!.clear()
            }
        }
        editFragment!!.setAllowSelection(false)
        editFragment!!.setScrapbookMode(scrapbook)
        // The selection limit is reset to 9 on every call, whatever the mode.
        editFragment!!.maxCount = 9
        // Too many photos are selected for the new limit: drop the whole selection
        if (editFragment!!.selectedIds != null && fragment.selectedIds!!.size > fragment.maxCount) {
            // In photo-editor mode selectedIds was emptied above, so this branch only fires in the
            // other modes. Example: with 12 ids selected, each matching cell's count is
            // decremented once, both lists are cleared and the gallery_max view is shown.
            if (fragment.selectedIds != null && fragment.selectedIds!!.size > 0) {
                for (i in fragment.selectedIds!!.indices) {
                    val point = fragment.findPoint(fragment.selectedIds!![i])
                    if (point != null) {
                        fragment.gridRows[point.x].cells[point.y].selectionCount--
                        fragment.gridRows[point.x].cells[point.y].selectionCount
                    }
                }
            }
            if (fragment.selectedIds != null) {
                fragment.selectedIds!!.clear()
            }
            fragment.selectedPositions!!.clear()
            fragment.view!!.findViewById<View>(R.id.gallery_max)
                .visibility = View.VISIBLE
        }
        // Each call in onResume passes false here.
        editFragment!!.setLimitedMode(limited)
    }
}
