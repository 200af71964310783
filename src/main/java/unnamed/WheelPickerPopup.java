/*
 * Full-width popup that holds one wheel of string options, with submit and cancel buttons. It is
 * shown either against a TextView or with a Handler. A TextView's text pre-selects the wheel, and
 * the TextView receives the chosen option on submit; a Handler receives the chosen index as a
 * message. The wheel position carries over between shows, since only the constructor sets it to
 * zero.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.wheel.WheelView;

import java.util.List;

public class WheelPickerPopup extends PopupWindow implements View.OnClickListener {

    private WheelView wheel;
    private String[] options;
    private Button submitButton;
    private Button cancelButton;
    private TextView anchorView;
    private ViewFlipper flipper;
    private Context context;
    private View contentView;
    private Handler callback;

    public WheelPickerPopup(Activity context, List<String> targetList) {
        // The list is copied into an array once, so later changes to the list do not reach the
        // popup.
        this(context, targetList.toArray(new String[targetList.size()]));
    }

    public WheelPickerPopup(Activity anchor, String[] options) {
        super(anchor);
        this.context = anchor;
        this.options = options;
        // The layout is inflated once in the constructor and reused for every show.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_one_wheel, null);
        customizePopup();
    }

    private void customizePopup() {
        flipper = new ViewFlipper(context);
        // The flipper wraps the single content view, so flipping keeps showing that same view.
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel = contentView.findViewById(R.id.gender);
        wheel.setAdapter(new ArrayWheelAdapter(context, options));
        wheel.setCurrentItem(0);
        flipper.addView(contentView);
        // 100 * 60 * 1000 = 6,000,000 ms, which is 100 minutes between flips.
        flipper.setFlipInterval(100 * 60 * 1000);
        setContentView(flipper);
        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT, which
        // give full width and a height that fits the content.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        // ColorDrawable(0) is fully transparent, so only the content view's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        update();
        submitButton = contentView.findViewById(R.id.submit);
        cancelButton = contentView.findViewById(R.id.cancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The parent must be a TextView, or this cast throws ClassCastException. It becomes the
        // target that submit writes into.
        anchorView = (TextView) parent;
        flipper.startFlipping();
        selectOption(parent);
    }

    /**
     * Stores the Handler but leaves anchorView as it is, so a popup shown earlier through
     * showAtLocation still writes to that TextView on submit instead of sending a message.
     */
    public void showAtLocationWithCallback(View parent, int gravity, int x, int y, Handler callback) {
        super.showAtLocation(parent, gravity, x, y);
        this.callback = callback;
        flipper.startFlipping();
        selectOption(parent);
    }

    private void selectOption(View parent) {
        // Example: with options ["A", "B", "C"] and parent text "B", the wheel moves to index 1.
        // Text that matches no option leaves the wheel where it was.
        if (parent instanceof TextView) {
            TextView option = (TextView) parent;
            String selectedItem = option.getText().toString();
            if (StringUtils.isEmpty(selectedItem)) {
                return; // default is zero until user choose the value
            } else {
                for (int i = 0; i < options.length; i++) {
                    if (options[i].equals(selectedItem)) {
                        wheel.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The anchor takes priority. The Handler gets message what 1, with arg1 set to the
                // wheel index, only when no anchor is set.
                if (anchorView != null) {
                    anchorView.setText(options[wheel.getCurrentItem()]);
                } else if (callback != null) {// Handler callback
                    Message m = callback.obtainMessage(1, wheel.getCurrentItem(), 0);
                    callback.sendMessage(m);
                }
            // Submit has no break and falls through, so it also dismisses the popup and, with a
            // Handler, sends what 0 right after the what 1 message. A plain cancel sends only what
            // 0.
            case R.id.cancel:
                dismiss();
                if (callback != null) {
                    callback.sendEmptyMessage(0);
                }
                break;
        }
    }

}
