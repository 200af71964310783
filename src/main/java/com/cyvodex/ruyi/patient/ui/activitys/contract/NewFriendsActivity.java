/*
 * Lists friend requests stored in the local chat database and lets the user accept or ignore each
 * one, or open the phone-book and add-peer screens. Each onResume reloads the list from
 * ChatDatabase into newFriends and, when it is non-empty, attaches a fresh FriendsAdapter;
 * bindViews marks all new-friend entries read once, at creation. FriendsAdapter draws each row as
 * a doctor or a patient and sets the action buttons from the entry's add status. Row and button
 * taps go through ItemClickListener to open, accept or ignore. Ignoring posts to the server and,
 * on an "OK" reply, marks the entry ignored before redrawing.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmDialogs;
import unnamed.ContactHelper;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.NewFriendAddCallback;
import unnamed.NewFriendsSearchClickListener;
import unnamed.PhotoPicker;
import unnamed.ChatDatabase;
import unnamed.StringUtils;
import unnamed.StorageUtils;

public class NewFriendsActivity extends PublicActivity
  implements View.OnClickListener
{
  private LinearLayout           addPeerLayout;
  private LinearLayout           contactsLayout;
  private LinearLayout           headerLayout;
  private LinearLayout           footerLayout;
  private ListView        friendsListView;
  private FriendsAdapter  friendsAdapter;
  /**
   * Shared with FriendsAdapter, which reads it by position; it is cleared and refilled in place,
   * so the adapter always sees this same list object.
   */
  private List<TbNewFriend> newFriends = new ArrayList();

  /**
   * Lets objects outside this class reach the current adapter, which is replaced on each resume
   * that finds entries.
   */
  public static FriendsAdapter getFriendsAdapter(NewFriendsActivity activity)
  {
    return activity.friendsAdapter;
  }

  /**
   * Static bridge so callbacks outside the adapter can redraw a row's buttons through the
   * adapter's private applyAddStatus.
   */
  public static void refreshActionState(FriendsAdapter adapter, NewFriendsActivity.ViewHolder holder, int position)
  {
    adapter.applyAddStatus(holder, position);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_newfriends);
    setTitleText("新的朋友");
    bindViews();
  }

  protected void onResume()
  {
    super.onResume();

    if (this.newFriends != null) {
      this.newFriends.clear();
      // Rebuilding from the database on every resume makes status changes written to the database
      // elsewhere appear when the user returns.
      List<TbNewFriend> dbFriends = ChatDatabase.getNewFriends();
      for (TbNewFriend tnf : dbFriends) {
        this.newFriends.add(tnf);
      }

      // A non-empty list gets a new adapter. An empty list only notifies an adapter that is
      // already attached, which then shows no rows; if none was ever attached, the list view has
      // no adapter.
      if ((this.newFriends != null) && (this.newFriends.size() > 0)) {
        this.friendsAdapter = new FriendsAdapter();
        this.friendsListView.setAdapter(this.friendsAdapter);
        this.friendsAdapter.notifyDataSetChanged();
      } else if (this.friendsAdapter != null) {
        this.friendsAdapter.notifyDataSetChanged();
      }
    }
  }

  private void bindViews()
  {
    this.friendsListView = ((ListView)findViewById(R.id.newfriends_listView));
    this.contactsLayout = ((LinearLayout)findViewById(R.id.newfriends_layout1));
    this.addPeerLayout = ((LinearLayout)findViewById(R.id.newfriends_layout2));

    this.contactsLayout.setOnClickListener(this);
    this.addPeerLayout.setOnClickListener(this);
    // The inherited back button is routed to onClick, which handles it by the title_bar_back id.
    this.backButton.setOnClickListener(this);
    findViewById(R.id.qa_title_bar_right).setOnClickListener(new NewFriendsSearchClickListener(this));

    // Runs once per creation, not per resume, so entries that arrive while the screen stays open
    // are not marked read here.
    ChatDatabase.markAllNewFriendsRead();
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.title_bar_back:
      // -1 is the RESULT_OK value, reported to whichever screen started this one for a result.
      setResult(-1);
      finish();
      break;
    case R.id.newfriends_layout1:
      // Travel preview goes straight to the contact list. Otherwise only a stored flag of exactly
      // "true" does; any other value, including none, leads to the authorization screen.
      if (MyApplication.isTravelPreview())
        startActivity(new Intent(this, MobileContactActivity.class));
      else if ("true".equals(StorageUtils.getUserString("isAllowGetMobileContactStr")))
        startActivity(new Intent(this, MobileContactActivity.class));
      else {
        startActivity(new Intent(this, PhoneBookAuthActivity.class));
      }
      break;
    case R.id.newfriends_layout2:
      // Being the last case, it needs no break.
      startActivity(new Intent(this, AddPeerActivity.class));
    }
  }

  protected void onDestroy()
  {
    // Cleared before the superclass teardown, so an adapter still attached reports zero rows.
    this.newFriends.clear();
    super.onDestroy();
  }

  /**
   * The position indexes newFriends directly, so it must match the adapter row that was tapped.
   */
  public void openFriend(int position)
  {
    TbNewFriend friend = this.newFriends.get(position);
    String accountType = friend.getType();
    ContactHelper.openContact(this.context, friend.getId(), friend.getType());
  }

  /**
   * Adapter over newFriends whose row listeners turn taps into open, accept or ignore actions. It
   * keeps no list of its own, so every count and lookup goes to the activity's list.
   */
  public class FriendsAdapter extends BaseAdapter
    implements View.OnClickListener
  {
    /**
     * Exposes the enclosing activity to code that holds only the adapter.
     */
    public final NewFriendsActivity activity = NewFriendsActivity.this;

    public FriendsAdapter()
    {
    }

    public int getCount()
    {
      return NewFriendsActivity.this.newFriends.size();
    }

    public Object getItem(int key)
    {
      return NewFriendsActivity.this.newFriends.get(key);
    }

    /**
     * Row ids are just positions, so an id is not stable when the list is reloaded.
     */
    public long getItemId(int position)
    {
      return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
      NewFriendsActivity.ViewHolder holder = null;
      // The view holder pattern: a new row inflates the layout and stores its views in the tag,
      // and a recycled row reuses them from the tag.
      if (convertView == null) {
        holder = new NewFriendsActivity.ViewHolder();

        convertView = LayoutInflater.from(NewFriendsActivity.this).inflate(
          R.layout.view_contact_newfriends_listview_item, null);
        holder.patientLayout = ((LinearLayout)convertView.findViewById(R.id.newFriends_item_Patientlayout));
        holder.doctorLayout = ((LinearLayout)convertView.findViewById(R.id.newFriends_item_Doctorlayout));

        holder.avatar = ((CircleImageView)convertView.findViewById(R.id.imageView_haed));
        holder.doctorNameText = ((TextView)convertView.findViewById(R.id.newFriends_item_doctorName));
        holder.patientNameText = ((TextView)convertView.findViewById(R.id.newFriends_item_patientName));
        holder.professionText = ((TextView)convertView.findViewById(R.id.newFriends_item_profession));
        holder.hospitalText = ((TextView)convertView.findViewById(R.id.newFriends_item_hospital));

        holder.addButton = ((Button)convertView.findViewById(R.id.newfriends_add_btn2));
        holder.ignoreButton = ((Button)convertView.findViewById(R.id.newfriends_ignore_btn));

        convertView.setTag(holder);
      }
      else {
        holder = (NewFriendsActivity.ViewHolder)convertView.getTag();
      }

      // The avatar is loaded for every row, whatever the account type.
      PhotoPicker.display(holder.avatar, 
        NewFriendsActivity.this.newFriends.get(position).getIconUrl());

      // Type "1" shows the doctor layout, and any other type shows the patient layout.
      if ("1".equals(NewFriendsActivity.this.newFriends.get(position).getType())) {
        holder.doctorLayout.setVisibility(View.VISIBLE);
        holder.patientLayout.setVisibility(View.GONE);
        holder.doctorNameText.setText(NewFriendsActivity.this.newFriends.get(position).getName());
        holder.professionText.setText(NewFriendsActivity.this.newFriends.get(position).getProfession());
        holder.hospitalText.setText(NewFriendsActivity.this.newFriends.get(position).getHospital());
      } else {
        holder.doctorLayout.setVisibility(View.GONE);
        holder.patientLayout.setVisibility(View.VISIBLE);

        // An empty name falls back to the anonymous patient label.
        if (!StringUtils.isEmpty(NewFriendsActivity.this.newFriends.get(position).getName()))
          holder.patientNameText.setText(NewFriendsActivity.this.newFriends.get(position).getName());
        else {
          holder.patientNameText.setText("匿名患者");
        }
      }

      // Buttons are reset on every bind because recycled views keep the previous row's state.
      applyAddStatus(holder, position);

      // New listeners on each bind capture this row's position and holder, so recycled views act
      // on the entry now shown. The same listener class serves all three views and tells them
      // apart by view id; a tap on the row opens the friend only if the inflated root has the id
      // view_contact_newfriend_list_item_content.
      convertView.setOnClickListener(new ItemClickListener(position, holder));
      holder.addButton.setOnClickListener(new ItemClickListener(position, holder));
      holder.ignoreButton.setOnClickListener(new ItemClickListener(position, holder));

      return convertView;
    }

    /**
     * The status is compared through String.valueOf, so a string or a numeric status both match.
     * "1" is shown as added in grey on white with ignore hidden, "0" as an accept button with
     * ignore visible, and "4" as ignored. Any other value leaves the buttons as they were.
     */
    private void applyAddStatus(NewFriendsActivity.ViewHolder holder, int position)
    {
      if ("1".equals(String.valueOf(NewFriendsActivity.this.newFriends.get(position).getAddStatus()))) {
        holder.ignoreButton.setVisibility(View.GONE);
        holder.addButton.setText("已添加");
        holder.addButton.setTextColor(NewFriendsActivity.this.getResources().getColor(R.color.text_color_797979));

        holder.addButton.setBackgroundResource(R.color.white);
      } else if ("0".equals(String.valueOf(NewFriendsActivity.this.newFriends.get(position).getAddStatus()))) {
        holder.ignoreButton.setVisibility(View.VISIBLE);
        holder.addButton.setText("接受");
        holder.addButton.setTextColor(NewFriendsActivity.this.getResources().getColor(R.color.white));

        holder.addButton.setBackgroundResource(R.drawable.button_determine_onclick);
      } else if ("4".equals(String.valueOf(NewFriendsActivity.this.newFriends.get(position).getAddStatus()))) {
        holder.ignoreButton.setVisibility(View.GONE);
        holder.addButton.setText("已忽略");
        holder.addButton.setTextColor(NewFriendsActivity.this.getResources().getColor(R.color.text_color_797979));

        holder.addButton.setBackgroundResource(R.color.white);
      }
    }

    /**
     * Adding goes through ContactHelper with the id as a string and the account type. The callback
     * receives this adapter, the entry, the holder and the position so it can update the row.
     */
    private void acceptRequest(TbNewFriend friend, NewFriendsActivity.ViewHolder holder, int position)
    {
      RequestParams rp = new RequestParams();
      ContactGroup cg = new ContactGroup();
      cg.setAccountId(Long.valueOf(friend.getId()));
      cg.setAccountType(friend.getType());
      ContactHelper.addContactGroupSilently(NewFriendsActivity.this.context, friend.getId() + "", friend.getType(), new NewFriendAddCallback(this, friend, holder, position));
    }

    /**
     * Sends the account id and type, serialized as a ContactGroup JSON, in the contactGroupJson
     * body parameter.
     */
    private void ignoreRequest(final TbNewFriend friend, final NewFriendsActivity.ViewHolder holder, final int position)
    {
      RequestParams rp = new RequestParams();
      ContactGroup cg = new ContactGroup();

      cg.setAccountId(Long.valueOf(friend.getId()));
      cg.setAccountType(friend.getType());

      rp.addBodyParameter("contactGroupJson", GsonUtil.createDefaultGson().toJson(cg));
      HttpHelper.requestWithCallback(NewFriendsActivity.this, "patientContact_ignoreFriendRequest.action", rp,
        new IgnoreRequestCallback(position, friend, holder));
    }

    public void onClick(View v)
    {
    }

    /**
     * Holds the row context for an ignore request. onSuccess acts on the message that
     * parseResponse extracted; while the message is still empty, neither branch matches.
     */
    class IgnoreRequestCallback extends HttpHelper.DefaultCallback
    {
      String message = "";
      private int    position;
      private TbNewFriend friend;
      private NewFriendsActivity.ViewHolder holder;

      IgnoreRequestCallback(int position, TbNewFriend friend, NewFriendsActivity.ViewHolder holder)
      {
        this.position = position;
        this.friend = friend;
        this.holder = holder;
      }

      public void parseResponse(String responseText) throws JSONException
      {
        JSONObject jo = new JSONObject(responseText);
        // optString yields an empty string when "message" is missing, so nothing happens in
        // onSuccess.
        this.message = jo.optString("message");
      }

      public void onSuccess(String responseText)
      {
        // The match is case-insensitive. Both the callback's entry and the list entry at the
        // captured position are set to "4", the ignored status that applyAddStatus shows.
        if ("OK".equalsIgnoreCase(this.message)) {
          this.friend.setAddStatus("4");
          ChatDatabase.markNewFriendRead(this.friend);

          NewFriendsActivity.this.newFriends.get(this.position).setAddStatus("4");
          // The captured holder is redrawn at once, then notifyDataSetChanged rebinds all visible
          // rows.
          NewFriendsActivity.refreshActionState(NewFriendsActivity.FriendsAdapter.this, this.holder, this.position);
          NewFriendsActivity.FriendsAdapter.this.notifyDataSetChanged();
        } else if ("NG".equalsIgnoreCase(this.message)) {
          // Only "NG" shows a toast; any other reply fails silently.
          NewFriendsActivity.this.showShortToast("失败，请稍后再试。");
        }
      }
    }

    class ItemClickListener
      implements View.OnClickListener
    {
      private int    position;
      private NewFriendsActivity.ViewHolder holder;

      public ItemClickListener(int position, NewFriendsActivity.ViewHolder holder)
      {
        this.position = position;
        this.holder = holder;
      }

      public void onClick(View v)
      {
        switch (v.getId())
        {
        case R.id.view_contact_newfriend_list_item_content:
          NewFriendsActivity.this.openFriend(this.position);
          break;
        case R.id.newfriends_ignore_btn:
          // If the tourist prompt is shown, the ignore request is not sent.
          if (!ConfirmDialogs.showTouristPromptIfNeeded(NewFriendsActivity.this)) {
            NewFriendsActivity.FriendsAdapter.this.ignoreRequest(NewFriendsActivity.this.newFriends.get(this.position), this.holder, this.position);
          }
          break;
        case R.id.newfriends_add_btn2:
          // Accepting is only allowed when the status is neither "1" (added) nor "4" (ignored).
          // Here the status is compared directly, without String.valueOf, and there is no tourist
          // check.
          if ((!"1".equals(NewFriendsActivity.this.newFriends.get(this.position).getAddStatus())) &&
            (!"4".equals(NewFriendsActivity.this.newFriends.get(this.position).getAddStatus())))
            NewFriendsActivity.FriendsAdapter.this.acceptRequest(NewFriendsActivity.this.newFriends.get(this.position), this.holder, this.position);
        }
      }
    }
  }

  /**
   * Caches one row's views; the fields are private but reachable from the enclosing class and its
   * inner classes.
   */
  public class ViewHolder
  {
    private TextView   doctorNameText;
    private TextView   patientNameText;
    private CircleImageView avatar;
    private TextView   professionText;
    private TextView   hospitalText;
    private LinearLayout doctorLayout;
    private LinearLayout patientLayout;
    private Button     addButton;
    private Button     ignoreButton;

    public ViewHolder()
    {
    }
  }
}
