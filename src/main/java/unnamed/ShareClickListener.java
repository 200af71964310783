package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Builds a PopMenu (icon rows) under the text view, not a ShareMenu. The picked text is written
 * back into the view.
 */
final class ShareClickListener implements View.OnClickListener {

    final TextView textView;
    final int[] ids;
    final String[] texts;

    ShareClickListener(TextView textView, int[] ids, String[] texts){
        this.textView = textView;
        this.ids = ids;
        this.texts = texts;
    }

    @Override
    public void onClick(View view) {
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
