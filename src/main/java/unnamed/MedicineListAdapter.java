/*
 * List adapter for a user's medicines: items with a partner id show an image, name, prices and a
 * buy button, and other items show only a plain name line. getView reuses rows through a
 * MedicineViewHolder stored in the row's tag. The buy button gets one MedicineBuyClickListener per
 * row view and the current position in its tag, which openPurchasePage turns into a purchase URL
 * shown in WebViewActivity. setItems swaps the backing list by reference and ignores null; the
 * list only redraws after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.UserMedicineEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

import java.util.ArrayList;

public class MedicineListAdapter<T extends UserMedicineEx> extends BaseAdapter  {

    /**
     * Never null: the constructor starts it empty and setItems ignores null.
     */
    private ArrayList<T> items;
    Context context;
    private static final String PURCHASE_ACTION_PATH="partner_purchase.action";

    public MedicineListAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<T>();
    }

    public void setItems(ArrayList<T> items) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so items cannot be read back through getItem; only the adapter's own
        // methods use the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicineViewHolder viewHolder = null;
        if (convertView == null) {  //convertView是listview每一项的view，如果缓存的convertView为空
            convertView = View.inflate(context, R.layout.fragment_collections_drugs_list_item, null);
            viewHolder = new MedicineViewHolder();
            viewHolder.avatar = (ImageView)convertView.findViewById(R.id.tv_item_image);
            viewHolder.drugName = (TextView)convertView.findViewById(R.id.tv_drug_name);
            viewHolder.showByName = (TextView)convertView.findViewById(R.id.tv_showByname);
            viewHolder.price = (TextView)convertView.findViewById(R.id.tv_price);
            viewHolder.offsale = (TextView)convertView.findViewById(R.id.tv_offsale);
            viewHolder.priceLayout = (LinearLayout)convertView.findViewById(R.id.price_layout);
            viewHolder.buyLayout = (LinearLayout)convertView.findViewById(R.id.buy_layout);
            viewHolder.buyButton = (TextView)convertView.findViewById(R.id.tv_buy);
            viewHolder.localMedicineName = (TextView)convertView.findViewById(R.id.local_medcine_name);
            viewHolder.priceLine = convertView.findViewById(R.id.price_line);
            viewHolder.marketPriceLayout = (LinearLayout)convertView.findViewById(R.id.market_price);


            // The listener is attached once per inflated row; since it reads the position from the
            // button's tag, recycled rows still buy the item currently shown.
            viewHolder.buyButton.setOnClickListener(new MedicineBuyClickListener(this));

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (MedicineViewHolder)convertView.getTag();
        }

        // A non-null partner id selects the full purchasable layout; otherwise the row shows only
        // the local medicine name.
        UserMedicineEx item = items.get(position);
        if (item.getPartner_id() != null) {
            // getWidth reflects the last layout pass rather than this measure call; the line is 1
            // px high and spans the market-price block plus 4 px, centered vertically, so before
            // the first layout it is only 4 px wide.
            viewHolder.marketPriceLayout.measure(0,0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (viewHolder.marketPriceLayout.getWidth() + 4),1);
            params.gravity = Gravity.CENTER_VERTICAL;

            viewHolder.priceLine.setLayoutParams(params);
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.drugName.setVisibility(View.VISIBLE);
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
            viewHolder.buyLayout.setVisibility(View.VISIBLE);
            viewHolder.localMedicineName.setVisibility(View.GONE);
            PhotoPicker.displayOriginal(viewHolder.avatar, item.getPic_extra());
            viewHolder.drugName.setText(item.getShow_name());
            viewHolder.price.setText(MoneyFormatter.formatPrice(item.getPrice()));
            viewHolder.offsale.setText(MoneyFormatter.formatPrice(item.getPromotion_price()));
            // Read back by MedicineBuyClickListener to know which item to buy.
            viewHolder.buyButton.setTag(position);
        }else {
		    viewHolder.avatar.setVisibility(View.GONE);
		    viewHolder.drugName.setVisibility(View.GONE);
		     viewHolder.priceLayout.setVisibility(View.GONE);
		    viewHolder.buyLayout.setVisibility(View.GONE);
		    viewHolder.localMedicineName.setVisibility(View.VISIBLE);
	 		viewHolder.showByName.setVisibility(View.GONE);
		    viewHolder.localMedicineName.setText(items.get(position).getMedicineName());
        }

        // While the market-price block still has zero width, another binding pass is requested so
        // the line can be resized once real widths exist.
        if (item.getPartner_id() != null && viewHolder.marketPriceLayout.getWidth() == 0){
		    notifyDataSetChanged();
        }
        return convertView;
    }
    class MedicineViewHolder {
        ImageView avatar;
        TextView drugName;
        TextView showByName;
        TextView price;
        TextView offsale;
        LinearLayout priceLayout;
        LinearLayout buyLayout;
        TextView buyButton;
        TextView localMedicineName;
        View priceLine;
        LinearLayout marketPriceLayout;
    }

    void openPurchasePage(int position) {
        // The query takes partnerId, itemId (from getPid) and userId from the item at that
        // position.
        String url = "https://portal.example/app/" + PURCHASE_ACTION_PATH + "?partnerId="
                + items.get(position).getPartner_id() + "&itemId="
                + items.get(position).getPid() + "&userId="
                + items.get(position).getUserId();
        openWebPage(url);
}


    private void openWebPage(String url){
        // WebViewActivity receives the page address through the "url" extra.
        Intent browserIntent = new Intent(context, WebViewActivity.class)
                .putExtra("url", url);
        context.startActivity(browserIntent);
    }
}
