/*
 * Menu listener whose first item deletes the conversation for the given patient, doctor and topic
 * through ReplyListFragment.deleteReply, unless showTouristPromptIfNeeded returns true. The three
 * ids are fixed when the listener is built.
 */
package unnamed;

class ConsultRequestTask extends MenuDialog.MenuListenerAdapter {
    final ReplyListFragment  owner;
    final String doctorId;
    final String topic;
    final String patientId;

    ConsultRequestTask(ReplyListFragment owner, String patientId, String doctorId, String topic) {
        this.owner = owner;
        this.patientId = patientId;
        this.doctorId = doctorId;
        this.topic = topic;
    }

    @Override
    public void onFirstItemSelected() {
        boolean shouldContinue = !ConfirmDialogs.showTouristPromptIfNeeded(owner.activity2);
        if (shouldContinue) {
            owner.deleteReply(patientId, doctorId, topic);
        }
    }
}
