/*
 * Bridges the link confirm dialog to a ReplyCallbackAdapter: confirming passes the link text as
 * the single argument of onEvent, cancelling calls onCancel, and a null callback ignores both.
 */
package unnamed;

class PasteLinkCallback implements ConfirmDialogs.ConfirmCallback {
    final ChatReplyHelper owner;
    final ChatReplyHelper.ReplyCallbackAdapter callback;
    final CharSequence text;

    PasteLinkCallback(ChatReplyHelper helper,
                      ChatReplyHelper.ReplyCallbackAdapter replycallbackadapter, CharSequence charsequence) {
        owner = helper;
        callback = replycallbackadapter;
        text = charsequence;
    }

    @Override
    public void onConfirm() {
        if (callback != null)
            callback.onEvent(new Object[]{text.toString()});
    }

    @Override
    public void onCancel() {
        if (callback != null)
            callback.onCancel();
    }
}
