/*
 * Shows the drugs attached to one chat reply as a list of rows with image, names and prices.
 * getView binds each TbProductDrug to a recycled row and tags the row's clickable area with that
 * drug. onClick reads the drug back from the tag to open a purchase page in a WebView.
 * DrugCollectLongClickListener gets the drug and the reply for long-presses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

import java.math.BigDecimal;
import java.util.List;

public class ChatDrugAdapter extends BaseAdapter implements View.OnClickListener {

	private List<TbProductDrug> drugs;
	private Context context;
	/**
	 * Kept only to pass on to each row's long-click listener.
	 */
	private ReplyEx reply;

	class DrugViewHolder {
		ImageView image;
		TextView name;
		TextView showByName;
		TextView markPrice;
		TextView promotionPrice;
		View lineView;
	}

	public ChatDrugAdapter(List<TbProductDrug> drugs,
			Context context, ReplyEx reply) {
		this.drugs = drugs;
		this.context = context;
		this.reply = reply;
	}

	@Override
	public int getCount() {

		// A null list counts as zero rows, so the list can be created before any drugs arrive.
		return drugs == null || drugs.size() == 0 ? 0 : drugs.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrugViewHolder holder = null;
		// A new row is inflated and its views cached in a DrugViewHolder on the row's tag.
		// Recycled rows reuse that holder.
		if (convertView == null) {
			holder = new DrugViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_collections_drugs_list_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.tv_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.tv_drug_name);
			holder.showByName = (TextView) convertView
					.findViewById(R.id.tv_showByname);
			holder.markPrice = (TextView) convertView
					.findViewById(R.id.markPriceTv);
			holder.promotionPrice = (TextView) convertView
					.findViewById(R.id.promotionPriceTv);
			holder.lineView = convertView.findViewById(R.id.chat_drug_line_view);
			convertView.setTag(holder);
		} else {
			holder = (DrugViewHolder) convertView.getTag();
		}

		if (drugs != null && drugs.size() > 0) {
			TbProductDrug drug = drugs.get(position);
			// Every bound field is reset here, because a recycled row still shows the previous
			// drug's values.
			PhotoPicker.display(holder.image, drug.getPic_extra());
			holder.name.setText(drug.getShow_name());
			holder.showByName.setText(drug.getShow_byName());
			// The price is parsed into a BigDecimal, so a price that is not numeric text throws
			// NumberFormatException.
			holder.markPrice.setText("原价:"
					+ MoneyFormatter.formatAmount(new BigDecimal(drug.getPrice()))
					+ "元");
			// The promotion line is hidden when there is no promotion price. It must be made
			// visible again in the other branch, because the row may have been hidden for an
			// earlier drug.
			if (drug.getPromotion_price() != null) {
				holder.promotionPrice.setVisibility(View.VISIBLE);
				holder.promotionPrice.setText("促销:"
						+ MoneyFormatter.formatAmount(new BigDecimal(drug
								.getPromotion_price().toString())) + "元");
			} else {
				holder.promotionPrice.setVisibility(View.GONE);
			}
			// A measure with spec 0 (UNSPECIFIED) gives the price text's natural width before
			// layout. Half of it, run through dpToPx, becomes the width of a centred 1 dp line.
			// For example, a measured width of 121 gives dpToPx(60).
			holder.markPrice.measure(0,0);
			Log.e("ChatProductAdpater", "getMeasuredWidth()="+holder.markPrice.getMeasuredWidth());
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, holder.markPrice.getMeasuredWidth()/2), DensityUtil.dpToPx(context, 1.0F));
			layoutParams.gravity = Gravity.CENTER;
			holder.lineView.setLayoutParams(layoutParams);
			// The drug is tagged on the item container, and the listeners are set again on every
			// bind, so a recycled row always points at its current drug.
			convertView.findViewById(R.id.chat_drug_item_RL).setOnClickListener(this);
			convertView.findViewById(R.id.chat_drug_item_RL).setTag(drug);
			convertView.findViewById(R.id.chat_drug_item_RL)
					.setOnLongClickListener(new DrugCollectLongClickListener(context,
							drug, reply));
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Visitors get the prompt instead of the purchase page.
		if(!ConfirmDialogs.showTouristPromptIfNeeded(context)){
			switch (v.getId()) {
			//药品列表item点击事件
				case R.id.chat_drug_item_RL:
					if(v.getTag() instanceof TbProductDrug){
						TbProductDrug pDrug = (TbProductDrug) v.getTag();
						// The purchase URL carries the drug's partner id, its pid and the
						// logged-in user's id.
						String drugUrl = "https://webapp.example/cloud/partner_purchase.action?partnerId="+ pDrug.getPartner_id()+"&itemId="
								+pDrug.getPid()+"&userId="+AppConstants.getUser().getId();
						context.startActivity(new Intent(context, WebViewActivity.class)
								.putExtra("url", drugUrl));
					}
					break;
			}
		}
	}
}
