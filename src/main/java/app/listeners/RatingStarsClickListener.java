/*
 * Turns a star tap into a rating. The tapped position fills that star and every star before it and
 * clears the rest. It restyles the rate button and sets MainActivity.pendingCode, which decides
 * what RateDialogClickListener's submit does.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.MainActivity;

/**
 * Star rating click listener — sets pendingCode and updates star visuals.
 *
 * index 0 = 1 star, 1 = 2 stars, … 4 = 5 stars.
 * Stars 1-4 set pendingCode=1, star 5 sets pendingCode=2.
 */
public final class RatingStarsClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final TextView rateButton;
    public final ImageView star1, star2, star3, star4, star5;
    public final int index;

    public RatingStarsClickListener(MainActivity activity, TextView rateButton,
                                     ImageView star1, ImageView star2, ImageView star3,
                                     ImageView star4, ImageView star5, int starCount) {
        this.activity   = activity;
        this.rateButton = rateButton;
        this.star1 = star1; this.star2 = star2; this.star3 = star3;
        this.star4 = star4; this.star5 = star5;
        this.index = starCount;
    }

    @Override
    public void onClick(View v) {
        MainActivity act = activity;
        // any index outside 0..3 counts as the fifth star
        int stars = (index >= 0 && index <= 3) ? index : 4;

        // Example: index 2 gives stars 2, so stars one to three are filled, four and five are
        // cleared, and pendingCode is 1. Index 7 gives stars 4, every star is filled, and
        // pendingCode is 2.
        act.pendingCode = (stars == 4) ? 2 : 1;

        // The rate button is restyled on every tap, and nothing here reverts it.
        rateButton.setTextColor(act.getResources().getColor(R.color.white));
        rateButton.setBackground(act.getResources().getDrawable(R.drawable.buttondrawable1));

        star1.setImageResource(stars >= 0 ? R.drawable.star_filled   : R.drawable.star_unfilled);
        star2.setImageResource(stars >= 1 ? R.drawable.star_filled   : R.drawable.star_unfilled);
        star3.setImageResource(stars >= 2 ? R.drawable.star_filled   : R.drawable.star_unfilled);
        star4.setImageResource(stars >= 3 ? R.drawable.star_filled   : R.drawable.star_unfilled);
        star5.setImageResource(stars >= 4 ? R.drawable.star_filled   : R.drawable.star_unfilled);
    }
}
