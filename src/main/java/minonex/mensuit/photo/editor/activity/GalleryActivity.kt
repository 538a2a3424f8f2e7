/*
 * Lists the device's images grouped by MediaStore bucket, lets the user crop the chosen one, and
 * hands the scaled result on. onCreate queries MediaStore once and builds the folder list with a
 * synthetic "All Images" header first. It then starts GalleryLoader on a background thread and
 * ImageCountTask to fill each folder's count. bucketId picks which paths loadImagePaths returns,
 * and an empty id means all images. A pick goes through startCrop to UCrop, comes back in
 * onActivityResult, and reaches processCroppedImage. That method scales the crop to the screen and
 * posts a ScaledImageRunnable. progressDialog is dismissed on each error and result path.
 */
package minonex.mensuit.photo.editor.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import adapters.FolderAdapter
import adapters.ImageListAdapter
import app.listeners.GalleryClickListener
import app.listeners.GalleryFolderListener
import app.listeners.GalleryLoader
import minonex.mensuit.photo.editor.NewAds.application.MyApplication
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.BeacketBean
import com.yalantis.ucrop.UCrop
import es.dmoral.toasty.Toasty
import runnables.ScaledImageRunnable
import editor.EditorState
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

class GalleryActivity : AppCompatActivity() {

    /*image crop*/
    var sourceUri: Uri? = null
    /**
     * Set only in startCrop when the crop directory exists, and read there with !! right after.
     */
    var cropOutputPath: String? = null

    var screenWidth = 0f
    var screenHeight = 0f

    // PHOTOS AND FOLDERS
    @JvmField var photosRecycler: RecyclerView? = null
    var foldersRecycler: RecyclerView? = null
    var folders: ArrayList<BeacketBean> = ArrayList()
    @JvmField var photoPaths: ArrayList<String> = ArrayList<String>()

    // PHOTOS AND FOLDERS ADAPTERS
    var folderAdapter: FolderAdapter? = null
    @JvmField var photoAdapter: ImageListAdapter? = null

    // CURRENTLY SELECTED FOLDER ID & FLAGS
    var bucketId = ""
    /**
     * Stays true until the first cursor row, so the "All Images" header is added exactly once.
     */
    var firstBucket = true

    var saveButtonLayout: RelativeLayout? = null

    // HEADER
    var headerText: TextView? = null

    /**
     * Selects JPEG quality 65 instead of 100 in saveTempBitmap.
     */
    @JvmField var compressSmall = false


    // SELECTED PHOTO INSTANCE
    @JvmField var selectedFolder: String? = null

    @JvmField var progressDialog: Dialog? = null

    lateinit var app: MyApplication

