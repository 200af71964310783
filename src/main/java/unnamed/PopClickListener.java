/*
 * The click handler installed by PopMenu.attachMenu. It opens a PopMenu of the given icons and
 * texts under the text view, and the text of a picked row replaces the view's text. If the clicked
 * view's tag holds a PopMenu, that menu is shown instead; any other non-null tag fails the cast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class PopClickListener implements View.OnClickListener {

    final TextView textView;
    final int[] ids;
    final String[] texts;

    PopClickListener(TextView textView, int[] ids, String[] texts){
        this.textView = textView;
        this.ids = ids;
        this.texts = texts;
    }

    @Override
    public void onClick(View view) {
        Object obj = view.getTag();
        if(obj == null) {
            PopMenu menu = new PopMenu(textView.getContext());
            menu.addItems(ids, texts);
            menu.setItemClickListener(new MenuItemClickListener(this, menu));
            menu.show(textView);
        }else{
            PopMenu menu = (PopMenu)obj;
            menu.show(textView);
        }
    }
}
