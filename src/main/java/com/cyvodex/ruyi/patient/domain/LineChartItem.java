/*
 * Supplies a list row that shows a line chart under a colored title, following the recycled-row
 * pattern. A new row is inflated once and its views are cached in its tag. Every call then
 * reapplies the title and every chart setting to whichever row it is given.
 */
package com.cyvodex.ruyi.patient.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.ChartData;
import unnamed.ChartLegend;
import unnamed.ChartLineData;
import unnamed.ChartXAxis;

/**
 * ListView item with a LineChart inside.
 * 
 */
public class LineChartItem extends ChartItem {

	private String mUnit;
	private String mItemName;

	public LineChartItem(ChartData cd, Context c, String u, String itemname) {
		super(cd);
		mUnit = u;
        mItemName = itemname;
	}

	@Override
	public int getItemType() {

		return TYPE_LINECHART;
	}

	@Override
	public View getView(int position, View convertView, Context c) {

		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(c).inflate(
					R.layout.list_item_linechart, null);
			holder.chart = (LineChart) convertView.findViewById(R.id.chart);
            holder.case_name_tv = (TextView) convertView.findViewById(R.id.case_name_tv);

			convertView.setTag(holder);

		} else {
			// Assumes a recycled row was built by this method; a row carrying a different tag
			// throws ClassCastException.
			holder = (ViewHolder) convertView.getTag();
		}

		// apply styling
        holder.case_name_tv.setText(mItemName);
        // The title takes the first entry of the data's color array; an empty array throws
        // ArrayIndexOutOfBoundsException.
        holder.case_name_tv.setTextColor(mChartData.getColors()[0]);

	    // These settings run on every call, not only after inflation, so each one is written again
	    // on a recycled chart.
	    holder.chart.j(false);
		holder.chart.x(false);
		holder.chart.p(true);
		holder.chart.a(new BarLineChartBase.a[] { BarLineChartBase.a.BOTTOM  });
        holder.chart.l(false);
		holder.chart.w(false);
        holder.chart.k(false);
        holder.chart.b("");
		holder.chart.u(true);
        holder.chart.t(true);
		holder.chart.i(false);
		holder.chart.M().b(3);
		// The constructor accepts any ChartData, but this cast throws ClassCastException unless
		// the data is a ChartLineData.
		holder.chart.a((ChartLineData) mChartData);
		holder.chart.f(1000);
		holder.chart.az().setForm(ChartLegend.LegendForm.NONE);
        holder.chart.N().setPosition(ChartXAxis.XAxisPosition.BOTTOM);

		return convertView;
	}

	private static class ViewHolder {
		TextView case_name_tv;
		LineChart chart;
	}
}
