/*
 * Turns the brush-size seek bar's progress into the eraser view's radius and redraws the view. The
 * touch start and stop callbacks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import eraser.EditImageView;
import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

public class EraseRadiusSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final EraseActivity_Bike activity;

    public EraseRadiusSeekListener(EraseActivity_Bike activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        EditImageView imageView = activity.editViewMain;
        // Moves that arrive before editViewMain exists are ignored.
        if (imageView != null)
        {
            // The +10 keeps the radius at 10 or more for non-negative progress: progress 0 gives
            // 10 and 40 gives 50.
            imageView.setRadius(progress + 10);
            // The redraw is needed so that the new radius shows at once.
            activity.editViewMain.invalidate();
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
