/*
 * A chat message footer with a main text line and an optional link line. bind fills in both texts
 * and, when an intent is given, attaches a ChatBelowMsgClickListener carrying that intent to the
 * link line.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import unnamed.ChatBelowMsgClickListener;
import unnamed.StringUtils;

public class ChatBelowMsgView extends  LinearLayout{

    private Context context;

    /**
     * Gives code that holds only the view access to the context it was built with.
     */
    public static Context getViewContext(ChatBelowMsgView view) {
        return view.context;
    }

    public ChatBelowMsgView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ChatBelowMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public void bind(String mainContent,String urlContent,Intent intent){
        TextView mainView = ((TextView) this.findViewById(R.id.qa_below_main_content));
        mainView.setText(mainContent);
        // An empty link hides the link line and gives the main text the text_color_d4d4d4
        // background. With a link, the line keeps whatever visibility it already has.
        if(StringUtils.isEmpty(urlContent)){
            findViewById(R.id.qa_below_url_content).setVisibility(GONE);
            findViewById(R.id.qa_below_main_content).setBackgroundColor(getResources().getColor(R.color.text_color_d4d4d4));
        }else{
            TextView urlView = ((TextView) this.findViewById(R.id.qa_below_url_content));
            urlView.setText(urlContent);
        }
        // The listener is attached whenever an intent is given, even if the link line was just
        // hidden.
        if(intent != null){
            ((TextView) this.findViewById(R.id.qa_below_url_content)).setOnClickListener(new ChatBelowMsgClickListener(this,intent));
        }
    }

    private void init(Context context) {
        // Nothing is inflated in the layout editor's preview, so bind would find no child views
        // there.
        if (!isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.view_qa_chat_below_msg, this, true);
            this.context = context;
        }
    }
}
