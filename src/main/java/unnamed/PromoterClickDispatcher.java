/*
 * Routes an ad click to one of three actions and sends a click report for each. If the app named
 * by promoter.u is installed, openPromoterPage runs. Otherwise promoter.h chooses: 0 or 1 shows
 * in-app, 2 to 4 opens an external browser, and any other value shows a toast saying the click is
 * unsupported.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alimama.mobile.csdk.umupdate.models.MMEntity;
import com.alimama.mobile.csdk.umupdate.models.Promoter;

/**
 * 广告点击分发器
 */

public class PromoterClickDispatcher {
	
	public static void onPromoterClick(Promoter promoter, MMEntity entity, boolean useInnerBrowserFirst, int index) {
		MMEntity entityClone = null;
		try {
			// Every action reports against this copy rather than the caller's entity.
			entityClone = (MMEntity) entity.clone();
		} catch (CloneNotSupportedException e) {
		}
		if (ClientContext.getInstance().getAppManager().isInstalled(promoter.u)) {
			openPromoterPage(entityClone, promoter, index);
			return;
		}
		int type = promoter.h;
		if (useInnerBrowserFirst && type == 0) {
			type = 1;
		}
		switch(type) {
			case 0:
			case 1:
				showInApp(entityClone, promoter, index);
				return;
				
			case 2:
			case 3:
			case 4:
				openInBrowser(entityClone, promoter, index);
				return;
				
			default:
				Toast.makeText(ClientContext.getInstance().getContext(), "不支持该点击.", Toast.LENGTH_SHORT).show();
		}
	}
	
	private static void showInApp(MMEntity entity, Promoter promoter, int index) {

		// Builds the report with action type 7 and hands it, unsent, to InAppShowTask.
		ClickReport.Builder click = new ClickReport.Builder(entity)
				.setActionType(7)
				.setIndex(index)
				.setCategory(3)
				.setPromoters(new Promoter[]{promoter});

		InAppShowTask showInappTask = new InAppShowTask(promoter, click);
		showInappTask.start();
		
	}
	
	private static void openInBrowser(MMEntity entity, Promoter promoter, final int index) {
		// The report with action type 2 is sent before the browser launch, so it goes out even
		// when no browser is found.
		new ClickReport.Builder(entity)
			.setActionType(2)
			.setIndex(index)
			.setCategory(3)
			.setPromoters(new Promoter[]{promoter})
			.build()
			.send();
		try {
			Uri uri = Uri.parse(promoter.q);
	        Intent it = new Intent(Intent.ACTION_VIEW, uri);
	        Context ctx = ClientContext.getInstance().getContext();
			ctx.startActivity(it);
		} catch (ActivityNotFoundException e) {
			SdkLog.d(AlimamaSdkConfig.packageName, e.toString());
			Toast.makeText(ClientContext.getInstance().getContext(), "无法找到浏览器.", Toast.LENGTH_SHORT).show();
		}
	}
	
	private static void openPromoterPage(MMEntity entity, Promoter promoter, int index) {
		new ClickReport.Builder(entity)
			.setActionType(5)
			.setIndex(index)
			.setCategory(0)
			.setPromoters(new Promoter[]{promoter})
			.build()
			.send();
		
		// A non-empty promoter.s is opened as a link; otherwise the app named by promoter.u is
		// launched.
		if (!TextUtils.isEmpty(promoter.s)) {
			HeaderProvider.openLink(ClientContext.getInstance().getContext(), promoter.s);
		} else {
			HeaderProvider.launchApp(ClientContext.getInstance().getContext(), promoter.u);
		}
	}
}
