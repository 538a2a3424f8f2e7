package fragments

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import gallery.CollageEditListener
import minonex.mensuit.photo.editor.R

/**
 * Photo picker of the photo editor, the collage and the scrapbook: the device's photo folders,
 * then the open folder's photos. Each tap adds the photo to the picked strip and raises its badge,
 * up to maxCount; in photo editor mode the tap hands the photo on at once. Back steps from the
 * photos to the folders, then leaves. CollagePickFragment is the same picker.
 */
open class CollageEditFragment : Fragment() {

    /** One MediaStore photo; selectionCount is how many times it is picked. */
    class GridCell(val id: Long, val path: String) {
        var selectionCount = 0
    }

    /** One photo folder (MediaStore bucket). */
    class GridRow(val name: String, val cells: MutableList<GridCell>)

    var gridRows: MutableList<GridRow> = ArrayList()
    var selectedIds: MutableList<Long>? = ArrayList()
    // The folder and photo index of each pick, in the order of selectedIds.
    var selectedPositions: MutableList<Point>? = ArrayList()
    var maxCount = 9
    val sections = GridSections()
    lateinit var gridView: GridView
    var container: ViewGroup? = null
    private var galleryMax: TextView? = null
    private var title: TextView? = null
    private var listener: CollageEditListener? = null
    private var photoEditorMode = false
    private var scrapbookMode = false
    // When true, tapping a picked photo unpicks it; otherwise each tap picks it once more.
    private var allowSelection = false
    // When true, Next needs exactly maxCount photos.
    private var limitedMode = false

    fun setListener(listener: CollageEditListener) {
        this.listener = listener
    }

    fun setPhotoEditorMode(photoEditor: Boolean) {
        photoEditorMode = photoEditor
    }

    fun setScrapbookMode(scrapbook: Boolean) {
        scrapbookMode = scrapbook
    }

    fun setAllowSelection(allow: Boolean) {
        allowSelection = allow
    }

