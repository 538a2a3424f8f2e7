/*
 * Maps the offset seek bar's progress onto the eraser view's offset and redraws the view each time
 * it moves. The touch start and stop callbacks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

public class EraseOffsetSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final EraseActivity_Bike activity;

    public EraseOffsetSeekListener(EraseActivity_Bike activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try
        {

            // Progress is shifted down by 300, so 0 gives -300, 300 gives 0 and 450 gives 150. Any
            // exception, including a null editViewMain, is dropped.
            activity.editViewMain.setOffset(progress - 300);
            activity.editViewMain.invalidate();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
