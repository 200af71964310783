package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.DonationDetailActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugGetSuccessActivity;

/**
 * Builds a PopMenu (icon rows) under the text view, not a ShareMenu. The picked text is written
 * back into the view.
 * On the drug donation screens it is the title bar's "分享": it opens the share page of the
 * donation (as the donor) or of the application (as the one who asked for the drug).
 */
public final class ShareClickListener implements View.OnClickListener {

    final TextView textView;
    final int[] ids;
    final String[] texts;
    final DonationDetailActivity donationActivity;
    final DrugGetSuccessActivity applyActivity;

    ShareClickListener(TextView textView, int[] ids, String[] texts){
        this.textView = textView;
        this.ids = ids;
        this.texts = texts;
        this.donationActivity = null;
        this.applyActivity = null;
    }

    public ShareClickListener(DonationDetailActivity activity) {
        this.textView = null;
        this.ids = null;
        this.texts = null;
        this.donationActivity = activity;
        this.applyActivity = null;
    }

    public ShareClickListener(DrugGetSuccessActivity activity) {
        this.textView = null;
        this.ids = null;
        this.texts = null;
        this.donationActivity = null;
        this.applyActivity = activity;
    }

    /**
     * Share type "1" is the donor's page of a donation, "2" the page of an application.
     */
    private void openSharePage(Activity activity, String type, String id) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.ContactDrugDonation005));
        intent.putExtra("showShareIcon", "true");
        intent.putExtra("url", AppConstants.getShareUrl(type, id));
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (donationActivity != null) {
            openSharePage(donationActivity, "1", DonationDetailActivity.getDonation(donationActivity).id);
            return;
        }
        if (applyActivity != null) {
            openSharePage(applyActivity, "2", DrugGetSuccessActivity.getApplyId(applyActivity));
            return;
        }
        Object obj = view.getTag();
        // A PopMenu found in the clicked view's tag is reused; otherwise a new one is built per
        // click.
        if(obj == null) {
            PopMenu menu = new PopMenu(textView.getContext());
            menu.addItems(ids, texts);
            menu.setItemClickListener(new ShareItemClickListener(this, menu));
            menu.show(textView);
        }else{
            PopMenu menu = (PopMenu) obj;
            menu.show(textView);
        }
    }
}