    /**
     * Writes to the fixed file temp.jpeg under the app files directory, so each call overwrites
     * the last one. Returns its absolute path, or the empty string after dismissing the dialog
     * when writing fails.
     */
    fun saveTempBitmap(bitmap: Bitmap): String {
        try {
            val root = filesDir
            val myDir = File("${root.absolutePath}/Bike Photo Editor")
            myDir.mkdirs()
            val fname = "temp.jpeg"
            val file = File(myDir, fname)

            try {
                val out = FileOutputStream(file)
                // use closes the stream on the error path too.
                out.use {
                    if (compressSmall) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 65, out)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                    out.flush()
                }
                // Asks the media scanner to index the written file.
                this@GalleryActivity.sendBroadcast(Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)))
                return file.absolutePath
            } catch (e: Exception) {
                progressDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            progressDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
        }
        return ""
    }

    /**
     * The dialog is closed first for every result, including a cancelled crop, which does nothing
     * else.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }

        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                // A null data makes !! throw, and the catch below turns that into the "Invalid
                // Image" toast.
                val resultUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                if (resultUri != null) {
                    processCroppedImage(resultUri)
                }
            } catch (e: Exception) {
                progressDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                Toasty.custom(this, "Invalid Image ...", AppCompatResources.getDrawable(this, R.drawable.ic_baseline_highlight_off),
                        ContextCompat.getColor(this, R.color.cardcolor1),
                        ContextCompat.getColor(this, R.color.backgroundcolor),
                        1500, true, true).show()
            }


        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Reached on a UCrop error result whatever the request code was.
            Toasty.custom(this, "Invalid Image ...", AppCompatResources.getDrawable(this, R.drawable.ic_baseline_highlight_off),
                    ContextCompat.getColor(this, R.color.cardcolor1),
                    ContextCompat.getColor(this, R.color.backgroundcolor),
                    1500, true, true).show()
        }

    }


    override fun onBackPressed() {
        // One-shot flag: it is cleared before MainActivity starts, so the next back press takes
        // the normal path.
        if (EditorState.returnToMain) {
            EditorState.returnToMain = false
            startActivity(Intent(this@GalleryActivity, MainActivity::class.java))
            finish()
        } else {


            progressDialog?.run {
                if (isShowing) {
                    progressDialog!!.dismiss()
                }
            }

            // While the photo grid is visible, back returns to the folder grid and resets the
            // selection, save button and header instead of leaving.
            if (photosRecycler!!.visibility == View.VISIBLE) {
                selectedFolder = null
                saveButtonLayout!!.visibility = View.INVISIBLE
                photosRecycler!!.visibility = View.GONE
                foldersRecycler!!.visibility = View.VISIBLE
                headerText!!.text = resources.getString(R.string.tap_to_select)
            } else {
                super.onBackPressed()
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        val lang = prefs.getString("check_language", "")
        AdManager.setLocale(lang, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        val rl = findViewById<RelativeLayout>(R.id.header)
        try {
            rl.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (e: java.lang.Exception) {
            if (AdManager.adsEnabled)
                rl.setBackgroundColor(Color.parseColor("#2F6FED"))
            else rl.setBackgroundColor(Color.parseColor("#2F6FED"))
        }

        app = application as MyApplication

        saveButtonLayout = findViewById(R.id.button_save_gallery_image)
        saveButtonLayout!!.visibility = View.INVISIBLE


        // INITIALIZING RECYCLERVIEWS
        photosRecycler = findViewById(R.id.recycler_photos)
        foldersRecycler = findViewById(R.id.recycler_folders)

        // SETTING TEXT TO THE HEADER
        headerText = findViewById(R.id.textView_header)
        // The marquee only scrolls while the view is selected, and a repeat limit of -1 repeats it
        // forever.
        headerText!!.ellipsize = TextUtils.TruncateAt.MARQUEE
        headerText!!.isSingleLine = true
        headerText!!.marqueeRepeatLimit = -1
        headerText!!.isSelected = true


        val back = findViewById<RelativeLayout>(R.id.img_back)
        back.setOnClickListener(GalleryClickListener(this, 0))

        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media._ID)

        // Unfiltered and unsorted, so it yields one row per image.
        var cursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
        var temp: ArrayList<BeacketBean>? = ArrayList()
        if (cursor != null) {
            while (cursor.moveToNext()) {

                // THE FIRST ALBUM ID (WHICH CONTAINS ALL PHOTOS)
                if (firstBucket) {

                    // The header takes the first row's file as its cover and the total row count
                    // as its count. For example, 120 images give "All Images" a count of 120.
                    firstBucket = false
                    val projHeader = arrayOf(MediaStore.Images.Media.DATA)
                    val iDH = cursor.getColumnIndex(projHeader[0])
                    val header = BeacketBean()
                    header.id = ""
                    header.name = "All Images"
                    header.cover = cursor.getString(iDH)
                    header.imageId = ""
                    header.count = cursor.count
                    temp!!.add(header)
                }

                val idIndx = cursor.getColumnIndex(projection[1])
                val nameIndx = cursor.getColumnIndex(projection[2])
                val dataIndx = cursor.getColumnIndex(projection[0])

                val bucket = BeacketBean()

                bucket.id = cursor.getString(idIndx)
                bucket.name = cursor.getString(nameIndx)
                bucket.cover = cursor.getString(dataIndx)
                // Starts at 0 and is filled in later by ImageCountTask.
                bucket.count = 0
                bucket.imageId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))

                // Rows with no bucket name are skipped after their fields are read. The header is
                // still added even when the first row is one of these.
                if (bucket.name == null)
                    continue

                bucket.isCameraBucket = false
                bucket.isImages = "IMAGES"
                temp!!.add(bucket)

            }
            cursor.close()

            // A LinkedHashSet drops entries that BeacketBean's equals treats as equal and keeps
            // first-seen order. Whether three rows from two buckets collapse to two folders
            // depends on that equals.
            val namesFolders = LinkedHashSet<BeacketBean>(temp!!.size)
            namesFolders.addAll(temp)
            temp = ArrayList<BeacketBean>(namesFolders.size)
            for (d in namesFolders) {
                temp.add(d)
            }

            cursor = null

        }

        // If the query returned null, temp is still the empty list, so folders is empty.
        folders = temp!!
        folderAdapter = FolderAdapter(this@GalleryActivity, folders, GalleryFolderListener(this))
        foldersRecycler!!.layoutManager = GridLayoutManager(this, 2)
        foldersRecycler!!.adapter = folderAdapter

        loadFolders()

        // Started after the adapter is attached, so its notifyDataSetChanged refreshes the shown
        // counts.
        ImageCountTask().execute()

        saveButtonLayout!!.setOnClickListener(GalleryClickListener(this, 1))

    }

    override fun onResume() {


        // The status bar is recolored on every resume, with the same fallback as the header.
        try {
            window.statusBarColor = Color.parseColor(AdManager.theme)
        } catch (e: java.lang.Exception) {
            if (AdManager.adsEnabled)
                window.statusBarColor = Color.parseColor("#2F6FED")
            else window.statusBarColor = Color.parseColor("#2F6FED")
        }

        // In mode 200 the photo selection is cleared
        if (EditorState.galleryMode != 100) {
            if (EditorState.galleryMode == 200) {
                saveButtonLayout!!.visibility = View.INVISIBLE
                photoAdapter?.run {
                    selectedPosition = -1
                    notifyDataSetChanged()
                }
            }
        }

        super.onResume()
    }


    fun startCrop(galleryImagePath: String) {
        // Decoding checks that the path is a readable image, and a null result shows the toast
        // instead of cropping.
        val bitmap = BitmapFactory.decodeFile(galleryImagePath)

        if (bitmap == null) {
            progressDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
            Toasty.custom(this, "Invalid Images !!!", AppCompatResources.getDrawable(this, R.drawable.ic_baseline_highlight_off),
                    ContextCompat.getColor(this, R.color.cardcolor1),
                    ContextCompat.getColor(this, R.color.backgroundcolor),
                    1500, true, true).show()
        } else {

            // Each crop writes to the same cropimage.jpg under files/cropedimag and replaces the
            // previous one.
            sourceUri = Uri.parse("file://$galleryImagePath")
            val destinationPath = filesDir.absolutePath + File.separator + "cropedimag"
            val destinationDirFile = File(destinationPath)
            if (!destinationDirFile.exists())
                destinationDirFile.mkdirs()

            // If the directory could not be made, cropOutputPath keeps its old value or null. A
            // null makes the !! below throw, and the catch shows "Please try again".
            if (destinationDirFile.exists()) {
                cropOutputPath = File(destinationDirFile.absolutePath, "cropimage.jpg").absolutePath
            }
            try {

                val inputUri = sourceUri
                val outputUri = Uri.fromFile(File(cropOutputPath!!))
                UCrop.of(inputUri!!, outputUri)
                        .start(this)
            } catch (e: Exception) {
                progressDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
            }

        }
    }

    @SuppressLint("Range")
    fun loadImagePaths(): ArrayList<String> {

        val paths: ArrayList<String> = ArrayList()

        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)

        if (bucketId == "") {

            val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC")

            // A null cursor from the query makes !! throw here.
            while (cursor!!.moveToNext())
                paths.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)))

            cursor.close()

        } else {

            val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.ImageColumns.BUCKET_ID + " =?", arrayOf(bucketId),
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC")

            while (cursor!!.moveToNext())
                paths.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)))


            cursor.close()

        }

        return paths
    }

    fun loadFolders() {
        // Each call makes a fresh single-thread executor and shuts it down after queueing, so the
        // loader runs once and the thread ends with it.
        val executor1 = Executors.newSingleThreadExecutor()
        val handler1 = Handler(Looper.getMainLooper())
        executor1.execute(GalleryLoader(this, handler1))
        executor1.shutdown()
    }

    fun processCroppedImage(resultUri: Uri) {

        System.gc()
        // Decoded at full size with default options, and the first scale call makes a same-size
        // copy.
        var file: File = File(resultUri.path)
        val bounds = BitmapFactory.Options()
        val originalBitmap = BitmapFactory.decodeFile(file.absolutePath, bounds)

        var resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.width, originalBitmap.height, false)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)


        screenWidth = metrics.widthPixels.toFloat()
        screenHeight = metrics.heightPixels.toFloat()

        val bmpWidth = resizedBitmap.width.toFloat()
        val bmpHeight = resizedBitmap.height.toFloat()
        val w_per_h = bmpWidth / bmpHeight
        val h_per_w = bmpHeight / bmpWidth
        // Fit to the screen width, or to the screen height when only the height overflows
        var newWidth = screenWidth
        val newHeight: Float
        // Worked example on a 1080x2000 screen. A 2160x1440 crop has its width over 1080, so it
        // becomes 1080 by 1440/2160*1080 = 720. An 800x3000 crop overflows only the height, so it
        // becomes 2000 high by 800/3000*2000 = 533 wide. A 540x600 crop fits, so it is scaled to
        // 1080 by 600/540*1080 = 1200.
        if (bmpWidth > newWidth) {
            newHeight = h_per_w * newWidth

        } else if (bmpHeight > screenHeight) {
            newHeight = screenHeight
            newWidth = w_per_h * newHeight

        } else {
            newHeight = h_per_w * newWidth
        }
        resizedBitmap = Bitmap.createScaledBitmap(
                resizedBitmap,
                newWidth.toInt(),
                newHeight.toInt(), false)

        // The no-argument Handler uses the calling thread's looper, which here is the main thread
        // from onActivityResult. The runnable gets the scaled bitmap after 500 ms.
        Handler().postDelayed(ScaledImageRunnable(resizedBitmap, this), 500)

    }


    /**
     * Counts images per folder off the main thread and skips index 0, the header, whose count is
     * already the total. A folder whose query returns no rows keeps 0. The folders list is changed
     * in place, and onPostExecute notifies the adapter on the UI thread.
     */
    inner class ImageCountTask() : AsyncTask<Void?, Void?, Void?>() {


        override fun doInBackground(vararg p0: Void?): Void? {
            val projection = arrayOf(MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media._ID)
            for (i in 1 until folders.size) {
                val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Images.ImageColumns.BUCKET_ID + " =?",
                        arrayOf(folders[i].id),
                        MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC")
                if (cursor != null && cursor.count > 0) {
                    val tmp = folders[i]
                    tmp.count = cursor.count
                    // Stores the same object back at its index, and the count itself was already
                    // set on it.
                    folders[i] = tmp
                }
                cursor?.close()
            }
            return null

        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            folderAdapter?.run {
                notifyDataSetChanged()
            }
        }

    }

    companion object {
        const val NO_MODE = 0
    }
}
