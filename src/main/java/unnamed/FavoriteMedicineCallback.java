/*
 * Handles the server reply for one page of favorite medicines. parseResponse decodes the message
 * field into medicines and builds name/id rows in pageItems. onSuccess then replaces the
 * fragment's items on page one or appends them on later pages. It also sets the empty view and
 * pull-to-load, sends the one-time empty check and ends the list's loading state.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.UserMedicine;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteMedicineCallback extends HttpHelper.DefaultCallback {

    final FavoriteMedicineFragment fragment;
    /**
     * Rows of the current page only, kept apart from fragment.items until onSuccess decides
     * whether to replace or append.
     */
    List<Map<String, Object>> pageItems = new ArrayList();
    List<UserMedicine> medicines;

    FavoriteMedicineCallback(FavoriteMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject fullObject = new JSONObject(response);
        Gson gson = GsonUtil.createDefaultGson();
        String dataString = fullObject.optString("message");
        this.medicines = (List) gson.fromJson(dataString, new MedicineListType(this).getType());
        if (this.medicines != null) {
            // When decoding yields null, this clear and the row build are skipped, so the old
            // items stay.
            if (this.fragment.pageNum == 1) {
                this.fragment.items.clear();
            }

            this.pageItems.clear();
            for (UserMedicine item : this.medicines) {
                Map<String, Object> row = new HashMap();
                row.put("name", StringUtils.nullToEmpty(item.getMedicineName()));
                row.put("id", item.getMedicineId());
                this.pageItems.add(row);
            }
        }

    }

    @Override
    public void onSuccess(String data) {
        if (this.fragment.pageNum == 1) {
            if (this.fragment.adapter != null) {
                this.fragment.items.clear();
                this.fragment.items.addAll(this.pageItems);
                this.fragment.adapter.notifyDataSetChanged();
            }
        } else if (this.medicines == null || this.medicines.size() == 0) {
            this.fragment.showToast("暂无更多");
        } else {
            this.fragment.items.addAll(this.pageItems);
            this.fragment.adapter.notifyDataSetChanged();
        }

        if (this.fragment.items.size() > 0) {
            this.fragment.emptyLayout.setVisibility(View.GONE);
            this.fragment.listView.setVisibility(View.VISIBLE);
        } else if (this.fragment.items.size() == 0) {
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
            this.fragment.listView.setVisibility(View.GONE);
        }

        // With pageSize 10, a page of 10 medicines enables pull-to-load, while 6 or a null page
        // disables it, since no further page is expected.
        if (this.medicines != null && this.medicines.size() >= this.fragment.pageSize) {
            this.fragment.listView.setPullLoadEnable(true);
        } else {
            this.fragment.listView.setPullLoadEnable(false);
        }

        // needsEmptyCheck lets code 123 go out once, and EmptyCheckHandler uses it to disable
        // pull-to-load on an empty list.
        if (this.fragment.needsEmptyCheck) {
            this.fragment.handler.sendEmptyMessage(123);
            this.fragment.needsEmptyCheck = false;
        }

        this.fragment.finishLoading();
    }
}
