/*
 * A GridView that measures all of its rows and lets a listener handle touches that land outside
 * any item. onTouchEvent uses pointToPosition to test whether the touch hits an item. If it does
 * not, the masked action goes to BlankTouchListener and its answer is returned.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 解决ScrollView中的GridView只显示一行的问题</br>
 * 在GridView有数据的情况下空白处可点击事件
 */
public class BlankClickableGridView extends GridView
{

    private BlankTouchListener blankTouchListener;

    public BlankClickableGridView(Context context)
    {
        super(context);
    }

    public BlankClickableGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BlankClickableGridView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setBlankTouchListener(BlankTouchListener l)
    {
        blankTouchListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // With no listener set, it behaves exactly like a plain GridView.
        if (blankTouchListener == null)
        {
            return super.onTouchEvent(event);
        }

        if (!isEnabled())
        {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }

        int position = pointToPosition((int) event.getX(), (int) event.getY());
        if (position == INVALID_POSITION)
        {
            // The grid still processes the event, so its own touch state stays consistent, but the
            // listener's result decides whether the event is consumed. Returning false for
            // ACTION_DOWN means the rest of that gesture is not delivered here.
            super.onTouchEvent(event);
            return blankTouchListener.onBlankTouch(event.getActionMasked());
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // AT_MOST with (1 << 29) - 1, which equals Integer.MAX_VALUE >> 2, is a bound the grid
        // never reaches. The grid therefore reports the full height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (1 << 29) - 1, MeasureSpec.AT_MOST));
    }

    public interface BlankTouchListener
    {
        /**
         * 点击空白处调用
         * 
         * @param actionMasked
         * @return boolean 当前动作事件是否处理
         * @see MotionEvent
         * @see MotionEvent#getActionMasked()
         */
        boolean onBlankTouch(int actionMasked);
    }

}
