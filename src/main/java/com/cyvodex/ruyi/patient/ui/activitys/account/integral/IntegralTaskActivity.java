/*
 * Lists points tasks from the server and lets the user claim each one or follow its link. The list
 * reloads on every onResume through TaskListCallback, which gets this activity and reaches the
 * tasks and adapter through the static accessors. TaskAdapter draws each row from the task's
 * btnStatus. Tapping an active row either posts a prize claim with TaskPrizeCallback or opens
 * linkText through LinkOpener. taskRewarded, set from outside, decides whether finish reports
 * RESULT_OK, which IntegralSignActivity (request code 3) answers by reloading its data.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account.integral;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.IntegralTaskEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.LinkOpener;
import unnamed.RuleClickListener;
import unnamed.TaskListCallback;
import unnamed.TaskPrizeCallback;
import unnamed.ClickThrottle;

public class IntegralTaskActivity extends PublicActivity {

	private TaskAdapter taskAdapter;
	private ListView taskListView;
	private List<IntegralTaskEx> tasks = new ArrayList<IntegralTaskEx>();
	/**
	 * Once set true it stays true for the life of the screen, so one claim is enough for finish to
	 * report RESULT_OK.
	 */
	private boolean taskRewarded = false;

	// 供外部回调类访问
	public static List<IntegralTaskEx> getTasks(IntegralTaskActivity activity) {
		return activity.tasks;
	}

	public static TaskAdapter getTaskAdapter(IntegralTaskActivity activity) {
		return activity.taskAdapter;
	}

	public static void setTaskRewarded(IntegralTaskActivity activity, boolean rewarded) {
		activity.taskRewarded = rewarded;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_integral_task);
		setTitle("积分任务");
		initViews();
		setupRightButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes statuses after the user returns from a
		// linked page.
		loadTasks();
	}

	private void loadTasks() {
		HttpHelper.post(this, "patientIntegral_getTask.action",
				null, new TaskListCallback(this));
	}

	private void setupRightButton() {
		setRightButton("积分说明", new RuleClickListener(this));
	}

	private void initViews() {
		rightText.setTextSize(13.0f);
		taskListView = (ListView) findViewById(R.id.taskListView);
		taskAdapter = new TaskAdapter(this);
		taskListView.setAdapter(taskAdapter);
	}

	/**
	 * An inner class that reads the activity's tasks list directly, so getCount always follows the
	 * list's current size after callbacks change it.
	 */
	public class TaskAdapter extends BaseAdapter {

		private Context context;

		public TaskAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return tasks.size();
		}

		@Override
		public Object getItem(int position) {
			return tasks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TaskViewHolder holder;
			// Rows are inflated once and reused; the holder stored in the tag avoids repeated view
			// lookups.
			if (convertView == null) {
				holder = new TaskViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_account_integral_task_listview_item, null);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.task_content_TextView);
				holder.integralText = (TextView) convertView
						.findViewById(R.id.task_integral_TextView);
				holder.actionButton = (Button) convertView
						.findViewById(R.id.task_operation_Button);
				convertView.setTag(holder);
			} else {
				holder = (TaskViewHolder) convertView.getTag();
			}

			IntegralTaskEx task = tasks.get(position);

			holder.contentText.setText(task.getItemName());
			holder.integralText.setText(task.getRemark());
			holder.actionButton.setText(task.getBtnText());

			String btnStatus = task.getBtnStatus();
			// Status "1" is claimable: an empty linkText gives white text on the claim background,
			// and a link gives green text on the other selector. Both attach a click listener.
			if ("1".equals(btnStatus)) {
				if (TextUtils.isEmpty(task.getLinkText())) {
					holder.actionButton.setTextColor(Color.WHITE);
					holder.actionButton
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.selector_integral_button_click_get));
				} else {
					holder.actionButton
							.setTextColor(context.getResources().getColor(
									R.color.text_color_33cc66));
					holder.actionButton
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.selector_integral_button_click));
				}
				holder.actionButton.setOnClickListener(new TaskClickListener(
						context, task));
			} else if ("0".equals(btnStatus)) {
				holder.actionButton.setTextColor(Color.WHITE);
				holder.actionButton.setText("已领取");
				// Recycled rows may still carry a listener from a claimable task, so it is removed
				// here.
				holder.actionButton.setOnClickListener(null);
				holder.actionButton
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.shape_gray_corners_button_press));
			}

			return convertView;
		}
	}

	public class TaskClickListener implements View.OnClickListener {
		private IntegralTaskEx task;
		private Context context;

		public TaskClickListener(Context context, IntegralTaskEx task) {
			this.context = context;
			this.task = task;
		}

		public Context getContext() {
			return context;
		}

		/**
		 * Exposes the outer activity to TaskPrizeCallback, which receives only this listener.
		 */
		public IntegralTaskActivity getActivity() {
			return IntegralTaskActivity.this;
		}

		@Override
		public void onClick(View v) {
			// Ignores rapid repeat taps and tasks already marked "0", even if a stale listener
			// remains.
			if (!ClickThrottle.isTooFrequent()
					&& !task.getBtnStatus().equals("0")) {
				String linkText = task.getLinkText();
				if (TextUtils.isEmpty(linkText)) {
					RequestParams rp = new RequestParams();
					rp.addBodyParameter("integralTaskId", task.getId() + "");
					HttpHelper.post(context,
							"patientIntegral_getTaskPrize.action",
							rp, new TaskPrizeCallback(this));
				} else {
					try {
						// LinkOpener declares JSONException; it is printed and otherwise ignored,
						// so nothing happens on screen.
						LinkOpener.open(context, linkText);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	class TaskViewHolder {
		TextView contentText;
		TextView integralText;
		Button actionButton;
	}

	@Override
	public void finish() {
		// Without a reward, no result is set and the caller does not reload.
		if (taskRewarded) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
}
