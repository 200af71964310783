/*
 * Builds the view for a card-type chat message. buildView inflates the card layout and shows the
 * reply's extraItem2 as its text. A long press goes to the forward listener, and a tap loads
 * clinics for extraItem1.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

public class BusinessCardItem implements View.OnClickListener {

    private ReplyEx reply;
    private BusinessCardHolder holder;
    private Context context;
    TbContact contact;

    public BusinessCardItem(Context context, ReplyEx reply, TbContact contact) {
        this.reply = reply;
        // The contact argument is not used; the contact is resolved from the reply instead, and
        // that contact is what the forward listener receives.
        this.contact = ReplyMessageHelper.resolveContact(reply);
        holder = new BusinessCardHolder();
        this.context = context;
    }

    public View buildView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.chat_business_card, null, false);
        convertView.setOnLongClickListener(new ReplyForwardLongClickListener(contact, context, reply));
        convertView.setOnClickListener(this);
        holder.cardText = (TextView)convertView.findViewById(R.id.chat_business_card_tv);
        holder.cardText.setText(reply.getExtraItem2());
        return convertView;
    }


    @Override
    public void onClick(View v) {
        DoctorClinicLoader.loadClinics(context, reply.getExtraItem1());
    }

    class BusinessCardHolder {
        public TextView cardText;
    }
}
