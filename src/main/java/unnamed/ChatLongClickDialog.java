/*
 * Long-press dialog for the chat screen. Its one option shows a toast, copies the text given
 * through setContent to the clipboard, and closes the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

/**
 * ClassName:ChatLongClickDialog
 * 聊天页面长按
 */
public class ChatLongClickDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView copyView;
    /**
     * Starts as an empty string, so copying before setContent puts empty text on the clipboard.
     */
    private String content = "";
    public ChatLongClickDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.view_chat_long_click);
        // onCreate runs when the dialog is first shown, so the copy option is wired only from then
        // on.
        copyView = (TextView)findViewById(R.id.textview_one);
        copyView.setOnClickListener(this);
    }

    /**
     * Only stored here. The text is read at click time, so it may be set before or after show.
     */
    public void setContent(String content){
        this.content = content;
    }
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_one:
                UiMessages.showShortToast(context, R.string.ChatActivity028);
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE); // 得到剪贴板管理器
                clipboard.setText(content);
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
