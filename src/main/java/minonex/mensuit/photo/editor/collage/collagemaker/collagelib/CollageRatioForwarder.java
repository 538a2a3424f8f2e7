/*
 * Passes each value chosen in a CollageRatioAdapter to applyRatio on the activity's collageView,
 * which must be set before any selection arrives.
 */
package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

public class CollageRatioForwarder implements CollageRatioAdapter.OnRatioSelectedListener {
    public final CollageActivity activity;
    public CollageRatioForwarder(CollageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRatioSelected(int ratio) {
        activity.collageView.applyRatio(ratio);
    }
}
