/*
 * Loads the department list for the free-clinics screen. parseResponse decodes the list under the
 * "科室" key into the sections field. onSuccess stores the raw reply on the activity, appends one
 * unchecked row per section to the left-side data and then triggers the section selector.
 * onSuccess reads sections, so parsing must already have filled it.
 */
package unnamed;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeclinicsActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeclinicsSectionsCallback extends HttpHelper.DefaultCallback {

    final FreeclinicsActivity activity;
    private List<CodeName> sections;

    public FreeclinicsSectionsCallback(FreeclinicsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void parseResponse(String rawResult) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawResult);
        Gson gson = GsonUtil.createDefaultGson();
        // A TypeToken subclass keeps the generic List<CodeName> type for Gson, which a plain class
        // literal cannot carry.
        Type listType = new SectionListTypeToken2(this).getType();
        sections = gson.fromJson(jsonObject.optString("科室"), listType);
    }

    @Override
    public void onSuccess(String rawResult) {
        FreeclinicsActivity.setSectionContent(activity, rawResult);

        HashMap<String, Object> map = new HashMap<String, Object>();

        for (int i = 0; i < sections.size(); i++) {
            // Each row gets a fresh map holding the section name under "leftSections" and
            // "checked" set to false, so rows never share a map.
            map = new HashMap<String, Object>();
            map.put("leftSections", sections.get(i).getName());
            map.put("checked", false);
            FreeclinicsActivity.getLeftSectionData(activity).add(map);
        }

        FreeclinicsActivity.triggerSectionSelector(activity);
    }
}
