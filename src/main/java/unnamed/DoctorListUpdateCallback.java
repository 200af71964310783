/*
 * Redraws the given list adapter when a last-message parse succeeds; an unparsed result does
 * nothing.
 */
package unnamed;

class DoctorListUpdateCallback implements ReplyMessageHelper.ParseResultListener {
    final DoctorListAdapter2 adapter;

    DoctorListUpdateCallback(DoctorListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUnparsed() {

    }

    @Override
    public void onParsed() {
        adapter.notifyDataSetChanged();
    }
}
