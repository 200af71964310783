package com.cyvodex.ruyi.patient.domain;

import android.content.Context;
import android.view.View;

import unnamed.ChartData;

/**
 * One entry in a ListView of charts.
 * It consists of a type and the chart data.
 */
public abstract class ChartItem {

    /**
     * LineChartItem returns this from getItemType.
     */
    protected static final int TYPE_LINECHART = 1;

    protected ChartData mChartData;

    /**
     * Subclasses cast the stored data to their own type, so it must match the subclass.
     */
    public ChartItem(ChartData cd) {
        this.mChartData = cd;
    }

    public abstract int getItemType();
    public abstract View getView(int position, View convertView, Context context);
}
