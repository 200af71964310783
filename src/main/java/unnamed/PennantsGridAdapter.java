/*
 * Lays out wall pennants in rows of four, each adapter row holding four image-and-name slots.
 * getView puts the WallPennants for each filled slot on that slot's ImageView tag, or "" for an
 * empty slot. bindPennantSlot reads the tag to set the flag image, giver name and visibility, and
 * onClick reads the same tag to open DoctorPennantsPicBrowse with the pennant's details.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.WallPennants;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsPicBrowse;

import java.util.List;

/**
 * 锦旗表格，每行四个
 */
public class PennantsGridAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<WallPennants> pennants;
	private Context context;
	/**
	 * getView binds exactly four slot views per row, so this value must stay equal to the number
	 * of slots in the layout.
	 */
	private int pennantsPerRow = 4;

	public PennantsGridAdapter(Context context,
			List<WallPennants> pennantsModels) {
		super();
		this.pennants = pennantsModels;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Divides the pennant count by four and rounds up. For example, 9 pennants give 9/4 = 2 with
	 * remainder 1, so 3 rows; 8 give 2 rows; none gives 0.
	 */
	public int getCount() {
		if (pennants.size() % pennantsPerRow > 0) {
			return pennants.size() / pennantsPerRow + 1;
		}
		else
		{
			return pennants.size() / pennantsPerRow;
		}
	}

	@Override
	public Object getItem(int position) {
		// A row spans up to four pennants, so there is no single item to return.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		PennantsViewHolder holder;
		if(convertView == null){
			convertView =inflater.inflate(R.layout.adapter_pennants_item, null);
			holder=new PennantsViewHolder();
			holder.picOneView = (ImageView) convertView.findViewById(R.id.pennants_item_one_iv);
			holder.picTwoView = (ImageView) convertView.findViewById(R.id.pennants_item_two_iv);
			holder.picThreeView = (ImageView) convertView.findViewById(R.id.pennants_item_three_iv);
			holder.picFourView = (ImageView) convertView.findViewById(R.id.pennants_item_four_iv);
			holder.nameOneView = (TextView) convertView.findViewById(R.id.pennants_item_one_tv);
			holder.nameTwoView = (TextView) convertView.findViewById(R.id.pennants_item_two_tv);
			holder.nameThreeView = (TextView) convertView.findViewById(R.id.pennants_item_three_tv);
			holder.nameFourView = (TextView) convertView.findViewById(R.id.pennants_item_four_tv);
			holder.flagOneLayout =  convertView.findViewById(R.id.flag_one_ll);
			holder.flagTwoLayout =  convertView.findViewById(R.id.flag_two_ll);
			holder.flagThreeLayout =  convertView.findViewById(R.id.flag_three_ll);
			holder.flagFourLayout =  convertView.findViewById(R.id.flag_four_ll);
			convertView.setTag(holder);		
	} else {
			holder = (PennantsViewHolder) convertView.getTag();
		}
		// All four tags are reset first so a recycled row does not keep pennants from the row it
		// last showed. For example, with 9 pennants, row 2 fills slot one with index 8, and
		// indexes 9 to 11 are out of range, so slots two to four stay "".
		holder.picOneView.setTag("");
		holder.picTwoView.setTag("");
		holder.picThreeView.setTag("");
		holder.picFourView.setTag("");
		// The pennant index is row times four plus the slot number, from 0 to 3.
		if (position * pennantsPerRow + 0 < pennants.size()) {
			holder.picOneView.setTag(pennants.get(position * pennantsPerRow + 0));
		}
		if (position * pennantsPerRow + 1 < pennants.size()) {
			holder.picTwoView.setTag(pennants.get(position * pennantsPerRow + 1));
		}
		if (position * pennantsPerRow + 2 < pennants.size()) {
			holder.picThreeView.setTag(pennants.get(position * pennantsPerRow + 2));
		}
		if (position * pennantsPerRow + 3 < pennants.size()) {
			holder.picFourView.setTag(pennants.get(position * pennantsPerRow + 3));
		}
		bindPennantSlot(holder.picOneView ,holder.nameOneView,holder.flagOneLayout);
		bindPennantSlot(holder.picTwoView ,holder.nameTwoView,holder.flagTwoLayout);
		bindPennantSlot(holder.picThreeView ,holder.nameThreeView,holder.flagThreeLayout);
		bindPennantSlot(holder.picFourView ,holder.nameFourView,holder.flagFourLayout);
		holder.picOneView.setOnClickListener(this);
		holder.picTwoView.setOnClickListener(this);
		holder.picThreeView.setOnClickListener(this);
		holder.picFourView.setOnClickListener(this);
		return convertView;
		
	}
	
	/**
	 * A null or "" tag hides the slot with INVISIBLE rather than GONE, so the slot keeps its space
	 * and the filled slots stay in their columns.
	 */
	private void bindPennantSlot(ImageView pic,TextView nameView,View flagLayout){
		if (pic.getTag()!=null && !pic.getTag().equals("")) {
			WallPennants wallPennants = (WallPennants) pic.getTag();
			// setFlagImage runs before the name is set; the giver's name falls back to a resource
			// string when empty.
			setFlagImage(wallPennants.getPennantsId(),pic);
			// userName 非空时显示用户名，否则显示默认文本
			if (!StringUtils.isEmpty(wallPennants.getUserName())) {
				nameView.setText(wallPennants.getUserName());
			}else {
				nameView.setText(context.getResources().getString(R.string.DoctorPennantsPageActivity001));
			}
			flagLayout.setVisibility(View.VISIBLE);
		} else {
			flagLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Maps pennant ids 1 to 15 to their drawables. Any other id leaves whatever image the view
	 * already had.
	 */
	private void setFlagImage(int pennantsId,ImageView pic){
		switch (pennantsId) {
		case 1:
			pic.setImageResource(R.drawable.flag_a_min);
			break;
		case 2:
			pic.setImageResource(R.drawable.flag_b_min);
			break;
		case 3:
			pic.setImageResource(R.drawable.flag_c_min);
			break;
		case 4:
			pic.setImageResource(R.drawable.flag_d_min);
			break;
		case 5:
			pic.setImageResource(R.drawable.flag_e_min);
			break;
		case 6:
			pic.setImageResource(R.drawable.flag_f_min);
			break;
		case 7:
			pic.setImageResource(R.drawable.flag_g_min);
			break;
		case 8:
			pic.setImageResource(R.drawable.flag_h_min);
			break;
		case 9:
			pic.setImageResource(R.drawable.flag_i_min);
			break;
		case 10:
			pic.setImageResource(R.drawable.flag_j_min);
			break;
		case 11:
			pic.setImageResource(R.drawable.flag_k_min);
			break;
		case 12:
			pic.setImageResource(R.drawable.flag_l_min);
			break;
		case 13:
			pic.setImageResource(R.drawable.flag_m_min);
			break;
		case 14:
			pic.setImageResource(R.drawable.flag_n_min);
			break;
		case 15:
			pic.setImageResource(R.drawable.flag_o_min);
			break;

		default:
			break;
		}
	}
	
	

	class PennantsViewHolder {
		private ImageView picOneView;
		private ImageView picTwoView;
		private ImageView picThreeView;
		private ImageView picFourView;
		private TextView nameOneView;
		private TextView nameTwoView;
		private TextView nameThreeView;
		private TextView nameFourView;
		private View flagOneLayout;
		private View flagTwoLayout;
		private View flagThreeLayout;
		private View flagFourLayout;
	}

	@Override
	public void onClick(View v) {
		// Only ImageView slots open the browser. The pennant's id is passed as a string, and its
		// gift time is formatted by DateUtils.
		if(v instanceof ImageView) {
			WallPennants w = (WallPennants) v.getTag();
			int pennantsDrawable = w.getPennantsId();
			Intent intent = new Intent(context,DoctorPennantsPicBrowse.class);
			intent.putExtra("pennantsId", String.valueOf(w.getPennantsId()));
			intent.putExtra("pennantsContent", w.getContent());
			intent.putExtra("pennantsDocName", w.getDoctorName());
			intent.putExtra("pennantsUserName", w.getUserName());
			intent.putExtra("pennantsTime",DateUtils.formatDate(w.getGiftTime()));
			context.startActivity(intent);
	}
		
	}
}
