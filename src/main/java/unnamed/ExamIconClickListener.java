/*
 * Responds to taps on an exam row's icon by showing a short fixed toast through the owning
 * adapter's context.
 */
package unnamed;

import android.view.View;

class ExamIconClickListener implements View.OnClickListener {
    final ExamAdapter adapter;
    ExamIconClickListener(ExamAdapter owner){
        adapter = owner;
    }
    @Override
    public void onClick(View v) {
        UiMessages.showShortToast(adapter.context, "onclick");
    }
}
