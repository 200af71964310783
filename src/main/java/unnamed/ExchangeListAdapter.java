/*
 * Binds each IntegralTaskEx to a row of the task-list layout, reusing views through a ViewHolder
 * tag. Each row shows the item name, the remark as the second line and the item's own button text,
 * and a click opens linkText through LinkOpener. The list is kept by reference and read directly,
 * so it must not be null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.IntegralTaskEx;
import com.cyvodex.ruyi.patient.R;

import org.json.JSONException;

import java.util.List;

/**
 * Exchange items under the sign-in grid, in the rows of the task list: name, remark and a button
 * that opens the item's link.
 */
public class ExchangeListAdapter extends BaseAdapter {

	final Context context;
	final List<IntegralTaskEx> items;

	public ExchangeListAdapter(Context context, List<IntegralTaskEx> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_account_integral_task_listview_item, null);
			holder = new ViewHolder();
			holder.contentText = (TextView) convertView.findViewById(R.id.task_content_TextView);
			holder.integralText = (TextView) convertView.findViewById(R.id.task_integral_TextView);
			holder.actionButton = (Button) convertView.findViewById(R.id.task_operation_Button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final IntegralTaskEx item = items.get(position);
		holder.contentText.setText(item.getItemName());
		holder.integralText.setText(item.getRemark());
		holder.actionButton.setText(item.getBtnText());
		// An item without linkText gets a disabled button, so taps never reach LinkOpener with an
		// empty link.
		holder.actionButton.setEnabled(!TextUtils.isEmpty(item.getLinkText()));
		// The listener is replaced on each bind and captures the final item, so a recycled row
		// opens the link of the item it now shows.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					LinkOpener.open(context, item.getLinkText());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView contentText;
		TextView integralText;
		Button actionButton;
	}
}
