/*
 * Adapts a View.OnClickListener into a ClickableSpan, so that tapping the spanned text calls the
 * delegate with the tapped view.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

class ClickableSpanWrapper extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener delegate;

    public ClickableSpanWrapper(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
