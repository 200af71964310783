/*
 * Feeds a ListView with the openings of one red packet, each a string map parsed from the server
 * reply. Pages are appended through addAll, which keeps earlier rows, so the list grows as
 * load-more brings pages in; nothing here removes rows. getView reuses recycled row views through
 * an OpeningHolder stored as the view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.RedPacketDetailActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Who opened the red packet: avatar, name, time and amount of each opening, page after page.
 */
public class RedPacketAdapter extends BaseAdapter {
	final RedPacketDetailActivity activity;
	/**
	 * Rows in display order; getView and getItem index straight into this list, which is only ever
	 * appended to.
	 */
	private final List<Map<String, String>> openings = new ArrayList<Map<String, String>>();

	public RedPacketAdapter(RedPacketDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Appends the page after the rows already shown, then redraws; an empty page only triggers a
	 * redraw.
	 */
	public void addAll(List<Map<String, String>> page) {
		openings.addAll(page);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return openings.size();
	}

	@Override
	public Object getItem(int position) {
		return openings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OpeningHolder holder;
		// First use of this row view: inflate it and keep its four child views in a holder tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_redpacket_receiver, parent, false);
			holder = new OpeningHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.redpacket_receiver_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.redpacket_receiver_name);
			holder.time = (TextView) convertView.findViewById(R.id.redpacket_receiver_time);
			holder.money = (TextView) convertView.findViewById(R.id.redpacket_receiver_money);
			convertView.setTag(holder);
		} else {
			holder = (OpeningHolder) convertView.getTag();
		}
		Map<String, String> opening = openings.get(position);
		PhotoPicker.display(holder.avatar, opening.get("iconUrl"));
		holder.name.setText(opening.get("name"));
		holder.time.setText(opening.get("postTime"));
		String money = opening.get("money");
		// A missing or empty money value shows nothing. Otherwise the text is parsed to a double
		// and formatted with 2 as the decimals argument, followed by 元. A non-numeric value makes
		// parseDouble throw NumberFormatException here.
		holder.money.setText(StringUtils.isEmpty(money) ? "" : MoneyFormatter.formatDecimal(2, Double.parseDouble(money)) + "元");
		return convertView;
	}

	/**
	 * Child views of one row, stored as that row's tag.
	 */
	static class OpeningHolder {
		CircleImageView avatar;
		TextView name;
		TextView time;
		TextView money;
	}
}
