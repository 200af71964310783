package unnamed;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.cyvodex.ruyi.patient.ui.control.XXListView;

public class XXListViewLayoutListener implements OnGlobalLayoutListener {

	public XXListViewLayoutListener(XXListView xxlistview) {
		listView = xxlistview;
	}

	@Override
	public void onGlobalLayout() {
		XXListView.setContentHeight(listView, XXListView.getContentView(listView).getHeight());
		listView.getViewTreeObserver()./* 获取视图树 */
				removeGlobalOnLayoutListener(this);/* 移除布局变化事件 */
	}

	final XXListView listView;
}
