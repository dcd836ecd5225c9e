/*
 * Image view kept square, with its size taken from its height constraint.
 */
package jalvovo.cie_image_effect.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareByHeightImageView extends AppCompatImageView {
    public SquareByHeightImageView(Context context) {
        super(context);
    }

    public SquareByHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareByHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the height spec as the width spec too, so with a fixed 48dp height the view
        // measures 48dp wide whatever its layout width.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
