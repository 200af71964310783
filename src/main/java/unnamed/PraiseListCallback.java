/*
 * Serves two praise list screens, one per constructor. parseResponse reads a Gson list of Praise,
 * adds it to AppConstants.praiseList and turns pull-to-load-more off on a short page. onSuccess
 * then tells the screen to redraw, and handleFailure rolls its page number back so the next pull
 * asks for the same page again.
 */
package unnamed;

import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PariseListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PraiseListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Reply to praise_readByDoctorId: one page of praises, appended to the shared
 * AppConstants.praiseList that both praise screens draw their rows from. A short page turns
 * load-more off.
 */
public class PraiseListCallback extends HttpHelper.DefaultCallback {
	/**
	 * The constructor used sets exactly one of these two, and every method tests praiseActivity
	 * first.
	 */
	private PariseListActivity pariseActivity;
	private PraiseListActivity praiseActivity;

	public PraiseListCallback(PariseListActivity activity) {
		this.pariseActivity = activity;
	}

	public PraiseListCallback(PraiseListActivity activity) {
		this.praiseActivity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void parseResponse(String response) throws JSONException {
		ArrayList<Praise> page = GsonUtil.createDefaultGson().fromJson(response, new PraiseListTypeToken(this).getType());
		// An empty or null body parses to null and counts as an empty page, so load-more is turned
		// off.
		if (page == null) {
			page = new ArrayList<Praise>();
		}
		int pageSize;
		if (praiseActivity != null) {
			// Pulling down asks for page 1 again: the rows shown so far are replaced.
			if (PraiseListActivity.getPageNum(praiseActivity) == 1) {
				AppConstants.praiseList.clear();
				PraiseListActivity.getPraiseItems(praiseActivity).clear();
			}
			pageSize = PraiseListActivity.getPageSize(praiseActivity);
		} else {
			pageSize = PariseListActivity.getPageSize(pariseActivity);
		}
		// The page is appended in every case. With a page size of 10, a page of 7 then turns
		// load-more off, while a page of 10 keeps it on.
		AppConstants.praiseList.addAll(page);
		// 不足一页时关闭加载更多
		if (page.size() < pageSize) {
			if (praiseActivity != null) {
				PraiseListActivity.getListView(praiseActivity).setPullLoadEnable(false);
			} else {
				PariseListActivity.getListView(pariseActivity).setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onSuccess(String body) {
		if (praiseActivity != null) {
			PraiseListActivity.getHandler(praiseActivity).sendEmptyMessage(PraiseListHandler.PRAISES_LOADED);
		} else {
			PariseListActivity.appendPraises(pariseActivity);
		}
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		if (praiseActivity != null) {
			PraiseListActivity.rollBackPage(praiseActivity);
			PraiseListActivity.getHandler(praiseActivity).sendEmptyMessage(PraiseListHandler.LOAD_FINISHED);
		} else {
			PariseListActivity.rollBackPage(pariseActivity);
		}
		return super.handleFailure(error, msg);
	}
}
