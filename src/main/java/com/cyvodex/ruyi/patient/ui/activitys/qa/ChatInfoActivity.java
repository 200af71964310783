/*
 * Shows the settings screen for one chat, found by the topicId and contactId extras. A group chat
 * (contact type "3") gets member grids, name, icon, brief, QR code and exit rows, while any other
 * contact gets a one-entry grid and has most group rows hidden. Members come from ChatDatabase in
 * refreshMembers, which splits them into doctor and patient lists, puts each creator first and
 * picks which list is shown on top. refreshMembers runs on create, after members are added, and
 * when a push message reports a membership change. Edits such as rename, mute, avatar, brief and
 * member removal go out as HTTP requests with callback objects built with this activity. The brief
 * and add-member screens return results that onActivityResult reads, and any other result goes to
 * PhotoPicker for the avatar upload.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ChatInfoAdapter;
import unnamed.ChatInfoBackClickListener;
import unnamed.ChatInfoAvatarCallback;
import unnamed.ChatInfoContactCallback;
import unnamed.ChatInfoNameCallback;
import unnamed.ChatInfoTypeCallback;
import unnamed.ConfirmDialogs;
import unnamed.DontDisturbListTypeToken;
import unnamed.ExitGroupCallback;
import unnamed.GridBlankClickListener;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.AppConstants;
import unnamed.ContactHelper;
import unnamed.InputDialogs;
import unnamed.MuteCheckedListener;
import unnamed.MuteTouchListener;
import unnamed.PhotoPicker;
import unnamed.RenameDialogCallback;
import unnamed.StorageUtils;
import unnamed.ChatDatabase;
import unnamed.StringUtils;

/**
 * 
 * 聊天信息显示
 * 
 */
public class ChatInfoActivity extends PublicActivity implements View.OnClickListener, ChatInfoAdapter.ChatInfoListener {


    /**
     * Simple class name, handed out by getTag for use as a tag.
     */
    private final String className = getClass().getSimpleName();

    /**
     * Read from the intent extra in onCreate and passed on to ChatActivity; getDontDisturbState
     * reads the extra again instead of this field.
     */
    private String topicId;
    /**
     * Request codes 1002 and 1003; within this class they only initialise ACTIVITY_ID and
     * DELET_GROUP_INFO.
     */
    public static int REQUEST_CODE_GROUP_ICON = 1002;
    public static int REQUEST_CODE_CHAT_ICON = 1003;
    private RelativeLayout nameLayout;
    private LinearLayout exitLayout;
    private RelativeLayout groupDetailsLayout;
    private TextView nameView;
    private TextView oneNameView;
    private TextView twoNameView;
    private RelativeLayout qrCodeLayout;

    private BlankClickableGridView doctorGrid;
    private BlankClickableGridView patientGrid;

    /**
     * Created once and afterwards only notified, so the lists are cleared and refilled in place
     * rather than replaced; doctorAdapter stays null in a one-to-one chat.
     */
    private ChatInfoAdapter doctorAdapter;
    private ChatInfoAdapter patientAdapter;

    /**
     * Filled by refreshMembers: contact type "1" goes to doctors, every other type to patients,
     * and a creator found in either list is moved to index 0.
     */
    private List<TbContactGroup> doctors = new ArrayList<TbContactGroup>();
    private List<TbContactGroup> patients = new ArrayList<TbContactGroup>();
    private ToggleButton muteToggle;

    private Button exitButton;
    private Button toChatButton;
    private ImageView plusMinusView;
    private ImageView reductionView;
    private String avatarPath;
    private String contactId;
    private TextView groupBriefView;
    private CircleImageView groupIconView;
    /**
     * The signed-in user's own entry among the group's patients; it stays null until
     * refreshMembers finds it, and the creator checks in onClick read it.
     */
    private TbContactGroup currentGroup;
    /**
     * Loaded by loadContact; its type decides the mode: "3" is a group chat, "1" a doctor,
     * anything else a patient.
     */
    private TbContact contact;
    private LinearLayout topLayout;
    private TextView ownerHintView;
    private LinearLayout doctorHeadLayout;
    private LinearLayout patientIconListLayout;
    /**
     * Set from the isModified extra of returned screens, or through setModified from other
     * classes.
     */
    private boolean modified = false;
    /**
     * True when the group's creator is a doctor, so the doctor list fills the first section; see
     * refreshMembers.
     */
    private boolean doctorsFirst = false;

