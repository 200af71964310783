/*
 * Gson type token for List<AnalyzeCaseChartDataEntity>; the subclass fixes the type argument so
 * getType can return it at runtime.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.AnalyzeCaseChartDataEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnalyzeCaseChartTypeToken extends TypeToken<List<AnalyzeCaseChartDataEntity>> {
    final AnalyzeCaseChartCallback outer;

    AnalyzeCaseChartTypeToken(AnalyzeCaseChartCallback analyzecasechartcallback) {
        outer = analyzecasechartcallback;
    }
}
