/*
 * Hosts one CollagePickFragment and configures it from the "collage" extra each time the screen
 * resumes, mapping that value to the mode flags of showFragment. showFragment adds the fragment
 * once under a fixed tag or re-shows it, then sets its modes. In photo-editor mode it drops every
 * selected photo, updating the count badges of cells that are on screen, and empties the
 * fragment's container. When the selection or the container exceeds the limit of 9, it leaves the
 * trimming to the fragment's refreshSelection. Back presses are forwarded to the fragment.
 */
package minonex.mensuit.photo.editor.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ads.AdManager
import androidx.appcompat.app.AppCompatActivity
import minonex.mensuit.photo.editor.R
import gallery.CollagePickListener
import fragments.CollagePickFragment

class CollagePickActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        val languageCode = prefs.getString("check_language", "")
        AdManager.setLocale(languageCode, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collage_pick)
    }

    var collageType: String? = null
    override fun onResume() {
        super.onResume()
        try {
            window.statusBarColor = Color.parseColor(AdManager.theme)
        } catch (_: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
        // The intent must carry extras; other values of "collage" leave the fragment unconfigured.
        collageType = intent.extras!!.getString("collage")
        if (collageType == "photoeditor") {
            showFragment(true, false, false)
        } else if (collageType == "collage") {
            showFragment(false, false, false)
        } else if (collageType == "scarpbook") {
            showFragment(false, true, false)
        }
    }

    private var pickFragment: CollagePickFragment? = null
    /**
     * Relies on pickFragment having been set by showFragment during onResume.
     */
    override fun onBackPressed() {
        pickFragment!!.handleBack()
    }

    fun showFragment(photoEditor: Boolean, scrapbook: Boolean, limited: Boolean) {
        val fragmentManager = supportFragmentManager
        // The tag lookup keeps repeated onResume calls from adding a second fragment; the listener
        // is attached only on first creation.
        var fragment =
            fragmentManager.findFragmentByTag("myFragmentTag") as CollagePickFragment?
        if (fragment == null) {
            fragment = CollagePickFragment()
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.gallery_fragment_container, fragment, "myFragmentTag")
            transaction.commit()
            val listener =
                CollagePickListener(null, this, fragment)
            fragment.setListener(listener)
            findViewById<View>(R.id.gallery_fragment_container).bringToFront()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(fragment)
            transaction.commit()
        }
        pickFragment = fragment
        fragment.setPhotoEditorMode(photoEditor)
        if (photoEditor) {
            val children = fragment.selectedIds
            if (children != null) {
                // Iterates from the end so removeAt does not shift the ids still to be visited;
                // the list ends up empty.
                var i = children.size
                while (--i >= 0) {
                    val pathUri = children.removeAt(i)
                    val point = fragment.findPoint(pathUri)
                    if (point != null) {
                        val adapter = fragment.gridRows[point.x]
                        // The prefix decrement stores the new count and yields it. For example, a
                        // count of 2 becomes 1, and "1" is what the badge shows.
                        val selectionCount = --adapter.cells[point.y].selectionCount
                        // Update the counter badge only when the cell is currently on screen
                        if (fragment.gridRows[point.x].cells === fragment.sections.photoSection) {
                            // Example: with firstVisiblePosition 6, cell 8 is child 2 of the grid.
                            // Cells outside the visible range have no child view and are skipped;
                            // their count is still decremented.
                            val firstIndex = fragment.gridView.firstVisiblePosition
                            val lastIndex = fragment.gridView.lastVisiblePosition
                            // Grid children are counted from the first visible cell.
                            if (firstIndex <= point.y && point.y <= lastIndex && fragment.gridView.getChildAt(
                                    point.y - firstIndex
                                ) != null
                            ) {
                                val container = fragment.gridView.getChildAt(point.y - firstIndex)
                                val textView = container.findViewById<TextView>(
                                    R.id.textViewSelectedItemCount
                                )
                                textView.text = selectionCount.toString()
                                // The badge is hidden once the count reaches zero or below; a
                                // badge that is already hidden is left alone.
                                if (selectionCount <= 0 && textView.visibility == View.VISIBLE) {
                                    textView.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            }
            if (fragment.selectedPositions != null) {
                fragment.selectedPositions!!.clear()
            }
            // In photo-editor mode the views held in the container are removed along with the
            // selection.
            if (fragment.container != null) {
                fragment.container!!.removeAllViews()
            }
        }
        pickFragment!!.setAllowSelection(false)
        pickFragment!!.setScrapbookMode(scrapbook)
        pickFragment!!.maxCount = 9
        // Either more than 9 selected ids or more than 9 container children triggers
        // refreshSelection. In photo-editor mode both were emptied above, so neither fires there.
        if (pickFragment!!.selectedIds != null && fragment.selectedIds!!.size > fragment.maxCount) {
            pickFragment!!.refreshSelection()
        } else {
            if (fragment.container != null && fragment.container!!.childCount > fragment.maxCount) {
                pickFragment!!.refreshSelection()
            }
        }
        pickFragment!!.setLimitedMode(limited)
        // For photo-editor and collage modes the limit is set to 9 again after setLimitedMode; in
        // scrapbook mode whatever value stands after setLimitedMode is kept.
        if (!scrapbook) {
            pickFragment!!.maxCount = 9
        }
    }
}