    /** The request code callers open this screen with, and the result code for a group that was left. */
    public static int ACTIVITY_ID = REQUEST_CODE_GROUP_ICON;
    public static int DELET_GROUP_INFO = REQUEST_CODE_CHAT_ICON;

    /**
     * Static accessors hand private fields and methods to other classes holding a reference to
     * this activity, such as the listener and callback objects built with this in onCreate,
     * onClick and the request methods.
     */
    public static TbContact getContact(ChatInfoActivity activity) {
        return activity.contact;
    }

    public static String getContactId(ChatInfoActivity activity) {
        return activity.contactId;
    }

    public static String getTopicId(ChatInfoActivity activity) {
        return activity.topicId;
    }

    /**
     * Stores the flag and returns the value passed in.
     */
    public static boolean setModified(ChatInfoActivity activity, boolean modified) {
        activity.modified = modified;
        return modified;
    }

    public static boolean isModified(ChatInfoActivity activity) {
        return activity.modified;
    }

    public static TextView getNameView(ChatInfoActivity activity) {
        return activity.nameView;
    }

    public static String getAvatarPath(ChatInfoActivity activity) {
        return activity.avatarPath;
    }

    public static CircleImageView getGroupIconView(ChatInfoActivity activity) {
        return activity.groupIconView;
    }

    public static String getTag(ChatInfoActivity activity) {
        return activity.className;
    }

    public static TbContactGroup getCurrentGroup(ChatInfoActivity activity) {
        return activity.currentGroup;
    }

    public static void triggerRefreshMembers(ChatInfoActivity activity) {
        activity.refreshMembers();
    }

    public static ChatInfoAdapter getDoctorAdapter(ChatInfoActivity activity) {
        return activity.doctorAdapter;
    }

    public static ChatInfoAdapter getPatientAdapter(ChatInfoActivity activity) {
        return activity.patientAdapter;
    }

    public static void invokeRename(ChatInfoActivity activity, String newName) {
        activity.renameContact(newName);
    }

    public static void invokeSaveDontDisturb(ChatInfoActivity activity) {
        activity.saveDontDisturb();
    }

