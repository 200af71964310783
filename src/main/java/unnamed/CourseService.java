/*
 * Static helpers that put form-body parameters into RequestParams and pass them, with an action
 * name, to HttpHelper.requestWithCallback. The caller's callback receives the reply. No state is
 * kept between calls.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

/**
 * Requests about the disease courses of one case history.
 */
public class CourseService {

    /**
     * Loads the case history with the first page (10) of its courses. The reply carries
     * "caseHistory" and "diseaseCourseItems".
     */
    public static void fetchCaseHistoryCourses(Context context, String caseHistoryId,
            HttpHelper.DefaultCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("caseHistoryId", caseHistoryId);
        // The paging values are sent as strings because addBodyParameter takes text, so only the
        // first page of 10 courses is requested here.
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "10");
        HttpHelper.requestWithCallback(context, "caseHistory_readCaseContent.action", params, callback);
    }

    /**
     * Deletes one disease course; the callback drops its row when the server answers "OK".
     */
    public static void deleteCourse(Context context, String diseaseCourseId,
            HttpHelper.DefaultCallback callback) {
        RequestParams params = new RequestParams();
        // The server takes the course id under the plain name "id".
        params.addBodyParameter("id", diseaseCourseId);
        HttpHelper.requestWithCallback(context, "diseaseCourse_deleteById.action", params, callback);
    }
}
