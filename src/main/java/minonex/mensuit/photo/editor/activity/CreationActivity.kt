/*
 * Lists the images saved by the app in a two-column grid, opens one in SaveAndShareActivity after
 * an interstitial, and deletes images on request. onCreate queries MediaStore for images whose
 * file path lies in the app's Pictures folder and fills items with CreationItem paths. It then
 * shows either the grid with a banner or an empty placeholder. Deletion starts in onItemDelete,
 * which records the position, and continues in deleteimage, which first deletes the file directly.
 * If the file is still there on Android 11 or later, it raises a system delete request whose
 * answer arrives in deleteLauncher. selectedPosition carries the position across these steps.
 */
package minonex.mensuit.photo.editor.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.CreationAdapter
import ads.AdManager
import app.listeners.CreationLayoutCallback
import app.listeners.MultiActionClickListener
import minonex.mensuit.photo.editor.NewAds.ads.bannerAds.BannerAdView
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.CreationItem
import java.io.File

class CreationActivity : AppCompatActivity(), CreationAdapter.OnItemActionListener {
    /**
     * Holds CreationItem objects in display order; positions reported through the listener methods
     * index into this list.
     */
    var items: ArrayList<Any> = ArrayList()
    private lateinit var adapter: CreationAdapter
    private lateinit var img_back: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Position of the item being deleted, kept so deleteLauncher can remove it after the user
     * answers the system prompt; -1 until a delete is requested.
     */
    private var selectedPosition: Int = -1
    private lateinit var imagesaved: RelativeLayout
    lateinit var relative_bottom1: FrameLayout

