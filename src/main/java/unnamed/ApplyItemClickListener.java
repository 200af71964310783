/*
 * Handles a tap on a row of the free-medicine application list. It maps the list position to a
 * data index, moves that row's unread count into the activity's read counter, and starts the
 * detail screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.FreeMedicine;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugGetSuccessActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugReceiveXListViewActivity;

/**
 * 打开一条免费领取申请的捐赠情况（请求码 0，返回时列表从第一页重载）。位置 0 是列表头，所以行号减一；这一行
 * 的未读求助计入已读，角标清除。
 */
public class ApplyItemClickListener implements AdapterView.OnItemClickListener {
	final DrugReceiveXListViewActivity activity;

	public ApplyItemClickListener(DrugReceiveXListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header at position 0 gives index -1. Any row past the data, such as a footer, gives
		// an index at or above the size. Both cases are ignored.
		int index = position - 1;
		if (index < 0 || index >= DrugReceiveXListViewActivity.getMedicines(activity).size()) {
			return;
		}
		FreeMedicine medicine = (FreeMedicine) DrugReceiveXListViewActivity.getMedicines(activity).get(index);
		// Only non-empty, all-digit strings are parsed, so null, "" or "-1" leave the counts
		// untouched. For example, unReadCnt "3" with a read count of 5 makes the read count 8, and
		// the row then shows "0".
		if (!TextUtils.isEmpty(medicine.unReadCnt) && TextUtils.isDigitsOnly(medicine.unReadCnt)) {
			int unread = Integer.parseInt(medicine.unReadCnt);
			if (unread > 0) {
				DrugReceiveXListViewActivity.setReadCount(activity,
						DrugReceiveXListViewActivity.getReadCount(activity) + unread);
				medicine.unReadCnt = "0";
				DrugReceiveXListViewActivity.getAdapter(activity).notifyDataSetChanged();
			}
		}
		// The list holds no medicine id; the application id identifies the request. No donationId
		// is passed, since that would announce a newly sent request.
		Intent intent = new Intent(activity, DrugGetSuccessActivity.class);
		intent.putExtra("applyId", medicine.getId());
		intent.putExtra("medicineName", medicine.medicineName);
		intent.putExtra("medicineId", "");
		activity.startActivityForResult(intent, 0);
	}
}
