/*
 * A list with a fixed header that hides itself when its SelectableItemList adapter is empty. It
 * adds or removes a clickable footer based on that adapter's item count and canSelect(3). Footer
 * state is recomputed inside requestLayout, so any layout request after a data change refreshes
 * it. Whether the footer is attached is tracked by a view tag keyed by the list's own id, and
 * footer clicks report that id to OnFooterClickListener.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import unnamed.SelectableItemList;

/**
 * A {@link SearchListView} with a header and a footer item that is shown
 * when the list holds more than 3 items.
 */
public class BreviaryListView extends SearchListView implements OnClickListener
{

    View headerView;
    View footerView;
    TextView headerTitle;
    TextView footerDescription;

    OnFooterClickListener footerClickListener;

    /**
     * Set only when setAdapter receives a SelectableItemList; while it is null, footer and
     * visibility are never updated.
     */
    SelectableItemList adapter;

    Context context;

    public BreviaryListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public BreviaryListView(Context context)
    {
        this(context, null);
    }

    public BreviaryListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Initialize views and header footer.
     */
    private void initViews()
    {
        headerView = View.inflate(context,
                R.layout.view_contact_searchview_doctor_head, null);
        footerView = View.inflate(context,
                R.layout.view_control_search_doctor_footer, null);
        headerTitle = (TextView) headerView
                .findViewById(R.id.breviarylistview_head_title);
        footerDescription = (TextView) footerView
                .findViewById(R.id.breviarylistview_footer_description);

        // The header is added once here and never removed. The footer is only inflated and wired
        // here, and showFooter attaches it later.
        addHeaderView(headerView);

        footerView.setOnClickListener(this);
    }

    public void setHeaderTitle(String string)
    {
        headerTitle.setText(string);
    }

    public void setFooterDescription(String string)
    {
        footerDescription.setText(string);
    }

    public void setFooterClickListener(OnFooterClickListener listener)
    {
        this.footerClickListener = listener;
    }

    /**
     * Guards against re-entry. updateFooterVisibility changes visibility and footers, which call
     * requestLayout again, and the nested call must skip the update.
     */
    boolean inRequestLayout = false;

    @Override
    public void requestLayout()
    {
        if (!inRequestLayout)
        {
            inRequestLayout = true;
            updateFooterVisibility();
        }
        super.requestLayout();
        // Reset after the call; a nested call resets it too, which is harmless because the outer
        // update has already run.
        inRequestLayout = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // Only a SelectableItemList adapter drives footer visibility. Any other adapter leaves the
        // previously stored one in place.
        if (adapter instanceof SelectableItemList)
        {
            this.adapter = (SelectableItemList) adapter;
        }
        super.setAdapter(adapter);
    }

    /**
     * Update footer visibility according to the list size
     */
    private void updateFooterVisibility()
    {
        if (adapter != null)
        {
            // For example, 0 items hides the whole list and 2 items show it without a footer. With
            // 5 items the footer appears only if canSelect(3) returns true.
            if (adapter.getItemCount() == 0)
            {
                setVisibility(View.GONE);
            }
            else
            {
                setVisibility(View.VISIBLE);
                if (adapter.getItemCount() <= 3)
                {
                    hideFooter(footerView);
                }
                else
                {
                    if (adapter.canSelect(3))
                    {
                        showFooter(footerView);
                    }
                    else
                    {
                        hideFooter(footerView);
                    }
                }
            }
        }
    }

    /**
     * Add and show footer view
     */
    private void showFooter(View view)
    {
        // The tag acts as an attached flag, so repeated calls add the footer once, and hideFooter
        // removes it only after it was added.
        if (getTag(getId()) == null)
        {
            setTag(getId(), view);
            addFooterView(view);
        }
    }

    /**
     * Remove and hide footer view
     */
    private void hideFooter(View view)
    {
        if (getTag(getId()) != null)
        {
            setTag(getId(), null);
            removeFooterView(view);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (this.footerClickListener != null)
        {
            // Reports the list's id rather than the footer's, so one listener can tell several of
            // these lists apart.
            this.footerClickListener.onFooterClick(getId());
        }
    }

    public interface OnFooterClickListener
    {
        /**
         * Called when footer clicked.
         * 
         * @param listId
         */
        public void onFooterClick(int listId);
    }

}
