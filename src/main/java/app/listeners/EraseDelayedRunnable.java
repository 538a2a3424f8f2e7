package app.listeners;

import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

public class EraseDelayedRunnable implements Runnable
{
    public final EraseActivity_Bike activity;

    /**
     * Captures the activity; nothing is read until run is called.
     */
    public EraseDelayedRunnable(EraseActivity_Bike activity)
    {
        this.activity = activity;
    }

    /**
     * Reads originalBitmap at run time rather than at construction, so it reloads whatever bitmap
     * the activity holds when the runnable executes.
     */
    @Override
    public void run()
    {
        activity.loadBitmap(activity.originalBitmap);
    }
}
