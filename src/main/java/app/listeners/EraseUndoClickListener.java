package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;
import eraser.EditImageView;

/**
 * Undo button handler for the erase screen, the other direction of EraseRedoClickListener: the
 * edit view steps one entry back in its history behind the same progress dialog.
 */
public class EraseUndoClickListener implements View.OnClickListener
{
    public final EraseActivity_Bike activity;

    public EraseUndoClickListener(EraseActivity_Bike activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        final ProgressDialog ringProgressDialog = ProgressDialog.show(activity, "",
                activity.getString(R.string.redoing) + "...", true);
        ringProgressDialog.setCancelable(false);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            EditImageView view = activity.editViewMain;
                            // The view starts again from the original and redraws the entries
                            // before the current one. At the first entry nothing is undone.
                            if (view.historyIndex >= 0)
                            {
                                view.setImageBitmap(view.originalBitmap);

                                view.historyIndex--;
                                view.refresh();

                                if (view.historyIndex < 0 && view.eraseStateListener != null)
                                {
                                    view.eraseStateListener.onHistoryChanged(false);
                                }

                                if (view.eraseStateListener != null)
                                {
                                    view.eraseStateListener.onHistoryEnd(true);
                                }
                            }
                        }
                    });
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ringProgressDialog.dismiss();

            }
        });

        thread.start();
    }
}
