/*
 * Fills history rows for one exam item from a list of DiseaseCourseExamReport: the exam date as
 * yyyy-MM-dd, the value and unit with null shown as empty, and a state from stateOf. The state
 * decides both the colour of its text and whether the jump arrow shows. Any change to the wording
 * in stateOf must therefore be matched in the abnormal check in getView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.DiseaseCourseExamReport;
import com.cyvodex.ruyi.patient.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * History rows of one exam item: date, value, unit and whether the value is "偏高" / "偏低" /
 * "正常" against the report's reference range ("3.9-6.1"). The activity opens the index
 * explanation from the state text of the tapped row.
 */
public class ExamListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<DiseaseCourseExamReport> reports;

	public ExamListAdapter(Context context, List<DiseaseCourseExamReport> reports) {
		this.inflater = LayoutInflater.from(context);
		this.reports = reports;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return reports == null ? 0 : reports.size();
	}

	@Override
	public Object getItem(int position) {
		return reports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_casehistory_one_chart, parent, false);
			holder = new ViewHolder();
			holder.dateView = (TextView) convertView.findViewById(R.id.case_date_tv);
			holder.valueView = (TextView) convertView.findViewById(R.id.case_value_tv);
			holder.unitView = (TextView) convertView.findViewById(R.id.case_unit_tv);
			holder.stateView = (TextView) convertView.findViewById(R.id.case_state_tv);
			holder.jumpView = (ImageView) convertView.findViewById(R.id.case_jump_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DiseaseCourseExamReport report = reports.get(position);
		// A new SimpleDateFormat is made per row, using the default locale and time zone; a
		// missing exam time shows as blank.
		holder.dateView.setText(report.getExamTime() == null ? ""
				: new SimpleDateFormat("yyyy-MM-dd").format(report.getExamTime()));
		holder.valueView.setText(StringUtils.nullToEmpty(report.getValue()));
		holder.unitView.setText(StringUtils.nullToEmpty(report.getUnit()));

		String state = stateOf(report);
		holder.stateView.setText(state);
		boolean abnormal = "偏高".equals(state) || "偏低".equals(state);
		// Red for out-of-range rows, dark grey for normal or unknown ones.
		holder.stateView.setTextColor(abnormal ? Color.RED : Color.DKGRAY);
		// Only an abnormal row leads on to the index explanation.
		holder.jumpView.setVisibility(abnormal ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	/**
	 * "偏高" above the upper bound, "偏低" below the lower one, "正常" within; "" when the value or
	 * the range is missing or not a number. Only digits and dots of the value count, so
	 * "5.6mmol/L" reads as 5.6.
	 */
	private static String stateOf(DiseaseCourseExamReport report) {
		if (StringUtils.isEmpty(report.getValue()) || StringUtils.isEmpty(report.getRefValue())) {
			return "";
		}
		// For example, value "7.2" against "3.9-6.1" parses to 7.2 > 6.1, which gives "偏高". A
		// value exactly on a bound, such as 6.1, is "正常" because both tests are strict.
		String digits = report.getValue().trim().replaceAll("[^0-9\\.]", "");
		// A range without "-" splits into one part, so range[1] throws and the catch returns "". A
		// value with no digits becomes "", which Float.valueOf rejects, leading to the same
		// result.
		String[] range = report.getRefValue().split("-");
		try {
			float value = Float.valueOf(digits);
			float lower = Float.valueOf(range[0].trim());
			float upper = Float.valueOf(range[1].trim());
			if (value > upper) {
				return "偏高";
			} else if (value < lower) {
				return "偏低";
			}
			return "正常";
		} catch (Exception e) {
			return "";
		}
	}

	static class ViewHolder {
		TextView dateView;
		TextView valueView;
		TextView unitView;
		TextView stateView;
		ImageView jumpView;
	}
}
