/*
 * A horizontally scrolling strip that builds one view per adapter item inside a single horizontal
 * LinearLayout. It reports item taps, reaching the right end, and finger release to optional
 * listeners. setAdapter rebuilds the container's children and wraps each item in an
 * ItemClickDispatcher that remembers its index. onScrollChanged asks for more items when the
 * scroll position lands exactly on the content's right edge. toggleLoading and hideLoading attach
 * and detach a small progress bar after the items.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

public class AddChatGroupHorizontalListView extends HorizontalScrollView
{

    private String tag = "HorizontalListView";

    /* 内容容器 */
    private ViewGroup contentLayout = null;

    private Context context = null;

    private ListAdapter adapter = null;

    /* 各子项监听 */
    private ItemClickListener itemClickListener = null;

    /* 加载更多监听 */
    private LoadMoreListener loadMoreListener = null;

    /* 释放事件 */
    private ReleaseListener releaseListener = null;

    /* 标识可能的拖动状态 */
    private boolean isDragging = false;

    /* item间分割线宽度 */
    private int dividerWidth = 0;

    /* 加载提示进度条 */
    private ProgressBar loadingBar;

    /* 内容容器的gravity */
    private int gravity;

    public AddChatGroupHorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

	    /* 设置HorizontalScrollView相关属性 */
        setHorizontalFadingEdgeEnabled(false);

        /* 创建滚动内容容器 */
        contentLayout = new LinearLayout(context);
        ((LinearLayout) contentLayout).setOrientation(LinearLayout.HORIZONTAL);
        ((LinearLayout) contentLayout).setGravity(gravity);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The content container is this scroll view's only direct child; setAdapter's child count
        // check and onScrollChanged's last-child lookup both depend on that.
        addView(contentLayout);

        // The progress bar is created once and kept detached until toggleLoading appends it after
        // the current items.
        loadingBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleSmall);
        loadingBar.setScrollBarStyle(android.R.style.Widget_ProgressBar_Small);
        loadingBar.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 设置项目被点击监听
     * 
     * @param listener
     */
    public void setItemClickListener(ItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * 设置加载更多监听
     * 
     * @param listener
     */
    public void setLoadMoreListener(LoadMoreListener listener)
    {
        this.loadMoreListener = listener;
    }

    /**
     * 设置释放事件监听
     * 
     * @param listener
     */
    public void setReleaseListener(ReleaseListener listener)
    {
        this.releaseListener = listener;
    }

    /**
     * 切换加载提示
     */
    public void toggleLoading()
    {
        // The bar's parent shows whether it is currently attached. Repeated toggles therefore
        // alternate between adding and removing it and never add it twice.
        if (loadingBar.getParent() == null)
        {
            contentLayout.addView(loadingBar);
        }
        else
        {
            hideLoading();
        }
    }

    /**
     * 隐藏加载提示
     */
    public void hideLoading()
    {
        if (loadingBar.getParent() != null)
        {
            contentLayout.removeView(loadingBar);
        }
    }

    /**
     * 设置HorizontalListView适配器
     * 
     * @param adapter
     */
    public void setAdapter(ListAdapter adapter)
    {
        this.adapter = adapter;

        // The constructor always adds the container, so this normally returns early only for a
        // null adapter. In that case the old item views stay on screen.
        if (getChildCount() == 0 || adapter == null)
        {
            return;
        }

        // 清除视图
        contentLayout.removeAllViews();

        // The removeAllViews call above also drops the loading bar. Items are built without a
        // convertView, so every rebuild creates fresh views; a null item view is skipped together
        // with its divider.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View itemView = adapter.getView(i, null, contentLayout);

            if (itemView == null)
                continue;

            itemView.setOnClickListener(new ItemClickDispatcher(i));

            contentLayout.addView(itemView);

            // Dividers go only between items. With 3 items and a nonzero dividerWidth, the
            // container holds item, divider, item, divider, item.
            if (dividerWidth != 0 && i != (adapter.getCount() - 1))
            {
                View divider = new View(context);
                contentLayout.addView(divider,
                        new LayoutParams(dividerWidth, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // The last child is the content container. Its right edge minus the visible width plus
        // scroll offset is zero only at the end, for example 1000 - (400 + 600). Every scroll
        // event that lands there calls onLoadMore again.
        super.onScrollChanged(l, t, oldl, oldt);

        // 到移到最右边时加载更多
        if (getChildAt(getChildCount() - 1).getRight()
                - (getWidth() + getScrollX()) == 0)
        {
            if (loadMoreListener != null)
            {
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * 子项点击派发器
     */
    public class ItemClickDispatcher implements OnClickListener
    {
        private int position;

        public ItemClickDispatcher(int i)
        {
            // The index is fixed when setAdapter builds the view, so it matches the adapter only
            // until the next rebuild.
            this.position = i;
        }

        @Override
        public void onClick(View v)
        {
            if (itemClickListener != null)
            {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // 释放处理
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Any move marks the gesture as a drag. The next ACTION_UP then fires onRelease once
            // and clears the flag; with no release listener the flag stays set.
            isDragging = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && isDragging && releaseListener != null)
        {
            releaseListener.onRelease();
            isDragging = false;
        }

        // The event always continues to HorizontalScrollView, so scrolling works whatever the
        // release handling does.
        return super.onTouchEvent(ev);
    }

    /**
     * 子项监听器
     * 
     */
    public interface ItemClickListener
    {
        /**
         * 子项被点击事件
         * 
         * @param view
         * @param position
         */
        public void onItemClick(View view, int position);
    }

    /**
     * 加载更多监听
     * 
     */
    public interface LoadMoreListener
    {
        /**
         * 加载更多事件
         */
        public void onLoadMore();
    }

    /**
     * 释放事件监听
     * 
     */
    public interface ReleaseListener
    {
        public void onRelease();
    }

}