    /**
     * Registered as a property initialiser so registration happens before the activity is started,
     * as the result API requires. On RESULT_OK the remembered item is removed; any other result
     * only shows a toast and leaves the list as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            try {
                //Action after user permitted deletion
                items.removeAt(selectedPosition)
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                // A failure while removing, such as a position no longer in range, is reported as
                // a toast instead of crashing.
                Toast.makeText(
                    this,
                    e.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this,
                "Queued for deletion",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onItemDelete(position: Int) {
        // Only files that still exist go further; for a missing file the list stays unchanged.
        val card = items[position] as CreationItem
        val file = File(card.imagedp)
        selectedPosition = position
        if (file.exists()) {
            deleteimage(file)
        }
    }

    override fun onItemClick(position: Int) {
        val card: CreationItem
        card = items[position] as CreationItem

        val obj = Intent(this, SaveAndShareActivity::class.java)
        obj.putExtra("img_path", card.imagedp)
        // The next screen starts only once the interstitial reports it has finished, and it
        // receives the image path under "img_path".
        AdManager.showInterstitial(
            this, AdManager.interstitialAll, object : AdManager.AdCallback {
                override fun onFinished() {
                    startActivity(obj)
                }
            })
    }

    private fun deleteimage(fdelete: File) {
        if (fdelete.exists()) {
            val absolutePath = fdelete.absolutePath
            // Looks up the MediaStore row whose DATA column equals the file's absolute path. If
            // several rows match, the last one wins; with no match id stays 0.
            val selectedImage =
                contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf<String>(MediaStore.Files.FileColumns._ID),
                    MediaStore.Images.Media.DATA + "=?",
                    arrayOf(absolutePath), null
                )
            var id: Long = 0
            if (selectedImage != null) {
                while (selectedImage.moveToNext()) {
                    id =
                        selectedImage.getString(selectedImage.getColumnIndex(MediaStore.MediaColumns._ID))
                            .toLong()
                }
                selectedImage.close()
            }
            // This URI is used only by the system delete request below; the direct delete works on
            // the file itself.
            val deleteUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            if (fdelete.exists()) {
                fdelete.delete()
            }

            // If the direct delete succeeded, the item is dropped and the path rescanned so
            // MediaStore forgets it. The placeholder, or the grid and banner, is then shown
            // according to what remains, and the return skips the prompt path.
            try {
                if (!fdelete.exists()) {
                    items.removeAt(selectedPosition)
                    adapter.notifyDataSetChanged()
                    val absolutePath = fdelete.absolutePath
                    MediaScannerConnection.scanFile(
                        this, arrayOf<String>(absolutePath), null,
                        null
                    )
                    if (items.isEmpty() || items.size == 0) {
                        imagesaved.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        relative_bottom1.visibility = View.GONE
                    } else {
                        imagesaved.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        relative_bottom1.visibility = View.VISIBLE
                    }
                    return
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // The file could not be deleted directly: ask the user to confirm the deletion
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // On Android 11 and later the user is asked to confirm through
                // createDeleteRequest, and launching the sender hands the answer to
                // deleteLauncher, which removes the item. An exception while building or launching
                // the request is swallowed, leaving the list unchanged.
                try {
                    val intentSender: IntentSender? = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            val deletePendingIntent: PendingIntent? = MediaStore.createDeleteRequest(
                                contentResolver,
                                listOf(deleteUri)
                            )
                            deletePendingIntent?.intentSender
                        }

                        else -> {
                            null
                        }
                    }
                    intentSender?.let { sender ->
                        deleteLauncher.launch(IntentSenderRequest.Builder(sender).build())

                    }
                } catch (e: Exception) {
                }
            } else {
                // On Android 10 and earlier the file is deleted again and the item is removed
                // whether or not that worked; the placeholder or grid is then chosen as above.
                if (fdelete.exists()) {
                    fdelete.delete()
                }
                items.removeAt(selectedPosition)
                adapter.notifyDataSetChanged()
                if (items.isEmpty() || items.size == 0) {
                    imagesaved.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    relative_bottom1.visibility = View.GONE
                } else {
                    imagesaved.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    relative_bottom1.visibility = View.VISIBLE
                }
            }

            // Reached by both fallback branches, so the path is rescanned even before the user has
            // answered the delete prompt.
            MediaScannerConnection.scanFile(
                this, arrayOf<String>(fdelete.absolutePath), null,
                null
            )
        }
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        val languageCode = prefs.getString("check_language", "")
        AdManager.setLocale(languageCode, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creation)
        val header = findViewById<RelativeLayout>(R.id.header)
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme))
        } catch (_: Exception) {
            header.setBackgroundColor(Color.parseColor("#2F6FED"))
        }
        relative_bottom1 = findViewById(R.id.relative_bottom1)
        imagesaved = findViewById<RelativeLayout>(R.id.imagesaved)
        img_back = findViewById<RelativeLayout>(R.id.img_back)
        recyclerView = findViewById<RecyclerView>(R.id.finalimage_Recycler)
        imagesaved.visibility = View.GONE
        items = ArrayList()
        val cursor: Cursor
        // On Android 11 and later rows are ordered by DATE_TAKEN descending and then reversed
        // below, so the oldest image taken comes first. On older versions they are ordered by
        // DATE_MODIFIED descending with no reversal, so the newest comes first. Example: images
        // taken at times 1, 2 and 3 come back 3, 2, 1 and are then shown 1, 2, 3. Only column 0,
        // the file path, is read.
        val collection =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val strArr: Array<String>?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            strArr = arrayOf(
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN
            )
            cursor = contentResolver.query(
                collection,
                strArr,
                MediaStore.Images.Media.DATA + " like ? ",
                arrayOf("%Pictures/Men Bike Rider Photo Editor/%"),
                MediaStore.Images.Media.DATE_TAKEN + " DESC"
            )!!
        } else {
            strArr = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN
            )
            cursor = contentResolver.query(
                collection,
                strArr,
                MediaStore.Images.Media.DATA + " like ? ",
                arrayOf("%Pictures/Men Bike Rider Photo Editor/%"),
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )!!
        }
        while (cursor.moveToNext()) {
            val path = cursor.getString(0)
            val item = CreationItem(path)
            items.add(item)
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            items.reverse()
        }
        cursor.close()
        // With no images the placeholder is shown and the grid and banner hidden, and the adapter
        // is never created; only a non-empty list gets an adapter and a banner attempt.
        if (items.size == 0) {
            imagesaved.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            relative_bottom1.visibility = View.GONE
        } else {
            // A banner load is attempted only when online and a banner id is configured; otherwise
            // its container is hidden.
            if (AdManager.isNetworkAvailable(this)) {
                if (AdManager.bannerAll.isNullOrEmpty()) {
                    relative_bottom1.visibility = View.GONE
                } else {
                    findViewById<BannerAdView>(R.id.bannerView).loadBannerAd(
                        this, AdManager.bannerAll, CreationLayoutCallback(this)
                    )
                }
            } else {
                relative_bottom1.visibility = View.GONE
            }
            adapter = CreationAdapter(items, this, this)
            recyclerView.adapter = adapter
            // Two columns; setHasFixedSize tells the RecyclerView that adapter changes do not
            // alter its own size.
            recyclerView.layoutManager = GridLayoutManager(this, 2)
            recyclerView.setHasFixedSize(true)
        }
        img_back.setOnClickListener(MultiActionClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        try {
            window.statusBarColor =
                Color.parseColor(AdManager.theme)
        } catch (_: Exception) {
            window.statusBarColor = Color.parseColor("#2F6FED")
        }
    }

}
