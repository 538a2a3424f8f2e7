/*
 * One click listener type serves three kinds of list row. The constructor that is used fixes kind
 * and what target and extra hold, and onClick switches on kind and casts them back. For a deletion
 * it forwards the position to the CreationAdapter's listener and closes the dialog. For an image
 * it decodes the file at the stored path and then acts on the shared EditorState.galleryMode. For
 * a language it records the chosen code on the LanguageAdapter and notifies that adapter's
 * listener.
 */
package adapters;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.LanguageModel;

import java.io.File;

import editor.EditorState;
import androidx.appcompat.app.AppCompatActivity;

public final class ActionClickListener implements View.OnClickListener
{
    public final int position;
    /**
     * Holds the image path, the CreationAdapter or the LanguageAdapter, matching kind; onClick
     * casts it without checking, so the pairing set by the constructors must hold.
     */
    public final Object target;
    /**
     * Holds the ImageListAdapter, the delete Dialog or the LanguageModel, paired with kind in the
     * same way.
     */
    public final Object extra;

    // 0: delete confirmation, 1: image selection, 2: language selection
    public final int kind;

    public ActionClickListener(String string, ImageListAdapter imageListAdapter, int position)
    {
        super();
        this.position = position;
        this.target = string;
        this.extra = imageListAdapter;
        this.kind = 1;
    }

    public ActionClickListener(CreationAdapter creationAdapter, int position, Dialog deleteDialog)
    {
        super();
        this.position = position;
        this.target = creationAdapter;
        this.extra = deleteDialog;
        this.kind = 0;
    }

    public ActionClickListener(LanguageAdapter languageAdapter, LanguageModel languageModel, int position)
    {
        super();
        this.position = position;
        this.target = languageAdapter;
        this.extra = languageModel;
        this.kind = 2;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
            {
                CreationAdapter creationAdapter = (CreationAdapter)this.target;
                int position = this.position;
                Dialog deleteDialog = (Dialog)this.extra;

                // The deletion is reported before the dialog is dismissed, so the dialog stays up
                // until the listener returns.
                creationAdapter.listener.onItemDelete(position);

                deleteDialog.dismiss();
                return;
            }

            case 1:
            {
                String string = (String)this.target;
                ImageListAdapter imageListAdapter = (ImageListAdapter)this.extra;
                int position = this.position;

                Bitmap bitmap;
                File file = new File(string);
                // File size in KB decides how strongly the image is downsampled.
                int fileSizeKb = Integer.parseInt(String.valueOf(file.length() / 1024));
                // Thresholds are strict: exactly 20000 KB takes the sample-size-2 branch and
                // exactly 10000 KB decodes at full size; a 15000 KB file, for example, is
                // requested at sample size 2.
                if (fileSizeKb > 20000)
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 10;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(string, options);
                }
                else if (fileSizeKb > 10000)
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(string, options);
                }
                else
                {
                    bitmap = BitmapFactory.decodeFile(string);
                }
                // decodeFile returns null when the file cannot be decoded; the user then gets only
                // a toast, and no selection state changes.
                if (bitmap == null)
                {
                    AppCompatActivity host = imageListAdapter.host;
                    Toast.makeText(host,
                            host.getResources().getString(R.string.invalid_image),
                            Toast.LENGTH_SHORT).show();
                }
                else if (EditorState.galleryMode == 100)
                {
                    // Mode 100 marks this row as selected, passes its path from imageList to the
                    // listener if one is set, and then redraws so the highlight moves.
                    imageListAdapter.selectedPosition = position;
                    String selected = imageListAdapter.imageList.get(position);
                    ImageListAdapter.ImageSelectionListener listener = imageListAdapter.listener;
                    if (listener != null)
                    {
                        listener.onImageSelected(selected);
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
                else if (EditorState.galleryMode == 200)
                {
                    imageListAdapter.selectedPosition = position;
                    // Mode 200 keeps a rescaled copy of the decoded bitmap in the shared
                    // EditorState.scaledBitmap instead of handing on the path.
                    float aspectRatio = (float)bitmap.getWidth() / (float)bitmap.getHeight();
                    // Fit the longer side to 800 px, keeping the aspect ratio.
                    int width;
                    int height;
                    // For example, 1200x600 gives ratio 2.0 and 800x400, and 600x1200 gives 0.5
                    // and 400x800; a square takes the else branch at 800x800, and smaller images
                    // are scaled up to the same size.
                    if (aspectRatio > 1.0f)
                    {
                        width = 800;
                        height = (int)(800.0f / aspectRatio);
                    }
                    else
                    {
                        width = (int)(800.0f * aspectRatio);
                        height = 800;
                    }
                    EditorState.scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    ImageListAdapter.ImageSelectionListener listener = imageListAdapter.listener;
                    if (listener != null)
                    {
                        // After the bitmap is stored, the listener receives onSelectionCleared
                        // rather than a path.
                        listener.onSelectionCleared();
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
                else
                {
                    boolean isVideoMode = (EditorState.galleryMode == 300);
                    if (isVideoMode)
                    {
                        String selected = imageListAdapter.imageList.get(position);
                    }
                }
                return;
            }

            default:
            {
                // Reached for kind 2 and for any other value, though the constructors only ever
                // set kind to 0, 1 or 2.
                LanguageAdapter languageAdapter = (LanguageAdapter)this.target;
                LanguageModel languageModel = (LanguageModel)this.extra;
                int position = this.position;

                // The code is stored before notifyDataSetChanged so that rebound rows see the new
                // selection; the listener is given the position, not the code.
                languageAdapter.languageCode = languageModel.getLanguage_code();
                languageAdapter.listener.onLanClick(position);
                languageAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
