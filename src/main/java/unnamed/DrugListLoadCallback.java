/*
 * Parses one page of favorite drugs and merges it into FavoriteDrugFragment. parseResponse reads
 * the "message" field as a JSON array of UserMedicineEx and copies it into drs2. onSuccess then
 * uses the fragment's pageNum, pageSize and firstLoad. Page 1 replaces drugList, later pages
 * append to it, and the empty layout and the pull-to-load-more switch are set from the results.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.UserMedicine;
import com.cyvodex.ruyi.model.ex.UserMedicineEx;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

    class DrugListLoadCallback extends HttpHelper.DefaultCallback {
        List<UserMedicine> drs;
        List<UserMedicineEx> drs2;
        final FavoriteDrugFragment owner;


        DrugListLoadCallback(FavoriteDrugFragment owner) {
            this.owner = owner;
        }

        @Override
        public void parseResponse(String content) throws JSONException {
            JSONObject obs = new JSONObject(content);
            // optString returns "" when the key is missing, and Gson turns "" into null, so such a
            // reply leaves drs2 null.
            String strMessage = obs.optString("message");

            Gson gson = GsonUtil.createDefaultGson();
            Type mydata = new UserMedicineListTypeToken(this).getType();
            List<UserMedicineEx> medicines = gson.fromJson(strMessage, mydata);
            if (medicines != null) {
                drs2 = new ArrayList<UserMedicineEx>();
                for (int i = 0; i < medicines.size(); i++) {
                    drs2.add(medicines.get(i));
                }

            }
        }

        @Override
        public void onSuccess(String content) {
            // Page 1 is a full reload: the list is cleared first, so a reply with no drugs shows
            // the empty layout.
            if (owner.pageNum == 1) {
                // 先清空
                owner.drugList.clear();
                // 重新加载
                if (drs2 != null) {
                    owner.drugList.addAll(drs2);
                }
                owner.drugAdapter.setItems(owner.drugList);
                owner.drugAdapter.notifyDataSetChanged();
            } else {
                // An empty later page only shows the "no more" toast; pageNum keeps its
                // incremented value.
                if (drs2 == null || drs2.size() == 0) {
                    // 已经全部加载完了
                    owner.showToast("暂无更多");
                } else if (owner.drugAdapter != null) {
                    owner.drugList.addAll(drs2);
                    owner.drugAdapter.setItems(owner.drugList);
                    owner.drugAdapter.notifyDataSetChanged();
                }

            }
            if (owner.drugList.size() > 0) {
                owner.emptyLayout.setVisibility(View.GONE);
                owner.listView.setVisibility(View.VISIBLE);
            } else if (owner.drugList.size() == 0) {
                owner.emptyLayout.setVisibility(View.VISIBLE);
                owner.listView.setVisibility(View.GONE);
            }
            // A short page means the end: with pageSize 10, a reply of 7 items disables loading
            // more, while 10 items keeps it enabled.
            if (drs2 == null || drs2.size() < owner.pageSize) {
                // 禁止再刷新
                owner.listView.setPullLoadEnable(false);
            } else {
                owner.listView.setPullLoadEnable(true);
            }


            // On the first load, drugList is filled again from drs2, and message 123 lets
            // FavoriteDrugHandler disable loading more if the list is empty. firstLoad is cleared,
            // so this block runs once.
            if (owner.firstLoad) {
                owner.drugList.clear();
                if (drs2 != null) {
                    owner.drugList.addAll(drs2);
                }
                // 更新listview
                owner.handler.sendEmptyMessage(123);
                owner.firstLoad = false;
            }
        }


    }