    fun setLimitedMode(limited: Boolean) {
        limitedMode = limited
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collage_gallery, parent, false)
        gridView = view.findViewById(R.id.collage_grid)
        container = view.findViewById(R.id.collage_selected_container)
        galleryMax = view.findViewById(R.id.gallery_max)
        title = view.findViewById(R.id.collage_title)
        gridView.adapter = sections
        gridView.setOnItemClickListener { _, _, position, _ -> onCellClick(position) }
        view.findViewById<View>(R.id.collage_back).setOnClickListener { handleBack() }
        view.findViewById<View>(R.id.collage_next).setOnClickListener { onNext() }
        if (gridRows.isEmpty()) {
            val resolver = requireContext().contentResolver
            val handler = Handler(Looper.getMainLooper())
            Thread {
                val rows = LinkedHashMap<String, GridRow>()
                resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    ),
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(1) ?: continue
                        rows.getOrPut(cursor.getString(2) ?: "") { GridRow(cursor.getString(3) ?: "", ArrayList()) }
                            .cells.add(GridCell(cursor.getLong(0), path))
                    }
                }
                handler.post {
                    gridRows = ArrayList(rows.values)
                    sections.notifyDataSetChanged()
                }
            }.start()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The host may have changed the mode, the limit or the picks before this.
        refreshSelection()
        showTitle()
    }

    private fun showTitle() {
        val cells = sections.photoSection
        title?.text = when {
            cells != null -> gridRows.firstOrNull { it.cells === cells }?.name
            photoEditorMode -> getString(R.string.photo_editor)
            scrapbookMode -> getString(R.string.free_style)
            else -> getString(R.string.collage_maker)
        }
        galleryMax?.text = getString(R.string.collage_max, maxCount)
    }

    fun findPoint(id: Long): Point? {
        for (x in gridRows.indices) {
            val y = gridRows[x].cells.indexOfFirst { it.id == id }
            if (y >= 0) return Point(x, y)
        }
        return null
    }

    fun selectedPaths(): ArrayList<String> {
        val paths = ArrayList<String>()
        selectedIds?.forEach { id -> findPoint(id)?.let { paths.add(gridRows[it.x].cells[it.y].path) } }
        return paths
    }

    private fun onCellClick(position: Int) {
        val cells = sections.photoSection
        if (cells == null) {
            // A folder: show its photos.
            sections.photoSection = gridRows[position].cells
            sections.notifyDataSetChanged()
            showTitle()
            return
        }
        val cell = cells[position]
        val ids = selectedIds ?: ArrayList<Long>().also { selectedIds = it }
        if (allowSelection && cell.selectionCount > 0) {
            removePick(ids.indexOf(cell.id))
            return
        }
        if (ids.size >= maxCount) {
            galleryMax?.visibility = View.VISIBLE
            return
        }
        ids.add(cell.id)
        (selectedPositions ?: ArrayList<Point>().also { selectedPositions = it })
            .add(Point(gridRows.indexOfFirst { it.cells === cells }, position))
        cell.selectionCount++
        container?.let { addStripPhoto(it, cell.path) }
        sections.notifyDataSetChanged()
        if (photoEditorMode) {
            // The photo editor takes one photo.
            listener?.onPicked()
        }
    }

    private fun onNext() {
        val ids = selectedIds
        if (ids.isNullOrEmpty() || (limitedMode && ids.size != maxCount)) {
            Toast.makeText(requireContext(), R.string.collage_pick_first, Toast.LENGTH_SHORT).show()
            return
        }
        listener?.onPicked()
    }

    private fun removePick(index: Int) {
        val ids = selectedIds ?: return
        findPoint(ids.removeAt(index))?.let { gridRows[it.x].cells[it.y].selectionCount-- }
        selectedPositions?.let { if (index < it.size) it.removeAt(index) }
        container?.removeViewAt(index)
        galleryMax?.visibility = View.GONE
        sections.notifyDataSetChanged()
    }

    private fun addStripPhoto(strip: ViewGroup, path: String) {
        val size = (64 * resources.displayMetrics.density).toInt()
        val image = ImageView(strip.context)
        image.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 }
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // Tapping a picked photo in the strip takes it out again.
        image.setOnClickListener { removePick(strip.indexOfChild(it)) }
        strip.addView(image)
        Glide.with(image).load(path).into(image)
    }

    /** Drops the picks past maxCount, then rebuilds the strip and the badges from the picks left. */
    fun refreshSelection() {
        val ids = selectedIds ?: return
        if (ids.size > maxCount) {
            galleryMax?.visibility = View.VISIBLE
        }
        while (ids.size > maxCount) {
            findPoint(ids.removeAt(ids.size - 1))?.let { gridRows[it.x].cells[it.y].selectionCount-- }
        }
        selectedPositions?.let { while (it.size > ids.size) it.removeAt(it.size - 1) }
        container?.let { strip ->
            strip.removeAllViews()
            selectedPaths().forEach { addStripPhoto(strip, it) }
        }
        sections.notifyDataSetChanged()
    }

    /** Back shows the folders again from a folder's photos, and leaves from the folders. */
    fun handleBack() {
        if (sections.photoSection != null) {
            sections.photoSection = null
            sections.notifyDataSetChanged()
            showTitle()
        } else {
            listener?.onGalleryCancel()
        }
    }

    /** The grid's adapter: the folders, or the photos of the open folder (photoSection). */
    inner class GridSections : BaseAdapter() {
        var photoSection: MutableList<GridCell>? = null

        override fun getCount() = photoSection?.size ?: gridRows.size

        override fun getItem(position: Int): Any = photoSection?.get(position) ?: gridRows[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView
                ?: LayoutInflater.from(parent.context).inflate(R.layout.collage_grid_item, parent, false)
            val image = view.findViewById<ImageView>(R.id.collage_cell_image)
            val label = view.findViewById<TextView>(R.id.collage_cell_label)
            val badge = view.findViewById<TextView>(R.id.textViewSelectedItemCount)
            val cells = photoSection
            if (cells != null) {
                val cell = cells[position]
                Glide.with(image).load(cell.path).centerCrop().into(image)
                label.visibility = View.GONE
                badge.text = cell.selectionCount.toString()
                badge.visibility = if (cell.selectionCount > 0) View.VISIBLE else View.INVISIBLE
            } else {
                val row = gridRows[position]
                Glide.with(image).load(row.cells[0].path).centerCrop().into(image)
                label.visibility = View.VISIBLE
                label.text = "${row.name} (${row.cells.size})"
                badge.visibility = View.INVISIBLE
            }
            return view
        }
    }
}
