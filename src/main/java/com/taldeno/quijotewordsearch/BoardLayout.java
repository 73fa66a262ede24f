package com.taldeno.quijotewordsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout whose height is measured from its width
 */
public class BoardLayout extends RelativeLayout {

    public BoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height constraints from the parent are ignored; children are measured with the width bound
     * in both directions.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the width spec is used for both dimensions to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
