/*
 * Passes each value chosen in a CollageRatioAdapter to applySize on the activity's collageView,
 * which must be set before any selection arrives.
 */
package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

public class CollageSizeForwarder implements CollageRatioAdapter.OnRatioSelectedListener {
    public final CollageActivity activity;
    public CollageSizeForwarder(CollageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRatioSelected(int ratio) {
        activity.collageView.applySize(ratio);
    }
}
