package unnamed;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.cyvodex.ruyi.patient.ui.control.XListView;

public class XXListViewLayoutListener implements OnGlobalLayoutListener {

	public XXListViewLayoutListener(XListView xxlistview) {
		listView = xxlistview;
	}

	@Override
	public void onGlobalLayout() {
		XListView.setContentHeight(listView, XListView.getContentView(listView).getHeight());
		listView.getViewTreeObserver()./* 获取视图树 */
				removeGlobalOnLayoutListener(this);/* 移除布局变化事件 */
	}

	final XListView listView;
}
