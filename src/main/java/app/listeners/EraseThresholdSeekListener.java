/*
 * Turns the threshold seek bar's progress into the eraser view's threshold. The touch start and
 * stop callbacks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import eraser.EditImageView;
import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

public class EraseThresholdSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final EraseActivity_Bike activity;

    public EraseThresholdSeekListener(EraseActivity_Bike activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        EditImageView imageView = activity.editViewMain;
        // Changes that arrive before editViewMain exists are ignored.
        if (imageView != null)
        {
            // getProgress() equals the progress argument here. The +10 makes progress 0 give a
            // threshold of 10, and 90 give 100.
            imageView.setThreshold(seekBar.getProgress() + 10);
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
