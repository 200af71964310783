package unnamed;

/**
 * Ends an unfollow started in AddPeerAdapter by setting the contact at the stored position back to
 * "false" and redrawing the list. It acts in onFinished rather than in onReplyReceived.
 */
class UnfollowCallback extends ContactHelper.ContactCallbackAdapter {

    final Integer position;

    final AddPeerAdapter adapter;

    UnfollowCallback(AddPeerAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFinished() {
        adapter.contacts.get(position).setAttention("false");
        adapter.notifyDataSetChanged();
    }

}
