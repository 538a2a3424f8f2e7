/*
 * Loads the saved cut-out images from the shared media store and then shows them on the cutoff
 * screen, in two stages run by this one class. Mode 0 rebuilds activity.items from a MediaStore
 * query and then schedules a mode-1 copy of itself with runOnUiThread. Mode 1 switches between the
 * empty-state layout and the recycler, then posts adapter creation through the handler. The
 * activity's items list is the shared state: mode 0 fills it, and mode 1 and the adapter read it,
 * so mode 1 has to run after mode 0.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adapters.CutoffAdapter;
import minonex.mensuit.photo.editor.activity.CutoffActivity;
import minonex.mensuit.photo.editor.model.CutoffItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;

public final  class CutoffLoader implements Runnable {
    public final CutoffActivity activity;
    public final Handler handler;
    // 0 = query saved cutoff images, anything else = update the views on the UI thread
    public final int mode;

    public CutoffLoader(CutoffActivity activity, Handler handler, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CutoffActivity activity = this.activity;
                Handler handler = this.handler;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                // A fresh list replaces any earlier one, so running the load again never adds
                // duplicate entries.
                activity.items = new ArrayList<>();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Only column 0, the file path, is read below. The LIKE filter on that path keeps
                // only files inside one Pictures subfolder.
                String[] projection = new String[]{"_data", "datetaken"};
                Cursor cursor;
                // Above API 29 the rows arrive newest-taken first and are reversed below, so the
                // list ends up oldest first. At API 29 and lower they are sorted by modification
                // time, newest first, and kept in that order.
                if (Build.VERSION.SDK_INT > 29) {
                    cursor = activity.getContentResolver().query(uri, projection, "_data like ? ", new String[]{"%Pictures/Men Bike Rider Photo Cutoff/%"}, "datetaken DESC");
                    // checkNotNull throws if the resolver returned no cursor, so a failed query
                    // stops here rather than in the loop.
                    Intrinsics.checkNotNull(cursor);
                } else {
                    cursor = activity.getContentResolver().query(uri, projection, "_data like ? ", new String[]{"%Pictures/Men Bike Rider Photo Cutoff/%"}, "date_modified DESC");
                    Intrinsics.checkNotNull(cursor);
                }

                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    Intrinsics.checkNotNullExpressionValue(path, "c.getString(0)");
                    CutoffItem item = new CutoffItem(path);
                    activity.items.add(item);
                }

                if (Build.VERSION.SDK_INT > 29) {
                    Collections.reverse(activity.items);
                }

                cursor.close();
                // The views may only be touched on the UI thread, and the list is complete by the
                // time this runs.
                activity.runOnUiThread(new CutoffLoader(activity, handler, 1));
                break;
            }
            default: {
                CutoffActivity activity = this.activity;
                Handler handler = this.handler;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                // An empty result shows the no-images layout and hides the list. One or more items
                // do the reverse.
                if (activity.items.size() == 0) {
                    RelativeLayout imageSavedLayout = activity.imageSavedLayout;
                    Intrinsics.checkNotNull(imageSavedLayout);
                    imageSavedLayout.setVisibility(View.VISIBLE);
                    ViewGroup recyclerView = activity.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    RelativeLayout imageSavedLayout = activity.imageSavedLayout;
                    Intrinsics.checkNotNull(imageSavedLayout);
                    imageSavedLayout.setVisibility(View.GONE);
                    ViewGroup recyclerView = activity.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Posted through the handler only after visibility has been set. It binds the
                // list to the adapter; a tap on a cut-out comes back to the activity.
                handler.post(() -> {
                    activity.adapter = new CutoffAdapter(activity.items, activity, activity);
                    activity.recyclerView.setAdapter(activity.adapter);
                });
                break;
            }
        }
    }
}
