/*
 * Turns one page of a disease-list response into name/id rows on the host fragment, then updates
 * its list, empty view and paging controls. parseResponse decodes the message field into diseases
 * and appends rows to the host's diseaseList. onSuccess reads the diseases field, so it reflects
 * the response only after parseResponse has run.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.UserDisease;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DiseaseListCallback2 extends HttpHelper.DefaultCallback {
    final DiseaseCollectionFragment host;
    List<UserDisease> diseases;

    DiseaseListCallback2(DiseaseCollectionFragment host) {
        this.host = host;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        // Page one replaces the list, so it is cleared before parsing; this happens even if the
        // response turns out to hold no items.
        if (this.host.pageNum == 1) {
            this.host.diseaseList.clear();
        }

        JSONObject fullObject = new JSONObject(response);
        Gson gson = GsonUtil.createDefaultGson();
        String dataString = fullObject.optString("message");
        this.diseases = (List) gson.fromJson(dataString, new DiseaseListType(this).getType());
        if (this.diseases == null) {
            this.host.emptyLayout.setVisibility(View.VISIBLE);
            this.host.diseaseListView.setVisibility(View.GONE);
        }

        if (this.diseases != null) {
            for (UserDisease disease : this.diseases) {
                Map<String, Object> mapItem = new HashMap();
                mapItem.put("name", StringUtils.nullToEmpty(disease.getDiseaseName()));
                mapItem.put("id", disease.getDiseaseId());
                this.host.diseaseList.add(mapItem);
            }
        }

    }

    @Override
    public void onSuccess(String data) {
        System.out.println("----" + this.diseases);
        if (this.host.diseaseAdapter != null) {
            this.host.diseaseAdapter.notifyDataSetChanged();
        }
        // Only later pages report that nothing more came back; an empty first page is instead
        // shown through the empty layout below.
        if (this.host.pageNum != 1 && (this.diseases == null || this.diseases.size() == 0)) {
            this.host.showToast("暂无更多");
        }

        if (this.host.diseaseList.size() > 0) {
            this.host.emptyLayout.setVisibility(View.GONE);
            this.host.diseaseListView.setVisibility(View.VISIBLE);
        } else if (this.host.diseaseList.size() == 0) {
            this.host.emptyLayout.setVisibility(View.VISIBLE);
            this.host.diseaseListView.setVisibility(View.GONE);
        }

        // A full page suggests more may follow: with pageSize 10, a page of 10 items enables
        // pull-to-load and a page of 4 disables it.
        if (this.diseases != null && this.diseases.size() >= this.host.pageSize) {
            this.host.diseaseListView.setPullLoadEnable(true);
        } else {
            this.host.diseaseListView.setPullLoadEnable(false);
        }

        // hasMore lets the refresh message go out at most once for each time it is set, since it
        // is reset right after sending.
        if (this.host.hasMore) {
            this.host.refreshHandler.sendEmptyMessage(123);
            this.host.hasMore = false;
        }

    }
}
