/*
 * Lets the user pick a phone-consultation slot from the list of days passed in the "phone_time"
 * extra. Each PhoneTime becomes a group in an expandable list, and an expanded group shows a grid
 * built by TimeGridAdapter whose cells are bound by bindTimeView. onCreate expands the day that
 * matches the "mFormatedDate" extra, or the first day, and stores that day's date in selectedDate.
 * Tapping an enabled cell stores its text in chosenTime and refreshes the outer adapter, so every
 * grid is rebuilt with the new highlight. The activity fields are shared state that both inner
 * adapters read and write, and the static accessors expose them outside the class.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.PhoneTime;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectDateExpandListener;
import unnamed.SelectTimeDoneListener;

public class BuyPhoneSelectTimeActivity extends PublicActivity implements View.OnClickListener {
  /**
   * The outer adapter; TimeGridAdapter.onClick refreshes it, which rebuilds the child grids.
   */
  private PhoneTimeAdapter adapter;

  private ExpandableListView expandListView;

  /**
   * Replaced in onCreate by the extra's list, and that same list object is then handed to the
   * adapter.
   */
  private List<PhoneTime> phoneTimes = new ArrayList<PhoneTime>();
  /**
   * Date of the group expanded in onCreate, or left as the empty string when there are no days.
   */
  private String selectedDate = "";
  /**
   * Slot text with its ".0"/".1" suffix removed; bindTimeView compares each cell's trimmed text
   * against it.
   */
  private String chosenTime = "";
  /**
   * Used only to pick which day to expand at start.
   */
  private String formattedDate = "";
  /**
   * Written by getGroupView whenever it renders an expanded group.
   */
  private String selectedWeek = "";

  public static ExpandableListView getExpandListView(BuyPhoneSelectTimeActivity activity) {
    return activity.expandListView;
  }

  public static String setSelectedDate(BuyPhoneSelectTimeActivity activity, String selectedDate) {
    activity.selectedDate = selectedDate;
    return selectedDate;
  }

  public static List<PhoneTime> getPhoneTimeList(BuyPhoneSelectTimeActivity activity) {
    return activity.phoneTimes;
  }

  public static String getSelectedDate(BuyPhoneSelectTimeActivity activity) {
    return activity.selectedDate;
  }

  public static String getChosenTime(BuyPhoneSelectTimeActivity activity) {
    return activity.chosenTime;
  }

  public static String getSelectedWeek(BuyPhoneSelectTimeActivity activity) {
    return activity.selectedWeek;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_phone_select_time);

    // Requires the launching intent to carry extras, since getExtras() is dereferenced without a
    // check.
    if (getIntent().getExtras().getSerializable("phone_time") != null) {
      phoneTimes = (List) getIntent().getExtras().getSerializable("phone_time");
    } else {
      phoneTimes = new ArrayList<PhoneTime>();
    }

    // mFormatedDate 用来标识被选中的是那一天
    chosenTime = getIntent().getExtras().getString("mChoosedTime");
    formattedDate = getIntent().getExtras().getString("mFormatedDate");

    setTitle("定制电话咨询时间");
    expandListView = (ExpandableListView) findViewById(R.id.elTime);
    adapter = new PhoneTimeAdapter(this);
    expandListView.setAdapter(adapter);
    // The adapter now holds the same list as phoneTimes, not a copy.
    adapter.setPhoneTimes(phoneTimes);
    adapter.notifyDataSetChanged();
    //计算要选中的天
    int selectIndex = 0;
    // Used only to tell whether the list has any rows.
    int count = expandListView.getCount();
    // Finds the first day whose date equals formattedDate. With dates [a, b, c] and formattedDate
    // b, selectIndex is 1; with no match, or a null formattedDate, it stays 0.
    for (int i = 0; i < phoneTimes.size(); i++) {
      if (phoneTimes.get(i).getDate().equals(formattedDate)) {
        selectIndex = i;
        break;
      }
    }
    // Skipping this for an empty list keeps phoneTimes.get(0) from throwing.
    if (count > 0) {
      expandListView.expandGroup(selectIndex);
      selectedDate = phoneTimes.get(selectIndex).getDate();
    }
    // Registered after the initial expandGroup, so that first expansion is not reported to the
    // listener.
    expandListView.setOnGroupExpandListener(new SelectDateExpandListener(this));
    this.setRightButton("完成", new SelectTimeDoneListener(this));

  }

  /**
   * Suffix ".0" marks a selectable slot and ".1" an unavailable one. For "09:30.0" the cell is
   * enabled and grey, and shows "09:30"; if chosenTime is "09:30", it turns white on green. A time
   * shorter than two characters makes substring throw.
   */
  private void bindTimeView(String time, TextView tv) {
    if (time.substring(time.length() - 2).equals(".0")) {//可选
      tv.setEnabled(true);
      tv.setTextColor(getResources().getColor(R.color.content_text_828292));
      tv.setBackgroundResource(R.drawable.rect_bg_gray);
    } else if (time.substring(time.length() - 2).equals(".1")) {//不可选
      tv.setEnabled(false);
      tv.setTextColor(getResources().getColor(R.color.text_color_a4a4a4));
      tv.setBackgroundResource(R.drawable.rect_bg_gray_enabled);
    }
    String t = time;
    // Only strings longer than five characters lose their last two, so a bare "09:30" is shown
    // unchanged.
    if (t.length() > 5) {
      t = t.substring(0, t.length() - 2);
    }
    // Applied after the enabled/disabled styling so the chosen highlight overrides those colours.
    if (t.equals(chosenTime)) {//已经被选中
      tv.setTextColor(getResources().getColor(R.color.white));
      tv.setBackgroundResource(R.drawable.rect_bg_green);
    }
    // The tag carries the trimmed text that TimeGridAdapter.onClick copies into chosenTime.
    tv.setTag(t);
    tv.setText(t);
  }
  /**
   * 一级列表的适配器
   *
   */
  public class PhoneTimeAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<PhoneTime> phoneTimes;

    public List<PhoneTime> getPhoneTimes() {
      return phoneTimes;
    }

    public void setPhoneTimes(List<PhoneTime> phoneTimes) {
      this.phoneTimes = phoneTimes;
    }

    public PhoneTimeAdapter(Context context) {
      this.context = context;
      phoneTimes = new ArrayList<PhoneTime>();
    }

    @Override public int getGroupCount() {
      return phoneTimes.size();
    }

    @Override public int getChildrenCount(int groupPosition) {
      // Child count comes from getSize, while getChildView shows the group's whole time array in
      // each child row.
      return phoneTimes.get(groupPosition).getSize();
    }

    @Override public Object getGroup(int groupPosition) {
      return phoneTimes.get(groupPosition);
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
      return phoneTimes.get(groupPosition).getTimeArray()[childPosition];
    }

    @Override public long getGroupId(int groupPosition) {
      return groupPosition;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
      return childPosition;
    }

    @Override public boolean hasStableIds() {
      return false;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      View view = null;
      GroupViewHolder holder = null;
      // Because view starts null, every call inflates a fresh row and convertView is not reused.
      if (view == null) {
        holder = new GroupViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.select_time_group, null);
        holder.titleView = (TextView) view.findViewById(R.id.tv_time);
        holder.arrowView = (ImageView) view.findViewById(R.id.iv_expand);
        view.setTag(holder);
      } else {
        holder = (GroupViewHolder) view.getTag();
      }

      PhoneTime item = phoneTimes.get(groupPosition);
      holder.titleView.setText(item.getDateWeek());

      if (isExpanded) {
        holder.arrowView.setImageResource(R.drawable.phone_select);
        // Side effect of rendering: selectedWeek gets getDateWeek() from index 5 on. If several
        // groups are expanded, the last one rendered wins, and a text shorter than five characters
        // makes substring throw.
        selectedWeek = item.getDateWeek().substring(5, item.getDateWeek().length());
      } else {
        holder.arrowView.setImageResource(R.drawable.phone_noselected);
      }

      return view;
    }

    @Override public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
        View convertView, ViewGroup parent) {
      ChildViewHolder holder = null;
      View view = null;
      if (view == null) {
        holder = new ChildViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.select_time_child, null);
        holder.gridView = (BlankClickableGridView) view.findViewById(R.id.my_time);
        view.setTag(holder);
      } else {
        holder = (ChildViewHolder) view.getTag();
      }

      // A new grid adapter is created on every bind and fed the group's time array.
      TimeGridAdapter adapter = new TimeGridAdapter(context);
      holder.gridView.setAdapter(adapter);
      adapter.setTimes(phoneTimes.get(groupPosition).getTimeArray());
      adapter.notifyDataSetChanged();
      return view;
    }

    /**
     * Returning false leaves taps to the grid cells' own click listener.
     */
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
      return false;
    }

    class GroupViewHolder {
      public TextView titleView;
      public ImageView arrowView;
    }

    class ChildViewHolder {
      public BlankClickableGridView gridView;
    }

  }

  /**
   * 二级列表的适配器
   *
   */
  public class TimeGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private String[] times;

    public void setTimes(String[] times) {
      this.times = times;
    }

    public TimeGridAdapter(Context context) {
      this.context = context;
    }

    @Override public int getCount() {
      // Reports no cells until setTimes has supplied an array.
      return times == null ? 0 : times.length;
    }

    @Override public Object getItem(int position) {
      return times == null ? null : times.length;
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      TimeViewHolder holder = null;
      View view = null;
      if (view == null) {
        holder = new TimeViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.select_phone_time_item, null);
        holder.timeView = (TextView) view.findViewById(R.id.tv_time);
        view.setTag(holder);
      } else {
        holder = (TimeViewHolder) view.getTag();
      }
      // Cells disabled by bindTimeView do not deliver clicks, so only ".0" slots can be chosen.
      holder.timeView.setOnClickListener(this);
      bindTimeView(times[position], holder.timeView);
      return view;
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tv_time:
          // adapter here is the activity's PhoneTimeAdapter field, so the refresh rebuilds every
          // grid and bindTimeView re-runs against the new chosenTime.
          chosenTime = (String) v.getTag();
          adapter.notifyDataSetChanged();
          break;
        default:
          break;
      }
    }

    public class TimeViewHolder {
      private TextView timeView;
    }
  }

  /**
   * Does nothing at activity level; slot taps are handled in TimeGridAdapter.onClick.
   */
  @Override public void onClick(View v) {
  }

}
