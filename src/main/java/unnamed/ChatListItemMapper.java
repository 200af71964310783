/*
 * Turns one chat-room JSON object from a conversation list into the string map a SimpleAdapter row
 * reads, and supplies the ViewBinder that draws those values. fillConversationItem first writes
 * keys shared by every room, then picks a branch by the "type" field to set doctorFlag,
 * PayrecordIng, content and related keys. It then adds an "@me" marker for rooms whose type is "3"
 * and that have mentions in ChatDatabase, or otherwise a saved draft from the "failedMsg"
 * preferences. ChatListViewBinder formats the unread badge, doctor tag, message text, avatar,
 * payment icon and do-not-disturb clock by view id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatListItemMapper {
  public static void fillConversationItem(Activity activity, JSONObject chatRoom, Map<String, String> result) {
    // The time becomes relative text only when present and a valid date; otherwise the row shows
    // an empty time.
    String posttime = chatRoom.optString("lastPostTime");
    if (!TextUtils.isEmpty(posttime) && DateUtils.isValidDate(posttime)) {
      posttime = ChatTimeFormatter.formatRelativeTime(activity, posttime, true);
    } else {
      posttime = "";
    }
    // These keys are filled for every room; the type branches below overwrite some of them.
    result.put("id", chatRoom.optString("id"));
    result.put("topicId", chatRoom.optString("lastTopicId"));
    result.put("name", chatRoom.optString("name"));
    result.put("iconUrl", chatRoom.optString("iconUrl"));
    result.put("posttime", posttime);
    result.put("officialFlag", chatRoom.optString("officialFlag"));

    // endsWith lets any suffix of the constant match, including the empty string: a room with no
    // "type" field yields "" and so takes this branch rather than the final else.
    if (ChatActivity.TYPE_DOCTOR.endsWith(chatRoom.optString("type"))) {
      // A doctor room with an empty id gets none of the doctor keys, keeping only the shared ones.
      if (chatRoom.optString("id").length() > 0) {
        result.put("doctorId", chatRoom.optString("id"));
        // Because the id is already non-empty here, only an id of "-1" gives doctorFlag "0".
        if (!TextUtils.isEmpty(result.get("doctorId")) && !"-1".equals(result.get("doctorId"))) {
          result.put("doctorFlag", "1");
        } else {
          result.put("doctorFlag", "0");
        }
        // opt returns the raw JSON value, so only the string "1" matches; a numeric 1 arrives as
        // an Integer and gives "0".
        if ("1".equals(chatRoom.opt("orderStatus"))) {
          result.put("PayrecordIng", "1");
        } else {
          result.put("PayrecordIng", "0");
        }
        result.put("topicId", chatRoom.optString("lastTopicId"));
        result.put("name", chatRoom.optString("name"));
        result.put("iconUrl", chatRoom.optString("iconUrl"));
        result.put("posttime", posttime);
        if ("[病历]".equals(chatRoom.optString("lastContent"))) {
          result.put("content", "[资料]");
        } else {
          result.put("content", chatRoom.optString("lastContent"));
        }
        result.put("newcnt", chatRoom.optString("unreadMessageCnt"));
        result.put("type", chatRoom.optString("type"));
        result.put("dontDisturb", chatRoom.optString("dontDisturb"));
      }
    } else if (ChatActivity.TYPE_PERSONAL.equals(chatRoom.optString("type"))) {
      result.put("dontDisturb", chatRoom.optString("dontDisturb"));
      result.put("userId", chatRoom.optString("id"));
      // doctorFlag separates row kinds: "1" or "0" for doctor rooms, "2" personal, "3" group; the
      // binder shows the doctor tag only for "1".
      result.put("doctorFlag", "2");
      result.put("PayrecordIng", "0");
      result.put("topicId", chatRoom.optString("lastTopicId"));
      result.put("name", chatRoom.optString("name"));
      result.put("iconUrl", chatRoom.optString("iconUrl"));
      result.put("posttime", posttime);
      if ("[病历]".equals(chatRoom.optString("lastContent"))) {
        result.put("content", "[资料]");
      } else {
        result.put("content", chatRoom.optString("lastContent"));
      }
      result.put("newcnt", chatRoom.optString("unreadMessageCnt"));
      result.put("type", chatRoom.optString("type"));
    } else if (ChatActivity.TYPE_GROUP.equals(chatRoom.optString("type"))) {
      result.put("dontDisturb", chatRoom.optString("dontDisturb"));
      result.put("topicId", chatRoom.optString("lastTopicId"));
      result.put("doctorFlag", "3");
      result.put("PayrecordIng", "0");
      result.put("name", chatRoom.optString("name"));
      result.put("iconUrl", chatRoom.optString("iconUrl"));
      result.put("posttime", posttime);
      if ("[病历]".equals(chatRoom.optString("lastContent"))) {
        result.put("content", "[资料]");
      } else {
        result.put("content", chatRoom.optString("lastContent"));
      }
      result.put("newcnt", chatRoom.optString("unreadMessageCnt"));
      result.put("type", chatRoom.optString("type"));
    } else if ("4".equals(chatRoom.optString("type"))) {
      result.put("topicId", chatRoom.optString("lastTopicId"));
      result.put("doctorFlag", "1");
      if ("1".equals(chatRoom.opt("orderStatus"))) {
        result.put("PayrecordIng", "1");
      } else {
        result.put("PayrecordIng", "0");
      }
      if ("[病历]".equals(chatRoom.optString("lastContent"))) {
        result.put("content", "[资料]");
      } else {
        result.put("content", chatRoom.optString("lastContent"));
      }

      result.put("name", chatRoom.optString("name"));
      result.put("iconUrl", "-1");
      result.put("posttime", posttime);
      result.put("newcnt", "0");
      result.put("type", chatRoom.optString("type"));
    } else if ("8".equals(chatRoom.optString("type"))) {
      result.put("topicId", chatRoom.optString("lastTopicId"));
      result.put("name", chatRoom.optString("name"));
      result.put("iconUrl", chatRoom.optString("iconUrl"));
      result.put("posttime", posttime);
      result.put("content", chatRoom.optString("lastContent"));
      result.put("newcnt", chatRoom.optString("unreadMessageCnt"));
      result.put("type", chatRoom.optString("type"));
    } else {
      // Fallback rows take the doctor id from "doctorId" rather than "id" and always get
      // doctorFlag "0".
      result.put("doctorId", chatRoom.optString("doctorId"));
      result.put("doctorFlag", "0");

      if ("1".equals(chatRoom.opt("orderStatus"))) {
        result.put("PayrecordIng", "1");
      } else {
        result.put("PayrecordIng", "0");
      }

      result.put("topicId", chatRoom.optString("lastTopicId"));
      result.put("name", chatRoom.optString("name"));
      result.put("iconUrl", chatRoom.optString("iconUrl"));
      result.put("posttime", posttime);
      if ("[病历]".equals(chatRoom.optString("lastContent"))) {
        result.put("content", "[资料]");
      } else {
        result.put("content", chatRoom.optString("lastContent"));
      }

      result.put("newcnt", chatRoom.optString("unreadMessageCnt"));
      result.put("type", chatRoom.optString("type"));
      result.put("userId", chatRoom.optString("userId"));
    }

    int atMeCount = 0;
    // Drafts are kept per topic under "UnsendMsgByTopicId" plus the room's last topic id.
    SharedPreferences pref = activity.getSharedPreferences("failedMsg", Context.MODE_PRIVATE);
    if ("3".equals(StringUtils.valueOrDefault(result.get("type"), ""))) {
      // Mentions are counted only after the room's last read time, so read mentions do not mark
      // the row.
      List<TbReply> atReplies = ChatDatabase.getAtRepliesAfter(StringUtils.valueOrDefault(result.get("topicId"), ""), chatRoom.optString("lastReadTime"));
      if (atReplies != null && atReplies.size() > 0) {
        atMeCount = atReplies.size();
        result.put("atMe", "[有人@我]");
      }
    }
    // The key is always written, empty when nothing mentions the user.
    if (atMeCount == 0) {
      result.put("atMe", "");
    }
    String unsend = pref.getString("UnsendMsgByTopicId" + chatRoom.optString("lastTopicId"), "");
    // A mention takes precedence: the draft replaces the shown content only when there is no
    // mention.
    if (atMeCount == 0 && !TextUtils.isEmpty(unsend)) {
      result.put("unsend", "[草稿]");
      result.put("content", unsend);
    } else {
      result.put("unsend", "");
    }
  }

  /**
   * Returning true tells SimpleAdapter the view is bound here; false leaves it to the default
   * binding.
   */
  public static class ChatListViewBinder implements SimpleAdapter.ViewBinder {

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
      if (view instanceof ImageView) {
        return setViewValue((ImageView) view, data, textRepresentation);
      }

      if (view instanceof TextView) {
        return setViewValue((TextView) view, data, textRepresentation);
      }

      return false;
    }

    protected boolean setViewValue(TextView vw, Object data, String textRepresentation) {
      if (data != null) {
        switch (vw.getId()) {
        case R.id.clnic_doctor_item_unread_tv:
          // Empty data counts as 0; otherwise it must be a numeric string, or Integer.valueOf
          // throws NumberFormatException. A value of 150 shows "99+" and 0 hides the badge.
          int unread = TextUtils.isEmpty((String) data) ? 0 : Integer.valueOf((String) data);
          if (unread > 0) {
            if (unread > 99) {
              vw.setText("99+");
            } else {
              vw.setText(unread + "");
            }
            vw.setVisibility(View.VISIBLE);
          } else {
            vw.setVisibility(View.GONE);
          }
          break;
        case R.id.clnic_doctor_item_Doctor_log:
          // The doctor tag shows only for doctorFlag "1".
          if ("1".equals((String) data)) {
            vw.setText("医生");
            vw.setVisibility(View.VISIBLE);
          } else {
            vw.setVisibility(View.GONE);
          }

          break;
        }
      }

      // These ids return true even when the data is null, so the default binding never writes raw
      // values into them.
      if (vw.getId() == R.id.clnic_doctor_item_Doctor_log) {
        return true;
      }

      if (vw.getId() == R.id.clnic_doctor_item_unread_tv) {
        return true;
      }
      if (vw.getId() == R.id.clnic_doctor_item_Doctor_log) {
        return true;
      }
      if (vw.getId() == R.id.clnic_doctor_item_message_tv) {
        String shortString = (String) data;
        if ("[病历]".equals(shortString) && !data.equals("null")) {
          vw.setText("[资料]");
          return true;
        }
        // The message text goes through EmojiTextHelper so emoji codes in the content are
        // rendered.
        EmojiTextHelper.setEmojiText(vw, shortString);
        return true;
      }
      // Other text views fall back to SimpleAdapter's default text binding.
      return false;
    }

    protected boolean setViewValue(ImageView vw, Object data, String textRepresentation) {
      if (data != null) {
        switch (vw.getId()) {
        case R.id.clnic_doctor_item_avatar_iv:
          String path = (String) data;
          // The avatar value is an image path or URL loaded through PhotoPicker.
          PhotoPicker.display(vw, path);
          break;
        case R.id.Payrecord_in_img:
          if ("1".equals((String) data)) {
            vw.setVisibility(View.VISIBLE);
          } else {
            vw.setVisibility(View.GONE);
          }
          break;
        // The value bound to the clock is a topic id, compared with each entry's "topicId" in the
        // stored DontDisturbList JSON; when no list is stored the view's visibility is left as it
        // was.
        case R.id.clock_img:
          String result = StorageUtils.getUserString("DontDisturbList");
          if (!TextUtils.isEmpty(result)) {
            List<Map<String, String>> maps = GsonUtil.createDefaultGson().fromJson(result, new ChatListTypeToken(this).getType());
            // Hidden by default; the first entry with a matching topic decides, and only
            // "DontDisturb" equal to "1" shows the clock.
            vw.setVisibility(View.GONE);
            if (maps == null) {
              return true;
            }
            for (Map<String, String> map : maps) {
              if (!TextUtils.isEmpty(String.valueOf(data)) && String.valueOf(data).toString().equals(map.get("topicId"))) {
                if ("1".equals(map.get("DontDisturb"))) {
                  vw.setVisibility(View.VISIBLE);
                } else {
                  vw.setVisibility(View.GONE);
                }
                break;
              }
            }
          }
          break;
        }
        // With non-null data every image view counts as handled, even ids not listed above; null
        // data falls back to the default binding.
        return true;
      }
      return false;
    }
  }
}
