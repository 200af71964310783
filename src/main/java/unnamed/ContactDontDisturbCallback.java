/*
 * Reads a contact list reply and merges each contact's do-not-disturb value, keyed by last topic
 * id, into a JSON list kept in user storage under DontDisturbList. parseResponse pulls
 * lastUpdateDate and the contacts out of the nested result; onSuccess saves the date and performs
 * the merge, so parseResponse has to run first.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理查询联系人列表的结果
 * 
 */
public class ContactDontDisturbCallback extends HttpHelper.DefaultCallback {
    String lastUpdateDate;
    List<Map<String, String>> dontDisturbList;
    List<ContactEx> contacts;

    @Override
    public void parseResponse(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // The result field is read as a string and parsed again as its own JSON object.
        JSONObject r = new JSONObject(jsonObject.optString("result"));

        lastUpdateDate = r.optString("lastUpdateDate");
        Gson gson = GsonUtil.createDefaultGson();
        contacts = gson.fromJson(r.optString("contacts"),
                new ContactListTypeToken(this).getType());
    }

    @Override
    public boolean handleFailure(Throwable e, String errorMessage) {
        return super.handleFailure(e, errorMessage);
    }

    @Override
    public void onSuccess(String arg0) {
        try {
            if (!TextUtils.isEmpty(lastUpdateDate)) {
                // The date is saved only when it parses to a positive number; a non-numeric value
                // throws, is printed and skipped, and the merge below still runs.
                if (Long.parseLong(lastUpdateDate) > 0)
                    StorageUtils.putUserString("lastUpdateDate", lastUpdateDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Map<String, String>> dontDisturblist = new ArrayList<Map<String, String>>();
        for (ContactEx contactEx : contacts) {
            Map<String, String> map = new HashMap<String, String>();
            // The topic id is made a string so it compares equal to ids read back from the stored
            // JSON, which Gson yields as strings.
            map.put("topicId", contactEx.getLastTopicId() + "");
            map.put("dontDisturb", contactEx.getDontDisturb());
            dontDisturblist.add(map);
        }
        boolean flag;
        for (Iterator i = dontDisturblist.iterator(); i.hasNext();) {
            Map<String, String> topicMap = (Map) i.next();
            String dis = StorageUtils.getUserString("DontDisturbList");
            // With nothing stored, or the literal text "null", the fresh list replaces the stored
            // one outright and the loop ends.
            if (TextUtils.isEmpty(dis) || "null".equals(dis)) {
                dontDisturbList = new ArrayList<Map<String, String>>();
                dontDisturbList.addAll(dontDisturblist);
                break;
            }

            // The stored list is parsed once and kept in the field, so each later entry updates
            // that same list.
            if (dontDisturbList == null) {
                Gson gson = GsonUtil.createDefaultGson();
                dontDisturbList = gson.fromJson(dis, new DontDisturbListTypeToken(this).getType());
            }
            flag = false;
            Iterator iterator = dontDisturbList.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                Map dontDisturbMap = (Map) iterator.next();
                // A stored entry with the same topicId takes the contact's value under its
                // DontDisturb key; otherwise the fresh map is appended. Example: stored ids 5 and
                // 9 with fresh ids 5 and 7 give 5 updated, 9 kept and 7 added.
                if (topicMap.get("topicId").equals(dontDisturbMap.get("topicId"))) {
                    dontDisturbMap.put("DontDisturb", topicMap.get("dontDisturb"));
                    flag = true;
                    break;
                }
            } while (true);
            if (dontDisturbList == null) {
                dontDisturbList = new ArrayList<Map<String, String>>();
                dontDisturbList.addAll(dontDisturblist);
                break;
            }
            if (!flag) {
                dontDisturbList.add(topicMap);
            }
        }
        // The list is written back as JSON only when one was built or loaded.
        if (dontDisturbList != null) {
            Gson gson = GsonUtil.createDefaultGson();
            String jsonDontDisturbList = gson.toJson(dontDisturbList);
            StorageUtils.putUserString("DontDisturbList", jsonDontDisturbList);
        }
    }
}
