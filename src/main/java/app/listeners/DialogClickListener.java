/*
 * Serves as one click handler for six unrelated dialog and list actions; each constructor picks an
 * action code and stores its two arguments in first and second. onClick switches on that code and
 * casts first and second back to the types the matching constructor took. Codes 0 and 1 close a
 * category screen's internet dialog once the network is back. Codes 2 and 3 reset the shared
 * static EditorState and return from an editor to the gallery. Code 4 closes a MainActivity
 * dialog, and code 5 forwards a folder click to the adapter's listener.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ads.AdManager;
import adapters.FolderAdapter;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.Background_Category;
import minonex.mensuit.photo.editor.activity.Bike_Category;
import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.activity.GalleryActivity;
import minonex.mensuit.photo.editor.activity.MainActivity;
import editor.EditorState;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 background category, 1 bike category, 2 editor, 3 story
     * editor, 4 main screen, 5 folder item. The default branch handles 5.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public DialogClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder) {
        this.action = 5;
        this.first = adapter;
        this.second = holder;
    }

    /**
     * The argument order separates this overload from the (Dialog, activity) ones below, so
     * callers must pass the activity first here.
     */
    public DialogClickListener(MainActivity activity, Dialog dialog) {
        this.action = 4;
        this.first = activity;
        this.second = dialog;
    }

    public DialogClickListener(Dialog dialog, EditorStoryActivity activity) {
        this.action = 3;
        this.first = dialog;
        this.second = activity;
    }

    public DialogClickListener(Dialog dialog, EditorActivity activity) {
        this.action = 2;
        this.first = dialog;
        this.second = activity;
    }

    public DialogClickListener(Activity activity, Bike_Category category) {
        this.action = 1;
        this.first = activity;
        this.second = category;
    }

    public DialogClickListener(Activity activity, Background_Category category) {
        this.action = 0;
        this.first = activity;
        this.second = category;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = (Activity) this.first;
                Background_Category category = (Background_Category) this.second;
                // With no network the dialog stays open and a toast repeats the message. With
                // network, the dialog is dismissed only if it is still showing; otherwise the
                // click does nothing.
                if (!AdManager.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, category.getResources().getString(R.string.internet),
                            Toast.LENGTH_SHORT).show();
                } else if (category.internetDialog.isShowing()) {
                    category.internetDialog.dismiss();
                }
                return;
            }
            case 1: {
                Activity activity = (Activity) this.first;
                Bike_Category category = (Bike_Category) this.second;
                if (!AdManager.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, category.getResources().getString(R.string.internet),
                            Toast.LENGTH_SHORT).show();
                } else if (category.internetDialog.isShowing()) {
                    category.internetDialog.dismiss();
                }
                return;
            }
            case 2: {
                Dialog savedialog = (Dialog) this.first;
                EditorActivity activity = (EditorActivity) this.second;
                // The dialog is dismissed before the activity finishes, and the static state is
                // reset so that the next editor session starts with no frame or image, unsaved, at
                // full opacity and as a first load.
                savedialog.dismiss();
                EditorState.selectedFrame = null;
                EditorState.selectedImage = null;
                EditorState.isSaved = false;
                EditorState.opacity = 100;
                EditorState.isFirstLoad = true;
                // Starting the gallery and then finishing removes this editor from the back stack,
                // so back from the gallery does not return to it.
                activity.startActivity(new Intent(activity, GalleryActivity.class));
                activity.finish();
                return;
            }
            case 3: {
                Dialog savedialog = (Dialog) this.first;
                EditorStoryActivity activity = (EditorStoryActivity) this.second;
                // This is the same reset and gallery return as case 2, done for the story editor.
                savedialog.dismiss();
                EditorState.selectedFrame = null;
                EditorState.selectedImage = null;
                EditorState.isSaved = false;
                EditorState.opacity = 100;
                EditorState.isFirstLoad = true;
                activity.startActivity(new Intent(activity, GalleryActivity.class));
                activity.finish();
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) this.first;
                Dialog dialog = (Dialog) this.second;
                // pendingCode (the rating state) is reset to 0 before the dialog closes.
                activity.pendingCode = 0;
                dialog.dismiss();
                return;
            }
            default: {
                FolderAdapter adapter = (FolderAdapter) this.first;
                FolderAdapter.FolderViewHolder holder = (FolderAdapter.FolderViewHolder) this.second;
                FolderAdapter.FolderSelectListener listener = adapter.getListener();
                // With no listener set on the adapter, the click is ignored. Otherwise holder.getAdapterPosition()
                // (its adapter position) is passed through unchanged.
                if (listener != null) {
                    listener.onFolderSelected(holder.getAdapterPosition());
                }
            }
        }
    }

}
