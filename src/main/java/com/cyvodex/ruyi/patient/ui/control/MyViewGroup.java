/*
 * Lays children out left to right in rows, wrapping to a new row when the next child would pass
 * the available width. onMeasure gives each child fixed padding and measures it at its own size,
 * and onLayout then places children using those measured sizes, so it depends on the measure pass
 * having run first.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyViewGroup extends ViewGroup {

    /**
     * Applied to every child in onMeasure, replacing any padding the child had.
     */
    private static final int verticalPadding = 5;
    private static final int horizontalPadding = 10;

    /**
     * Gaps used between children and between rows.
     */
    private static final int verticalSpacing = 10;
    private static final int horizontalSpacing = 10;

    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * 这里onLayout()是对所有子控件的排列
     * 参数l,t,r,b就是ViewGroup的左上角为（l,t）；右下角为（r,b）两个点的坐标（值相对于父容器而言）
     * 这一坐标值，在onMeasure()之后就已经计算好了的
     * */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childWidth, childHeight;
        // left为当前元素的右边界，top为当前行的底边
        int left = horizontalSpacing, top = verticalSpacing,
                parentWidth = r - l;
        // 这里rowCount代表目前所占的行数，从1开始
        int rowCount = 1;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            // left becomes the right edge of this child plus one spacing; with width 300 and 100
            // px children it goes 120, 230, then 340, which passes 300 and starts row 2 with left
            // 110.
            left += childWidth + horizontalSpacing;

            if (left > parentWidth) {
                // 如果让新的元素按照该坐标序列留在ViewGroup内就大了
                // 因此要换行之后才能结束
                left = childWidth + horizontalSpacing;
                rowCount++;
            }
            // top is the bottom of the current row and uses this child's height; with height 40 on
            // row 2 it is 100, so the child spans 60 to 100.
            top = (childHeight + verticalSpacing) * rowCount;
            if (i == 0) {
                // For the first child, left 120 gives bounds 10 to 110; later children end exactly
                // at left, so the second spans 130 to 230.
                child.layout(left - childWidth - horizontalPadding, top
                        - childHeight, left - horizontalPadding, top);
            } else {
                child.layout(left - childWidth, top - childHeight, left, top);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec)
                - (horizontalPadding + horizontalSpacing);
        int childCount = getChildCount();
        int row = 1;
        int width = 0, height = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setPadding(horizontalPadding, verticalPadding,
                    horizontalPadding, verticalPadding);
            // Passing 0 for both specs means UNSPECIFIED, so each child takes the size it wants,
            // whatever the parent's width.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            width += childWidth + horizontalSpacing;
            // maxWidth is the spec size minus 20; a row wraps once the running width plus one more
            // spacing passes it.
            if (width + horizontalSpacing > maxWidth) {
                ++row;
                width = childWidth;
            }
            // Height comes from the row count times the last measured child's height plus spacing;
            // with no children it stays 0.
            height = row * (childHeight + verticalSpacing);
        }
        // The reported width is always the available width minus 20, not the width of the widest
        // row.
        width = maxWidth;
        setMeasuredDimension(width, height);

    }

}
