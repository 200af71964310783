/*
 * Turns a chart-data reply into a list of entities stored on the chart activity, then asks that
 * activity to set up its chart. onSuccess reads what parseResponse stored, so parseResponse has to
 * run first.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.AnalyzeCaseChartDataEntity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AnalyzeCaseChartActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;

/**
 * 分析查询得到的数据
 * 
 */
public class AnalyzeCaseChartCallback extends HttpHelper.DefaultCallback {

    public AnalyzeCaseChartCallback(AnalyzeCaseChartActivity analyzecasechartactivity) {
        super();
        activity = analyzecasechartactivity;
    }

    @Override
    public void parseResponse(String result) throws JSONException {
        // A body of two characters or fewer, such as "[]", counts as no data: a toast is shown and
        // nothing is stored.
        if (result.length() > 2) {
            Gson gson = GsonUtil.createDefaultGson();
            List<AnalyzeCaseChartDataEntity> dataEntities = gson.fromJson(result,
                    new AnalyzeCaseChartTypeToken(this).getType());
            AnalyzeCaseChartActivity.setDataEntities(activity, dataEntities);
        } else {
            activity.showShortToast("未读取到数据");
        }
    }

    @Override
    public void onSuccess(String arg0) {
        // An empty first reply still reaches setupChart because nothing is stored yet, while an
        // empty reply after earlier data leaves the existing chart alone.
        if (arg0.length() > 2 || AnalyzeCaseChartActivity.getDataEntities(activity) == null) {
            AnalyzeCaseChartActivity.setupChart(activity);
        }
    }

    final AnalyzeCaseChartActivity activity;
}
