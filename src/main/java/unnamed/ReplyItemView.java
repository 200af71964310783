/*
 * Builds one chat row for a reply. createView picks the right or left base layout depending on
 * whether the reply's user id matches the logged-in user. It then adds the message body that
 * addContentView chooses from the reply's numeric type, followed by the group sender name, drug
 * list, time, loading marker and avatar. Send-status handling runs last and can add resend, invite
 * or add-friend actions. The context field is set only in createView, so the helpers and the
 * listeners that read it need createView to have run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.Reply;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

public class ReplyItemView implements View.OnClickListener,View.OnLongClickListener,ChatViewFactory{
    
    /**
     * reply, contact, context, doctor and chatTarget are package-visible because the click
     * listeners in this package read them from the row.
     */
    ReplyEx reply;
    TbContact contact;
    /**
     * One holder per row, filled in createView; the body, invite and add-friend helpers write into
     * it after the lookups.
     */
    private ReplyHolder holder;
    private Bitmap bitmap;
    /**
     * When non-empty, this suppresses image and voice bodies in addTextContentView.
     */
    private String extraText;
    Context context;
    Doctor doctor;
    private User user;
    String chatTarget;
    private List<TbNews> newsList;

    public ReplyItemView(ReplyEx reply,Bitmap bitmap,String extraText,
            Doctor doctor,User user,TbContact contact,String chatTarget,List<TbNews> newsList){
        this.reply = reply;
        // The contact parameter is not stored; the contact is resolved from the reply.
        this.contact =  ReplyMessageHelper.resolveContact(reply);
        holder = new ReplyHolder();
        this.bitmap = bitmap;
        this.extraText = extraText;
        this.doctor = doctor;
        this.user = user;
        this.chatTarget = chatTarget;
        this.newsList = newsList;
    }

    @Override
    public View createView(Context context, Object... args) {
        // The constructor never sets context, so this assignment must come before any helper call
        // below.
        this.context = context;
        String status = reply.getMsgSendStatus();
        int type = ReplyMessageHelper.toMessageType(reply);
        View convertView;
        if(isSelfReply(reply)){
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_base_right, null, false);
        }else{
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_base_left, null, false);
        }

        //消息主体
        holder.urlContentText = (TextView)convertView.findViewById(R.id.patient_msg_url_content);
        holder.durationText = (TextView)convertView.findViewById(R.id.audio_item_duration);
        holder.textLayout = (LinearLayout)convertView.findViewById(R.id.text_ll);

        holder.avatar = (CircleImageView)convertView.findViewById(R.id.iv_textchatview_avatar);
        if(isSelfReply(reply)){
            holder.avatar.setTag(null);
        }else{
            holder.avatar.setTag(contact);
        }
        holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.msg_content_childParent_LL);
        // Must run after contentLayout, textLayout and durationText are looked up, because the
        // chosen body writes into them.
        addContentView(type,holder);

        //群聊时才显示 聊天对方的名称
        if(!isSelfReply(reply)) {
            if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.chat_name_tv);
                holder.nameText.setVisibility(View.VISIBLE);

                if(!isSelfReply(reply)) {
                    String replyName = reply.getReplyName();
                    // The doctor suffix is appended before the emptiness check, so a doctor's null
                    // name becomes the text "null" plus the suffix and does not get the anonymous
                    // label.
                    if(reply.getDoctorId()!=null){
                        replyName = replyName+"医生";
                    }
                    if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)){
                        // A null name, the literal text "null" and an empty name all get the
                        // anonymous label.
                        if("null".equals(replyName) || TextUtils.isEmpty(replyName)){
                            replyName = "匿名患者";
                        }
                    }else{
                        holder.nameText.setVisibility(View.GONE);
                    }
                    holder.nameText.setText(replyName);
                }
            }
        }

        // 显示额外列表
        showExtraList(reply, convertView);
        holder.timeText = (TextView)convertView.findViewById(R.id.tv_sendtime);
        // The else branch only sets the text; visibility is left to the inflated layout.
        if("1".equals(reply.getShowTimeFlag()) || reply.getPostTime() == null){
            holder.timeText.setVisibility(View.GONE);
        }else{
            holder.timeText.setText(ChatTimeFormatter.formatRelativeTime(context,reply.getPostTime(),false));
        }

        //显示或隐藏加载状态
        if(reply.getId() !=null && reply.getId()<0){
            convertView.findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
        }else{
            convertView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
        }

        // === 显示头像开始
        if(reply.getTopicId() != null && reply.getTopicId() != -1L){
            // Both ids are compared as strings; a null reply user id becomes "null" and does not
            // match a real id.
            if(String.valueOf(AppConstants.getUser().getId()).equals(""+reply.getUserId())){
                PhotoPicker.display(holder.avatar,AppConstants.getUser().getIconUrl());
            }else{
                if(TextUtils.isEmpty(contact.getIconUrl())){
                    holder.avatar.setBackgroundResource(R.drawable.avatars_icon);
                    holder.avatar.setOnLongClickListener(new AddContactGroupLongClickListener(contact,reply));
                }else{
                    PhotoPicker.display(holder.avatar,contact.getIconUrl());
                    holder.avatar.setOnLongClickListener(new AddContactGroupLongClickListener(contact,reply));
                }
            }
        }else{
            // Without a topic id, or with -1, the contact's icon is shown and no long-press
            // listener is attached.
            PhotoPicker.display(holder.avatar,contact.getIconUrl());
        }
        holder.avatar.setVisibility(View.VISIBLE);

        //发送失败 消息状态   有重新发送按钮
        if("patient_sendFail".equals(reply.getMsgType())){
            holder.avatar.setImageBitmap(bitmap);
            PhotoPicker.display(holder.avatar, AppConstants.getUser().getIconUrl());
            // Whatever the chat type, the failure marker shows and the spinner hides.
            if(ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType) ||
                    ChatActivity.TYPE_PERSONAL.equals(ChatActivity.chatType)){
                convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
            }else{
                convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
            }
            bindResendClick(convertView,reply);
        }

        // These checks run last, so they override the visibility set above. "0" shows the spinner,
        // "1" or null hide both markers, and any other value shows the failure marker with a
        // resend action plus extras for some codes.
        if ("0".equals(status)) { // 上传中 圈圈转，没有感叹号
            PhotoPicker.display(holder.avatar, AppConstants.getUser().getIconUrl());
            convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.GONE);
            convertView.findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
        } else if(status != null && !"1".equals(status)){ // 后续状态码
            if(holder.avatar != null) {
                PhotoPicker.display(holder.avatar,AppConstants.getUser().getIconUrl());
            }
            convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
            bindResendClick(convertView,reply);
            // "2" reveals the message bar and makes the link text open the doctor's clinics, "3"
            // shows the invite prompt and "4" the add-friend prompt; "5" and unknown codes get
            // only the resend marker.
            if("2".equals(status)) {
                convertView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
                holder.urlContentText.setOnClickListener(new OpenDoctorChatListener(this, context));
            } else if ("3".equals(status)) {
                showInviteFriendView(convertView);
            } else if ("4".equals(status)) { // 加为好友
                showFriendAddButton(convertView, contact);
            } else if ("5".equals(status)) {
            }
        }else{ // 有可能是空状态
            if(convertView.findViewById(R.id.buy_fail_iv_ll) != null) {
                convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.GONE);
            }
            if(convertView.findViewById(R.id.loading_ll) != null) {
                convertView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
            }
        }
        
        return convertView;
    }

    /**
     * 显示加为好友按钮
     * @param convertView
     */
    private void showFriendAddButton(View convertView, TbContact contact){
        // Reuses the failure message bar as an add-friend prompt: a dark background,
        // ChatActivity035 in white, and an underlined bold green link whose tap starts
        // AddFriendClickListener for the given contact.
        convertView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE); // 显示点击加好友区域
        convertView.findViewById(R.id.buy_fail_msg_ll).setBackgroundColor(context.getResources().getColor(R.color.bg_color_dark));
        ((TextView) convertView.findViewById(R.id.patient_msg_main_content)).setText(context.getResources().getString(R.string.ChatActivity035));
        ((TextView) convertView.findViewById(R.id.patient_msg_main_content)).setTextColor(context.getResources().getColor(R.color.white));
        holder.urlContentText.setText("加为好友"); // 加为好友
        holder.urlContentText.setBackgroundDrawable(null);
        holder.urlContentText.setTextColor(context.getResources().getColor(R.color.chatgreen));
        holder.urlContentText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.urlContentText.getPaint().setFakeBoldText(true);
        holder.urlContentText.setOnClickListener(new AddFriendClickListener(this,contact));
    }

    /**
     * 根据类型添加ContentView
     * @param type
     */
    private void addContentView(int type,ReplyHolder holder) {
        // Types with no case here add nothing, and neither do types 0 and 1 with a non-empty
        // commentType, so contentLayout stays empty for them.
        switch (type) {
            case 11: // 创建病例邀请
                CreateCaseInviteItem createCaseInviteItem = new CreateCaseInviteItem(context, reply, contact);
                holder.contentLayout.addView(createCaseInviteItem.buildView());
                break;
            case 0: // 文本、图片、表情、语音、消息
            case 1:
                if(StringUtils.isEmpty(reply.getCommentType())) {
                    addTextContentView(holder);
                }
                break;
            case 21: // 新闻TEXT消息
                ChatNewsTextItem chatNewsTextItem = new ChatNewsTextItem(context, reply, contact, newsList);
                holder.contentLayout.addView(chatNewsTextItem.createView());
                break;
            case 22: // 新闻IMAGE消息
                ChatNewsImageItem chatNewsImageItem = new ChatNewsImageItem(context, reply, contact, newsList);
                holder.contentLayout.addView(chatNewsImageItem.createView());
                break;
            case 19: // 外链消息
                ChatOutLinkItem chatOutLinkItem = new ChatOutLinkItem(context, reply, contact);
                holder.contentLayout.addView(chatOutLinkItem.createView());
                break;
            case 13: // 名片消息
                BusinessCardItem businessCardItem = new BusinessCardItem(context, reply, contact);
                holder.contentLayout.addView(businessCardItem.buildView());
                break;
        }
    }

    /**
     * Picks the body for a plain message in a fixed order. Text comes first when there is content
     * with no picture or voice URL, then a picture, then voice; the picture and voice branches
     * also need extraText empty, and a reply matching none adds nothing.
     */
    private void addTextContentView(ReplyHolder holder) {
        if(!StringUtils.isEmpty(reply.getContent()) && StringUtils.isEmpty(reply.getPicUrl()) && StringUtils.isEmpty(reply.getVoiceUrl())) { // 文本消息
            ChatTextItem chatTextItem = new ChatTextItem(context, reply, contact);
            holder.contentLayout.addView(chatTextItem.createView());
        } else if(!StringUtils.isEmpty(reply.getPicUrl()) && StringUtils.isEmpty(extraText)){ // 图片消息

            // The three-character prefix selects the item, and the length check over 3 requires
            // more after it, so a picUrl of exactly "BL:" falls through to the plain image item.
            if (reply.getPicUrl().length() > 3 && reply.getPicUrl().substring(0, 3).equals("BL:")) { // 病例消息
                ChatPatientCaseItem chatPatientCaseItem = new ChatPatientCaseItem(context, reply, contact);
                holder.contentLayout.addView(chatPatientCaseItem.createView());
            } else if (reply.getPicUrl().length() > 3 && reply.getPicUrl().substring(0, 3).equals("CF:")) { // 处方消息
                ChatPrescriptionItem chatPrescriptionItem = new ChatPrescriptionItem(context, reply, contact);
                holder.contentLayout.addView(chatPrescriptionItem.createView());
            } else {
                ImageMessageItem imageMessageItem = new ImageMessageItem(context, reply, contact);
                holder.contentLayout.addView(imageMessageItem.buildView());
            }
        }else if(StringUtils.isEmpty(extraText) && !StringUtils.isEmpty(reply.getVoiceUrl())){ // 语音消息

            // Negative durations show as 0; for example -5 is shown as 0 followed by a double
            // quote, and 12 as 12 followed by the quote.
            int duration = reply.getDuration();
            if(duration<=0) {
                duration = 0;
            }

            // Writes through the row's holder field rather than the parameter; when called from
            // createView, both are the same holder.
            this.holder.textLayout.setVisibility(View.VISIBLE);
            this.holder.durationText.setVisibility(View.VISIBLE);
            this.holder.durationText.setText(duration + "\"");

            VoiceMessageView voiceMessageItem = new VoiceMessageView(context, reply, contact);
            holder.contentLayout.addView(voiceMessageItem.createView());
        }

    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            default:break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Looks up stored drugs for this reply's id; if there are any, adds a ListView with 12dp side
     * margins that shows them through ChatDrugAdapter, and otherwise hides the extra layout.
     */
    private synchronized void showExtraList(final ReplyEx reply, final View convertView) {
        LinearLayout rl = (LinearLayout) convertView.findViewById(R.id.chat_extra_layout_ll);
        if(rl!=null){
            // A null reply id becomes the lookup key "null".
            List<TbProductDrug> topicDrugs = ChatDatabase.getProductDrugsByReply(""+reply.getId());
            if (topicDrugs != null && topicDrugs.size() > 0) {
                rl.setVisibility(View.VISIBLE);
                ListView drugListView = new ListView(context);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtil.dpToPx(context, 12.0F);
                layoutParams.rightMargin = DensityUtil.dpToPx(context, 12.0F);
                drugListView.setDivider(null);
                drugListView.setLayoutParams(layoutParams);
                rl.addView(drugListView);
                drugListView.setAdapter(new ChatDrugAdapter(topicDrugs, context,reply));
                AppUtils.setListViewHeight(drugListView);
            }else{
                rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重新发送消息
     * @param convertView
     */
    private void bindResendClick(View convertView, ReplyEx reply){
        // Tapping the failure marker resends this reply through the chat screen's current
        // instance.
        convertView.findViewById(R.id.buy_fail_iv_ll).setOnClickListener(new ResendClickListener(this, reply));
    }

    /**
     * Holds the row's views found in createView so the body and status helpers can reach them.
     */
    class ReplyHolder {
        public TextView timeText;
        public TextView mainText;
        public CircleImageView avatar;
        public TextView nameText;
        public TextView urlContentText;
        private TextView durationText;
        private LinearLayout textLayout;
        public LinearLayout contentLayout;
    }

    /**
     * In group chats only, scans the chat screen's contact groups for an account id that matches
     * the reply's user id or doctor id as strings. The last match wins; other chat types or no
     * match return null.
     */
    private ContactGroup findContactGroup(Reply reply) {
        ContactGroup contactGroup = null;
        if(ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
            for (ContactGroup c : ChatActivity.currentInstance.contactGroups) {
                String replyUserId = reply.getUserId() == null ? null : reply.getUserId().toString();
                String replyDoctorId = reply.getDoctorId() == null ? null : reply.getDoctorId().toString();
                if (c.getAccountId().toString().equals(replyUserId) || c.getAccountId().toString().equals(replyDoctorId)) {
                    contactGroup = c;
                }
            }
        }
        return contactGroup;
    }

    private boolean isSelfReply(ReplyEx reply){
        // A reply counts as the user's own when its user id equals the logged-in user's id; a null
        // reply or null user id counts as someone else's.
        return reply != null && reply.getUserId()!=null && reply.getUserId().equals(AppConstants.getUser().getId());
    }

    /**
     * Shows the invite prompt: ChatActivity020 followed by a clickable span over only the appended
     * four characters, so for a 10-character message the span runs from 10 to 14.
     */
    private void showInviteFriendView(View convertView) {
        holder.avatar.setImageBitmap(bitmap);
        convertView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
        String sendFailMsg1 = null;
        sendFailMsg1 = context.getResources().getString(R.string.ChatActivity020);
        TextView mainText = (TextView)convertView.findViewById(R.id.patient_msg_main_content);
        mainText.setText(new InvitationClickListener2(reply, context).makeClickableSpan(sendFailMsg1 + "邀请开通", sendFailMsg1.length(),
                (sendFailMsg1 + "邀请开通").length()));
        mainText.setMovementMethod(LinkMovementMethod.getInstance());
        // 显示邀请开通
        holder.urlContentText.setVisibility(View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.patient_msg_main_content)).setText(context.getResources().getString(R.string.ChatActivity020));
        holder.urlContentText.setText("邀请开通");
        // Tapping the link text sends the open-invitation request for this reply's topic.
        holder.urlContentText.setOnClickListener(new OpenInvitationClickListener2(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on msg_content_ll loads clinics for the reply's extraItem1; other ids do
            // nothing.
            case R.id.msg_content_ll:
                DoctorClinicLoader.loadClinics(context, reply.getExtraItem1());
                break;
        }
    }

}