    /**
     * Leaves for the main screen on its message tab, as the chat's own back-to-home does.
     */
    public void finishToHome() {
        hideSoftInput();
        MyApplication.getInstance().clearActivitiesExcept(new Intent().putExtra(MainActivity.goFragmentFlagKey, "1"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_chatinformation);
        // loadContact looks both extras up together, and contact is dereferenced right after, so
        // the lookup must return a contact.
        topicId = getIntent().getStringExtra("topicId");
        contactId = getIntent().getStringExtra("contactId");
        bindViews();

        loadContact();
        // Group chat: show the stored icon and brief, route the back button through
        // ChatInfoBackClickListener and build the member grids.
        if ("3".equals(contact.getType())) {
            if (!TextUtils.isEmpty(contact.getIconUrl())) {
                PhotoPicker.display(groupIconView, contact.getIconUrl());
            }
            if (!TextUtils.isEmpty(contact.getDetail())) {
                groupBriefView.setText(contact.getDetail());
            } else {
                // An empty brief is shown as a hint, not text, so groupBriefView.getText() stays
                // empty when it is handed to the brief editor.
                groupBriefView.setHint("暂无简介");
            }
            this.backButton.setOnClickListener(new ChatInfoBackClickListener(this));
            refreshMembers();

            // Touches on empty space in either grid go to GridBlankClickListener.
            doctorGrid.setBlankTouchListener(new GridBlankClickListener(this));
            patientGrid.setBlankTouchListener(new GridBlankClickListener(this));
        }
        // 好友
        else {
            // One-to-one chat: hide the group-only rows and show the other person as the single
            // entry of the patient grid, labelled doctor for type "1" and patient otherwise.
            setTitleText("聊天信息");
            topLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
            groupDetailsLayout.setVisibility(View.GONE);
            exitLayout.setVisibility(View.GONE);
            doctorHeadLayout.setVisibility(View.GONE);
            if ("1".equals(contact.getType())) {
                oneNameView.setText("医生");
            } else {
                oneNameView.setText("患者");
            }
            // Builds a member entry from the contact so that the same adapter and onGroupClick can
            // handle it.
            TbContactGroup tmpGroup = new TbContactGroup();
            tmpGroup.setContactId(contact.getId());
            tmpGroup.setContactType(contact.getType());
            tmpGroup.setName(contact.getName());
            tmpGroup.setIconUrl(contact.getIconUrl());
            tmpGroup.setHospital(contact.getHospital());
            tmpGroup.setProfession(contact.getProfession());
            patients.add(tmpGroup);
            patientAdapter = new ChatInfoAdapter(this, patients);
            // Only a patient contact (type "2") puts the adapter into its loading state.
            if("2".equals(contact.getType())){
            	patientAdapter.setLoading(true);
            }
            patientAdapter.setListener(this);
            patientGrid.setAdapter(patientAdapter);

            // "1" means mute on; any other value, including null, means off.
            muteToggle.setChecked(TextUtils.equals(contact.getDontDisturb(), "1"));
        }

        // Both listeners are attached after the initial setChecked calls, so the starting state
        // does not reach them. setChecked in a later refreshMembers does reach them when the value
        // changes.
        muteToggle.setOnTouchListener(new MuteTouchListener(this));
        
        muteToggle.setOnCheckedChangeListener(new MuteCheckedListener(this));
    }

    @Override
    protected void onResume() {
        // Registered only while the screen is in the foreground, paired with unregisterListener in
        // onPause.
        registerListener();
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterListener();
        super.onPause();
    }

    /**
     * Finds every view and makes this activity the click handler for the rows and buttons in
     * onClick. It must run before anything in onCreate touches the views.
     */
    public void bindViews() {
        topLayout = (LinearLayout) findViewById(R.id.chatinfo_top_ll);
        doctorGrid = (BlankClickableGridView) findViewById(R.id.grid_chatinformation_iconlist_doctor);
        patientGrid = (BlankClickableGridView) findViewById(R.id.grid_chatinformation_iconlist_patient);
        exitLayout = (LinearLayout) findViewById(R.id.ll_chatinformation_exit);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_chatinformation_name);
        nameView = (TextView) findViewById(R.id.tv_chatinformation_name);
        muteToggle = (ToggleButton) findViewById(R.id.tg_chatinformation_mute);
        exitButton = (Button) findViewById(R.id.btn_chatinformation_exit);
        plusMinusView = (ImageView) findViewById(R.id.img_chatinfo_plusminus);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_chatinformation_qrcode);
        toChatButton = (Button) findViewById(R.id.chatinformation_toChat);
        oneNameView = (TextView) findViewById(R.id.chatinfo_oneName);
        twoNameView = (TextView) findViewById(R.id.chatinfo_twoName);
        reductionView = (ImageView) findViewById(R.id.img_chatinfo_reduction);
        patientIconListLayout = (LinearLayout) findViewById(R.id.iconList_patient_ll);
        doctorHeadLayout = (LinearLayout) findViewById(R.id.ll_doctor_haed);
        groupDetailsLayout = (RelativeLayout) findViewById(R.id.groupdateils_rl);
        groupIconView = (CircleImageView) findViewById(R.id.chatinfo_groupIcon_cImageview);
        ownerHintView = (TextView) findViewById(R.id.textView1);
        groupBriefView = (TextView) findViewById(R.id.groupDateils_text);
        groupDetailsLayout = (RelativeLayout) findViewById(R.id.groupdateils_rl);
        groupDetailsLayout.setOnClickListener(this);
        groupIconView.setOnClickListener(this);
        toChatButton.setOnClickListener(this);
        plusMinusView.setOnClickListener(this);
        reductionView.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
    }

    private void loadContact() {
        // Replaces contact with a fresh copy from ChatDatabase; it runs again after a brief change
        // so that later reads come from the database.
        contact = ChatDatabase.findContactForTopic(topicId, contactId);
    }

    /**
     * Keeps a JSON list of maps under the user key "DontDisturbList", one map per topic with
     * "topicId" and "DontDisturb"; map must hold a non-null "topicId". Example: stored [{topicId
     * "7", DontDisturb "0"}] with map {topicId "7", DontDisturb "1"} rewrites that entry to "1",
     * while a map with topicId "9" is appended, giving two entries.
     */
    public void saveDontDisturbList(Map<String, String> map) {
        String dontDisturbList = StorageUtils.getUserString("DontDisturbList");
        List<Map<String, String>> list = null;
        // 判断之前是否已存过   DontDisturbList 数据
        if (!TextUtils.isEmpty(dontDisturbList)) {
            list = GsonUtil.createDefaultGson().fromJson(dontDisturbList,
                    new DontDisturbListTypeToken(this).getType());

            // 已存过  DontDisturbList 数据时,判断是否已存过相同的 topicId, 有则直接改写 DontDisturb,没有则添加新元素
            boolean isExist = false;
            // No break, so every stored entry with the same topicId is updated.
            for (Map<String, String> mt : list) {
                if (map.get("topicId").equals(mt.get("topicId"))) {
                    mt.put("DontDisturb", map.get("DontDisturb"));
                    isExist = true;
                }
            }
            if (!isExist) {
                list.add(map);
            }
        } else {
            // 没有存过  DontDisturbList 数据时,新建数据
            list = new ArrayList<Map<String, String>>();
            list.add(map);
        }
        // The whole list is written back on each call.
        String json = GsonUtil.createDefaultGson().toJson(list);
        StorageUtils.putUserString("DontDisturbList", json);
    }

    /**
     * Returns DontDisturb of the first entry whose topicId matches this screen's topicId extra, or
     * "0" when none does. json must be a list in the format saveDontDisturbList writes, and the
     * extra must be present.
     */
    public String getDontDisturbState(String json) {
        List<Map<String, String>> list = GsonUtil.createDefaultGson().fromJson(json,
                new DontDisturbListTypeToken(this).getType());
        for (Map<String, String> map : list) {
            if (getIntent().getStringExtra("topicId").equals(map.get("topicId"))) {
                return map.get("DontDisturb");
            }
        }
        return "0";
    }
    @Override
    public void onClick(View v) {
        // The keyboard is closed before every click; apart from sending a message, each action
        // goes ahead only when showTouristPromptIfNeeded returns false.
        hideSoftInput();
        switch (v.getId()) {

            // 房主修改群聊头像
            case R.id.chatinfo_groupIcon_cImageview:
                // Only the creator may change the icon, and currentGroup must be set by this
                // point.
                if ("1".equals(currentGroup.getCreator())) {
                    if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                        pickAvatar(groupIconView, true);
                    }
                }
                break;
            // 加好友
            case R.id.img_chatinfo_plusminus:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                    openAddMembers();
                }
                break;
            // 减好友
            case R.id.img_chatinfo_reduction:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                    // Puts each adapter that exists into delete mode.
                    if (doctorAdapter != null && !doctorAdapter.getDeleteMode()) {
                        doctorAdapter.setDeleteMode(true);
                    }
                    if (patientAdapter != null && !patientAdapter.getDeleteMode()) {
                        patientAdapter.setDeleteMode(true);
                    }
                }
                break;
            case R.id.rl_chatinformation_name:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                    // The rename dialog starts from the current name; renameContact is also
                    // reachable through invokeRename.
                    InputDialogs.showSimpleInput(this, contact.getName(), new RenameDialogCallback(this));
                }
                break;
            case R.id.rl_chatinformation_qrcode:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TbContact", contact);
                    // The whole contact goes along as a Serializable under "TbContact".
                    startActivity(new Intent(context, GroupChatQrCodeActivity.class).putExtras(bundle));
                }
                break;
            // 群聊简介
            case R.id.groupdateils_rl:
                if ("1".equals(currentGroup.getCreator())) {
                    if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                        // Creator only: the editor gets the contact and the current text, and its
                        // result returns under REQUEST_CODE_BRIEF.
                        Intent data = new Intent(this, ChatInfoGourpBriefActivity.class).putExtra("TbContact",
                                contact);
                        data.putExtra("brief", String.valueOf(groupBriefView.getText()));
                        startActivityForResult(data, ChatInfoGourpBriefActivity.REQUEST_CODE_BRIEF);
                    }
                }
                break;
            // 发送消息
            case R.id.chatinformation_toChat:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("topicId", String.valueOf(topicId));
                intent.putExtra("BACK_TO_HOME", "true");
                MyApplication.getInstance().restartWithIntent(intent);
                break;
            // 删除并退出
            case R.id.btn_chatinformation_exit:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                    // Leaving happens only if the user confirms in the dialog, which is handled by
                    // ExitGroupCallback.
                    ConfirmDialogs.showConfirm(this, "删除并退出后，将不再接收此群聊天消息", "确定", "取消", new ExitGroupCallback(this));
                }
                break;
        }

    }

    /**
     * Makes a new target path, upload/ plus 15 random characters plus .jpg under STORAGE_DIR, on
     * each call. The picker opens only when needCut is true; otherwise only the path changes.
     * uploadAvatar later replaces avatarPath with the picker's destination.
     */
    public void pickAvatar(ImageView iv, boolean needCut) {
        hideSoftInput();
        avatarPath = AppConstants.STORAGE_DIR + "upload/" + StringUtils.randomString(15) + ".jpg";
        if (needCut) {
            PhotoPicker.getInstance().showPicker(this, iv, avatarPath, needCut);
        }
    }

    /**
     * Does nothing when the name is unchanged; the name view is updated before the request is
     * sent, and ChatInfoNameCallback receives the new name.
     */
    private void renameContact(String newName) {
        if (!TextUtils.equals(newName, contact.getName())) {
            nameView.setText(newName);
            // A Gson round trip copies the contact's fields into a ContactEx, whose remark then
            // carries the new name.
            ContactEx cex = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(contact),
                    ContactEx.class);
            cex.setRemark(newName);
            RequestParams params = new RequestParams();
            params.addBodyParameter("contactJson", GsonUtil.createDefaultGson().toJson(cex));
            HttpHelper.requestWithCallback(ChatInfoActivity.this, "replyV2_setContactAlias.action", params,
                    new ChatInfoNameCallback(this, newName));
        }

    }

    

    /** 保存消息免打扰状态 */
    private void saveDontDisturb() {
        // Checked maps to "1" and unchecked to "0", stored on contact before the request.
        contact.setDontDisturb(muteToggle.isChecked() ? "1" : "0");
        ContactGroup tmpGroup = new ContactGroup();
        // A group is identified by contactId; a single contact is identified by accountId plus
        // accountType.
        if ("3".equals(contact.getType())) {
            tmpGroup.setContactId(Long.valueOf(contact.getId()));
        } else {
            tmpGroup.setAccountId(Long.valueOf(contact.getId()));
            tmpGroup.setAccountType(contact.getType());
        }
        tmpGroup.setDontDisturb(contact.getDontDisturb());
        // RESULT_OK is set before the request goes out, so the caller gets it whatever the server
        // answers.
        setResult(RESULT_OK);
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactGroupJson", GsonUtil.createDefaultGson().toJson(tmpGroup));
        HttpHelper.requestWithCallback(ChatInfoActivity.this, "replyV2_setDontDisturb.action", params,
                new ChatInfoTypeCallback(this));
    }

    

    /**
     * Removes one member: the member's contactId and type become accountId and accountType, and
     * the entry's own id becomes contactId. ChatInfoContactCallback receives the entry.
     */
    @Override
    public void onGroupDelete(TbContactGroup group) {
        RequestParams params = new RequestParams();
        ContactGroup g = new ContactGroup();
        g.setAccountId(Long.valueOf(group.getContactId()));
        g.setAccountType(group.getContactType());
        g.setContactId(Long.valueOf(group.getId()));
        params.addBodyParameter("contactGroupJson", GsonUtil.createDefaultGson().toJson(g));
        HttpHelper.requestWithCallback(ChatInfoActivity.this, "patientGroupCommon_delContactGroup.action", params,
                new ChatInfoContactCallback(this, group));
    }

    /**
     * Doctors open as type "1". Any other member opens as type "2" unless its id matches
     * currentGroup's, which is the user's own entry; with no currentGroup every member opens.
     */
    @Override
    public void onGroupClick(TbContactGroup group) {
        // 医生
        if ("1".equals(group.getContactType())) {
            ContactHelper.openContact(context, group.getContactId(), "1");
        }
        // 群好友（不包括自己）
        else if (currentGroup == null || group.getId() != currentGroup.getId()) {
            ContactHelper.openContact(context, group.getContactId(), "2");
        }
    }

    

    /**
     * Turns the current members, doctors then patients, into TbContact entries sent as
     * defaultCheckList, with pkey "type-id"; for example, type "1" and id "42" give "1-42".
     * groupId is added only for a group chat, so in a one-to-one chat the list holds only the
     * partner.
     */
    public void openAddMembers() {
        ArrayList<TbContact> doctorList = new ArrayList<TbContact>();
        for (TbContactGroup doctor : doctors) {
            TbContact tmpDoctor = new TbContact();
            tmpDoctor.setId(doctor.getContactId());
            tmpDoctor.setType(doctor.getContactType());
            tmpDoctor.setIconUrl(doctor.getIconUrl());
            tmpDoctor.setName(doctor.getName());
            tmpDoctor.setPkey(tmpDoctor.getType() + "-" + tmpDoctor.getId());
            doctorList.add(tmpDoctor);
        }
        for (TbContactGroup pt : patients) {
            TbContact tmpDoctor = new TbContact();
            tmpDoctor.setId(pt.getContactId());
            tmpDoctor.setType(pt.getContactType());
            tmpDoctor.setIconUrl(pt.getIconUrl());
            tmpDoctor.setName(pt.getName());
            tmpDoctor.setPkey(tmpDoctor.getType() + "-" + tmpDoctor.getId());
            doctorList.add(tmpDoctor);
        }
        Intent intent = new Intent(this, AddGroupChatActivity.class);
        Bundle bundle = new Bundle();
        if ("3".equals(contact.getType())) {
            bundle.putString("groupId", String.valueOf(contact.getId()));
        }
        bundle.putSerializable("defaultCheckList", doctorList);
        intent.putExtras(bundle);
        startActivityForResult(intent, AddGroupChatActivity.requestCode);
    }

    /**
     * Three cases: the add-member result, the brief result, and any other result, which
     * PhotoPicker handles.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 增加群成员返回
        if (requestCode == AddGroupChatActivity.requestCode && resultCode == RESULT_OK) {
            // modified comes from the returned extra, and only a group chat reloads its members.
            modified = data.getBooleanExtra("isModified", false);
            if ("3".equals(contact.getType()) && modified) {
                refreshMembers();
            }
        }
        // 添加群简介返回
        else if (requestCode == ChatInfoGourpBriefActivity.REQUEST_CODE_BRIEF && resultCode == RESULT_OK) {
            // 不是群聊
            if (data == null || !"3".equals(contact.getType())) {
                return;
            }
            modified = data.getBooleanExtra("isModified", false);
            if (modified) {
                // Shows the returned brief at once and reloads contact from the database.
                groupBriefView.setText(data.getStringExtra("brief"));
                loadContact();
            }
        }

        // 更换群聊头像
        else {
            try {
                if (PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data)) {
                    // Uploads only when PhotoPicker handled the result and the request code is 3;
                    // exceptions from the picker or the upload are printed and dropped.
                    if (requestCode == 3) {
                        uploadAvatar();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the picker's destination path. An empty path does nothing, and a missing file resets
     * the icon to the default drawable. Otherwise the contact id and the image file are posted to
     * patient_updateContactInfo.action.
     */
    public void uploadAvatar() throws Exception {
        avatarPath = PhotoPicker.getInstance().getDestPath();
        if (!TextUtils.isEmpty(avatarPath)) {
            File avatarFile = new File(avatarPath);
            if (!avatarFile.exists()) {
                groupIconView.setImageResource(R.drawable.avatars_icon);
            } else {
                RequestParams params = new RequestParams();
                ContactEx cex = new ContactEx();
                cex.setId(Long.valueOf(contact.getId()));
                params.addBodyParameter("contactJson", GsonUtil.createDefaultGson().toJson(cex));
                params.addBodyParameter("file", avatarFile);

                HttpHelper.requestWithCallback(ChatInfoActivity.this, "patient_updateContactInfo.action", params,
                        new ChatInfoAvatarCallback(this));
            }
        }
    }

    /**
     * Rebuilds both lists in place from ChatDatabase for this contact, moves each list's creator
     * to the front, finds the user's own entry, and binds the grids in creator-first order.
     */
    private void refreshMembers() {
        doctors.clear();
        patients.clear();
        List<TbContactGroup> tcgs = ChatDatabase.getContactGroups(contact.getId());
        for (TbContactGroup tcg : tcgs) {
            if ("1".equals(tcg.getContactType())) {
                doctors.add(tcg);
            } else {
                patients.add(tcg);
            }
        }
        for (TbContactGroup tcg : doctors) {
            if ("1".equals(tcg.getCreator())) {
                // The break after moving is required, because changing the list inside a for-each
                // loop would make the next iteration throw ConcurrentModificationException.
                doctors.remove(tcg);
                doctors.add(0, tcg);
                // doctorsFirst ends true only for a doctor creator: a patient creator sets it
                // false below, and with no creator it keeps its earlier value.
                doctorsFirst = true;
                break;
            }
        }
        for (TbContactGroup tcg : patients) {
            if ("1".equals(tcg.getCreator())) {
                patients.remove(tcg);
                patients.add(0, tcg);
                doctorsFirst = false;
                break;
            }
        }
        // The user's own entry is the type "2" member whose contactId equals the signed-in user's
        // id.
        for (TbContactGroup tcg : patients) {
            if ("2".equals(tcg.getContactType())) {
                if (tcg.getContactId().equals(AppConstants.getUser().getId().toString())) {
                    currentGroup = tcg;
                    break;
                }
            }
        }
        // The creator gets the member removal button; for anyone else the owner hint is hidden.
        if (currentGroup != null && "1".equals(currentGroup.getCreator())) {
            reductionView.setVisibility(View.VISIBLE);
        } else {
            ownerHintView.setVisibility(View.GONE);
        }
        if (doctorAdapter == null) {
            doctorAdapter = new ChatInfoAdapter(this, doctors);
        } else {
            doctorAdapter.notifyDataSetChanged();
        }
        if (patientAdapter == null) {
            patientAdapter = new ChatInfoAdapter(this, patients);
        } else {
            patientAdapter.notifyDataSetChanged();
        }
        patientAdapter.setListener(this);
        doctorAdapter.setListener(this);
        // 群主所在的类别显示在前
        if (doctorsFirst) {
            // The first section (patientGrid, oneNameView) shows the creator's category, and
            // doctorHeadLayout is hidden when the list shown second is empty. Example: a doctor
            // creator with 3 doctors and 0 patients puts doctors first, hides doctorHeadLayout,
            // and sets the title to 聊天信息(3).
            oneNameView.setText("医生");
            twoNameView.setText("患者");
            patientGrid.setAdapter(doctorAdapter);
            doctorGrid.setAdapter(patientAdapter);
            if (patients.size() == 0) {
                doctorHeadLayout.setVisibility(View.GONE);
            } else {
                doctorHeadLayout.setVisibility(View.VISIBLE);
            }
        } else {
            oneNameView.setText("患者");
            twoNameView.setText("医生");
            patientGrid.setAdapter(patientAdapter);
            doctorGrid.setAdapter(doctorAdapter);
            if (doctors.size() == 0) {
                doctorHeadLayout.setVisibility(View.GONE);
            } else {
                doctorHeadLayout.setVisibility(View.VISIBLE);
            }
        }

        if (doctorAdapter != null) {
            doctorAdapter.notifyDataSetChanged();
        }

        if (patientAdapter != null) {
            patientAdapter.notifyDataSetChanged();
        }

        muteToggle.setChecked(TextUtils.equals(contact.getDontDisturb(), "1"));
        // The title counts the members of both lists.
        setTitleText("聊天信息(" + (doctors.size() + patients.size()) + ")");
        nameView.setText(contact.getName());
    }

    


    /**
     * A reply of type delContactGroup or addContactGroup reloads members and is consumed. Anything
     * else goes to PublicActivity, including a message without "reply": optString then gives an
     * empty string, which Gson parses to null.
     */
    @Override
    public boolean onMessage(JSONObject json) {
        ReplyEx reply = GsonUtil.createDefaultGson().fromJson(json.optString("reply"), ReplyEx.class);
        if (reply == null) {
            // 转发父方法
            return super.onMessage(json);
        } else if ("delContactGroup".equals(reply.getMsgType()) || "addContactGroup".equals(reply.getMsgType())) {
            refreshMembers();
            return true;
        } else {
            // 转发父方法
            return super.onMessage(json);
        }
    }

   
    
}
