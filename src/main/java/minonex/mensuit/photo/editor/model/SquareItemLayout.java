package minonex.mensuit.photo.editor.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout 
{
    public SquareItemLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // Measures both dimensions exactly with the measured width, keeping the item square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // An UNSPECIFIED width yields 0, which collapses the item to 0x0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // For example, a 300px width with a wrap-content height
        // becomes 300x300 for the children.
        int squareSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
    }

    public SquareItemLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public SquareItemLayout(Context paramContext) {
        super(paramContext);
    }
}
