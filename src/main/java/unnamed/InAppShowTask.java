/*
 * Thread that sends the click report built from click, then opens promoter.q in WebViewActivity
 * under the extra "url".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alimama.mobile.csdk.umupdate.models.Promoter;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

/**
 * 在应用内打开广告页：先发点击上报，再用 WebViewActivity 打开广告地址
 */
public class InAppShowTask extends Thread {

	final Promoter promoter;
	final ClickReport.Builder click;

	public InAppShowTask(Promoter promoter, ClickReport.Builder click) {
		this.promoter = promoter;
		this.click = click;
	}

	@Override
	public void run() {
		// The report is sent before the page opens. If build or send throws, the page does not
		// open.
		click.build().send();

		Context context = ClientContext.getInstance().getContext();
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", promoter.q);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// NEW_TASK lets the activity start even when the context is not an activity.
		context.startActivity(intent);
	}
}
