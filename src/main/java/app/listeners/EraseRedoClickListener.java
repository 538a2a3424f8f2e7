/*
 * Performs one redo step of the eraser view's history behind a non-cancelable progress dialog. A
 * background thread posts the redo itself to the UI thread, sleeps 500 ms and then dismisses the
 * dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;
import eraser.EditImageView;

public class EraseRedoClickListener implements View.OnClickListener
{
    public final EraseActivity_Bike activity;

    public EraseRedoClickListener(EraseActivity_Bike activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        final ProgressDialog ringProgressDialog = ProgressDialog.show(activity, "",
                activity.getString(R.string.redoing) + "...", true);
        // Non-cancelable, so back or an outside tap cannot close it before the worker thread
        // dismisses it.
        ringProgressDialog.setCancelable(false);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            EditImageView view = activity.editViewMain;
                            // The redo applies only when a later history entry exists; at the last
                            // entry the click changes nothing and no listener is called.
                            if (view.historyIndex + 1 < view.history.size())
                            {
                                // The view is reset to its original bitmap, and refresh then runs
                                // against the advanced historyIndex.
                                view.setImageBitmap(view.originalBitmap);

                                view.historyIndex++;
                                view.refresh();

                                // Example: with a history of size 3 and an index of 1, the index
                                // becomes 2, and since 3 is not less than 3, onHistoryEnd(false)
                                // is reported.
                                if ((view.historyIndex + 1) < view.history.size()) {

                                } else if (view.eraseStateListener != null)
                                {
                                    view.eraseStateListener.onHistoryEnd(false);

                                }

                                // Sent after every redo step that took effect.
                                if (view.eraseStateListener != null)
                                {
                                    view.eraseStateListener.onHistoryChanged(true);
                                }
                            }


                        }
                    });
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after the sleep whether or not an exception occurred, so the dialog
                // always closes.
                ringProgressDialog.dismiss();

            }
        });

        thread.start();
    }
}
