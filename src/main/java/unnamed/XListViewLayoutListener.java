/*
 * Once the first layout pass has sized the list, passes the height of its content view to
 * XListView.setContentHeight, then unregisters itself so the height is read only once.
 */
package unnamed;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.cyvodex.ruyi.patient.ui.control.XListView;

public class XListViewLayoutListener implements OnGlobalLayoutListener {

	public XListViewLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		XListView.setContentHeight(listView, XListView.getContentView(listView).getHeight());
		listView.getViewTreeObserver()./* 获取视图树 */
				removeGlobalOnLayoutListener(this);/* 移除布局变化事件 */
	}

	final XListView listView;
}
