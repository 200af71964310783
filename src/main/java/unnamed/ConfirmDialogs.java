/*
 * Builds the app's confirm dialogs from layout resources. Each static show method inflates a
 * layout, fills the message and button labels, wires one listener class per button to a
 * ConfirmCallback, and shows the dialog. The cancel label decides whether a cancel button appears.
 * In showConfirm and showBindingConfirm it also decides whether back cancels. The tourist prompt
 * alone uses an instance: its Timer runs CountdownTask each second, the task posts to
 * CountdownHandler, and the handler writes the count into messageView until dismissTouristDialog
 * closes the dialog and stops the timer.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class ConfirmDialogs {

    /**
     * Seconds left on the tourist prompt. CountdownHandler shows this value and then decrements
     * it. It is set to 5 when the countdown starts and when the prompt closes.
     */
    int countdown = 5;
    /**
     * Drives CountdownTask once a second. It is kept so dismissTouristDialog can cancel it.
     */
    Timer countdownTimer;
    /**
     * Countdown label of the tourist layout. It is set in showTouristDialog and written by
     * CountdownHandler.
     */
    TextView messageView;
    /**
     * Set by showTouristDialog. dismissTouristDialog dereferences it, so that method may only run
     * after the prompt was built.
     */
    private Dialog touristDialog;

    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);


    /**
     * Returns the shown dialog so callers such as showMessageDialog can adjust it afterwards. An
     * empty okChecked hides OK. Text width is capped at the screen width minus 50 dp as converted
     * by DensityUtil.dpToPx.
     */
    public static Dialog showConfirm(Context context, CharSequence message, String okChecked, String cancle, final ConfirmCallback callback) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View layout = mInflater.inflate(R.layout.dialog_confirm, null);
        final Dialog dialog = new Dialog(context, R.style.officeDialog);
        dialog.setCancelable(true);


        dialog.setContentView(layout);
        TextView messageView = (TextView) layout
                .findViewById(R.id.dialog_confirm_message);
        Button cancelButton = (Button) layout
                .findViewById(R.id.dialog_confirm_cancel);
        Button okButton = (Button) layout
                .findViewById(R.id.dialog_confirm_ok);
        View split = layout.findViewById(R.id.dialog_confirm_split);

        if (StringUtils.isEmpty(okChecked)) {
            okButton.setVisibility(View.GONE);
        }


        //根据屏幕大小自适应
        messageView.setMaxWidth(context.getResources()
                .getDisplayMetrics().widthPixels - DensityUtil.dpToPx(context, 50.0F));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        messageView.setText(message);
        okButton.setText(okChecked);
        cancelButton.setText(cancle);

        okButton.setOnClickListener(new DialogOkListener(dialog, callback));
        // With a cancel label, both the cancel button and a cancel of the dialog report onCancel.
        // Without one, the cancel button and divider are hidden and the dialog is made
        // non-cancelable, so back does nothing.
        if (!TextUtils.isEmpty(cancle)) {
            cancelButton.setVisibility(View.VISIBLE);
            split.setVisibility(View.VISIBLE);
            cancelButton.setText(cancle);
            cancelButton.setOnClickListener(new DialogCancelClickListener(dialog, callback));
            dialog.setOnCancelListener(new DialogOnCancelListener(dialog, callback));
        } else {
            cancelButton.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        dialog.show();
        return dialog;
    }


    /**
     * Same flow as showConfirm, but with the binding layout and the Binding* listeners. The dialog
     * is not returned, so callers cannot change it after it is shown.
     */
    public static void showBindingConfirm(Context context, String message, String okChecked, String cancle, final ConfirmCallback callback) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View layout = mInflater.inflate(R.layout.dialog_confirm_binding, null);
        final Dialog dialog = new Dialog(context, R.style.officeDialog);
        dialog.setCancelable(true);

        dialog.setContentView(layout);
        TextView messageView = (TextView) layout
                .findViewById(R.id.dialog_confirm_message);
        Button cancelButton = (Button) layout
                .findViewById(R.id.dialog_confirm_cancel);
        Button okButton = (Button) layout
                .findViewById(R.id.dialog_confirm_ok);
        View split = layout.findViewById(R.id.dialog_confirm_split);


        if (StringUtils.isEmpty(okChecked)) {
            okButton.setVisibility(View.GONE);
        }
        //根据屏幕大小自适应
        messageView.setMaxWidth(context.getResources()
                .getDisplayMetrics().widthPixels - DensityUtil.dpToPx(context, 50.0F));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        messageView.setText(message);
        okButton.setText(okChecked);
        cancelButton.setText(cancle);

        okButton.setOnClickListener(new BindingOkListener(dialog, callback));

        if (!TextUtils.isEmpty(cancle)) {
            cancelButton.setVisibility(View.VISIBLE);
            split.setVisibility(View.VISIBLE);
            cancelButton.setText(cancle);

            cancelButton.setOnClickListener(new BindingCancelListener(dialog, callback));

            dialog.setOnCancelListener(new BindingOnCancelListener(dialog, callback));
        } else {
            cancelButton.setVisibility(View.GONE);
            split.setVisibility(View.GONE);

            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * Like showConfirm, but with the title bar made visible and set to title. The dialog stays
     * cancelable even without a cancel label and gets no cancel listener, so back closes it
     * without calling the callback.
     */
    public static void showMenuConfirm(Context context, String title, String message, String okChecked, String cancle, final ConfirmCallback callback) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View layout = mInflater.inflate(R.layout.dialog_confirm, null);
        final Dialog dialog = new Dialog(context, R.style.officeDialog);
        dialog.setCancelable(true);


        dialog.setContentView(layout);
        TextView messageView = (TextView) layout
                .findViewById(R.id.dialog_confirm_message);
        Button cancelButton = (Button) layout
                .findViewById(R.id.dialog_confirm_cancel);
        Button okButton = (Button) layout
                .findViewById(R.id.dialog_confirm_ok);
        View split = layout.findViewById(R.id.dialog_confirm_split);
        LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.view_dialog_menu_title);
        TextView titleView = (TextView) layout.findViewById(R.id.view_dialog_menu_title_text);

        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(title);

        if (StringUtils.isEmpty(okChecked)) {
            okButton.setVisibility(View.GONE);
        }
        //根据屏幕大小自适应
        messageView.setMaxWidth(context.getResources()
                .getDisplayMetrics().widthPixels - DensityUtil.dpToPx(context, 50.0F));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        messageView.setText(message);
        okButton.setText(okChecked);

        okButton.setOnClickListener(new MenuOkListener(dialog, callback));
        if (!TextUtils.isEmpty(cancle)) {
            cancelButton.setVisibility(View.VISIBLE);
            split.setVisibility(View.VISIBLE);
            cancelButton.setText(cancle);
            cancelButton.setOnClickListener(new ShareTitleCancelListener(dialog, callback));
        } else {
            cancelButton.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * 通讯录分享
     */
    public static void showShareConfirm(Context context,
                                        PhoneContact contacts,
                                        String title,
                                        String sContactIDArray,
                                        String chcekTitle,
                                        String cancle,
                                        final ConfirmCallback callback) {

        // Picks the layout: a contact card when contacts is non-null, otherwise a doctor-share
        // prompt when sContactIDArray is non-empty. With neither, layout stays null, nothing is
        // shown, and the callback is never called.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View layout = null;
        if (contacts != null) {
            layout = mInflater.inflate(R.layout.control_share_confirm_dialog, null);


            ImageView contactsItemHaedImageview = (ImageView) layout.findViewById(R.id.contact_item_haedImageview);

            PhotoPicker.display(contactsItemHaedImageview, contacts.getIconUrl());
            TextView contactsItemNamen = (TextView) layout.findViewById(R.id.contact_item_name);
            TextView contactsItemProfession = (TextView) layout.findViewById(R.id.contact_item_profession);
            TextView contactsItemHospital = (TextView) layout.findViewById(R.id.contact_item_hospital);

            // A missing name falls back to the placeholder text. A missing profession or hospital
            // hides that line instead.
            if (TextUtils.isEmpty(contacts.getName())) {
                contactsItemNamen.setText("匿名");
            } else {
                contactsItemNamen.setText(contacts.getName());
            }

            if (TextUtils.isEmpty(contacts.getProfession())) {
                contactsItemProfession.setVisibility(View.GONE);
            } else {
                contactsItemProfession.setText(contacts.getProfession());
            }

            if (TextUtils.isEmpty(contacts.getHospital())) {
                contactsItemHospital.setVisibility(View.GONE);
            } else {
                contactsItemHospital.setText(contacts.getHospital());
            }
        } else if (!TextUtils.isEmpty(sContactIDArray)) {
            layout = mInflater.inflate(R.layout.control_share_doctor_confirmdialog, null);

            // Shortened by StringUtils.ellipsize with limit 18 and a "..." suffix before display.
            String findStrs = StringUtils.ellipsize(sContactIDArray, 18, "...");

            // With a title, the tips line names whose card is sent and the target line shows the
            // shortened list. Without one, the list goes into the tips line and the share-content
            // block is hidden.
            if (!TextUtils.isEmpty(title)) {
                TextView shareconfirmdialog_tips = (TextView) layout.findViewById(R.id.shareconfirmdialog_tips);
                shareconfirmdialog_tips.setText("确定发送" + title + "的名片到:");
                TextView shareconfirmdialog_share_target = (TextView) layout.findViewById(R.id.shareconfirmdialog_share_target);
                shareconfirmdialog_share_target.setText(findStrs);
            } else {
                TextView shareconfirmdialog_tips = (TextView) layout.findViewById(R.id.shareconfirmdialog_tips);
                shareconfirmdialog_tips.setText("确定发送给:" + findStrs);
                LinearLayout shareconfirmdialog_share_content = (LinearLayout) layout.findViewById(R.id.shareconfirmdialog_share_content);
                shareconfirmdialog_share_content.setVisibility(View.GONE);
            }
        }


        // Both layouts must contain dialog_confirm_cancel and dialog_confirm_ok, because the
        // buttons are looked up by those same ids below.
        if (layout != null) {
            final Dialog dialog = new Dialog(context, R.style.officeDialog);
            // No cancel listener is set, so back closes the share dialog without calling the
            // callback.
            dialog.setCancelable(true);

            dialog.setContentView(layout);


            Button cancelButton = (Button) layout
                    .findViewById(R.id.dialog_confirm_cancel);


            Button chcekTextView = (Button) layout
                    .findViewById(R.id.dialog_confirm_ok);


            cancelButton.setText(cancle);
            chcekTextView.setText(chcekTitle);

            cancelButton.setOnClickListener(new ShareContactCancelListener(dialog, callback));
            chcekTextView.setOnClickListener(new ShareDialogOkListener(dialog, callback));
            dialog.show();
        }
    }

    /**
     * A message with one button; cancelable lets back close it without a callback.
     */
    public static void showMessageDialog(Context context, String message, String closeButtonText, boolean cancelable,
            ConfirmCallback callback) {
        // An empty cancel label makes showConfirm hide the cancel button and install no cancel
        // listener. The caller's flag then overrides the non-cancelable setting on the returned
        // dialog.
        showConfirm(context, message, closeButtonText, "", callback).setCancelable(cancelable);
    }

    /**
     * Goes to login as the tourist prompt's OK does.
     */
    public static void goLogin(Context context) {
        // Runs GuestLoginCallback.onConfirm directly, with no dialog shown.
        new GuestLoginCallback(context).onConfirm();
    }

    /**
     * Shows the tourist prompt and returns true only while MyApplication.isTravelPreview() holds.
     * Callers take false as leave to go on. Each call builds its own ConfirmDialogs, so prompts
     * never share countdown state.
     */
    public static boolean showTouristPromptIfNeeded(Context context) {
        boolean isTourist = false;
        if (MyApplication.isTravelPreview()) {
            new ConfirmDialogs().showTouristDialog(context, new GuestLoginCallback(context));
            isTourist = true;
        }
        return isTourist;
    }

    private void showTouristDialog(Context context, final ConfirmCallback callback) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View layout = mInflater.inflate(R.layout.dialog_confirm_tourist, null);
        touristDialog = new Dialog(context, R.style.officeDialog);
        touristDialog.setCancelable(true);
        touristDialog.setContentView(layout);
        messageView = (TextView) layout.findViewById(R.id.dialog_confirm_message);
        Button cancelButton = (Button) layout.findViewById(R.id.dialog_confirm_cancel);
        Button okButton = (Button) layout.findViewById(R.id.dialog_confirm_ok);
        touristDialog.getWindow().setGravity(Gravity.CENTER);
        // Both buttons close through dismissTouristDialog, so the timer stops together with the
        // dialog.
        okButton.setOnClickListener(new TouristOkListener(this, callback));
        cancelButton.setOnClickListener(new TouristCancelListener(this, callback));
        startCountdown();
        // The analytics event is sent through MobclickAgent only when AppConstants.isDebugServer()
        // is false.
        if (!AppConstants.isDebugServer()) {
            MobclickAgent.onEvent(context, "Guest_LoginDialogEvent3");
        }
        touristDialog.show();
    }

    /**
     * Worked example: ticks at 0, 1, 2, 3 and 4 seconds show 5, 4, 3, 2, 1. The tick at 5 seconds
     * finds countdown at 0 and closes the prompt.
     */
    private void startCountdown() {
        countdown = 5;
        CountdownTask task = new CountdownTask(this);
        countdownTimer = new Timer();
        // A delay of 0 and a period of 1000 ms give one tick at once, then one per second until
        // cancel.
        countdownTimer.schedule(task, 0, 1000);
    }

    /**
     * Called by both tourist buttons and by CountdownHandler when the count runs out. The null
     * check covers a timer that was never started.
     */
    final void dismissTouristDialog() {
        touristDialog.dismiss();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdown = 5;
    }

    /**
     * onConfirm comes from OK. onCancel comes from the cancel button or, where a cancel listener
     * is installed, from cancelling the dialog.
     */
    public static interface ConfirmCallback {

        public void onConfirm();

        public void onCancel();
    }

    /**
     * Both methods are no-ops, so callers override only the one they need.
     */
    public static class ConfirmCallbackAdapter implements ConfirmCallback {

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Confirm-only form: OK calls onOkClicked.
     */
    public static abstract class ConfirmDialogListener extends ConfirmCallbackAdapter {

        /**
         * Called for OK. Cancel stays the no-op inherited from the adapter.
         */
        public abstract void onOkClicked();

        @Override
        public void onConfirm() {
            onOkClicked();
        }
    }
}
