/*
 * Builds one-off menu dialogs from a shared layout with a title and up to five tappable rows. From
 * the second row on, any row whose label is null or empty is hidden. Each wired row gets a click
 * handler that dismisses the dialog and then calls the matching MenuListener method. The shorter
 * entry points pass null labels down to the five-row builders, so a one-row or three-row menu is
 * the same layout with the other rows collapsed. The payment variant differs in dialog style and
 * hides the first row when a payment hint is given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

public class MenuDialog {

    /**
     * There is one callback per row position; MenuListenerAdapter lets callers override only the
     * rows they use.
     */
    public interface MenuListener {

        void onFirstItemSelected();

        void onSecondItemSelected();

        void onThirdItemSelected();

        void onFourthItemSelected();

        void onFifthItemSelected();

    }

    /**
     * The call chain is showMenu, then showThreeItemMenu, then showFiveItemMenu, with rows 2 to 5
     * null. Example: showMenu(ctx, "Title", "Delete", l) shows only row 1, and tapping it closes
     * the dialog and calls l.onFirstItemSelected().
     */
    public static void showMenu(Context context, String title, String first, MenuListener listener) {
        showThreeItemMenu(context, title, first, null, null, listener);
    }

    /**
     * Passes null for the fourth and fifth labels, so those rows are collapsed.
     */
    public static void showThreeItemMenu(Context context, String title, String first, String second, String third, MenuListener listener) {
        showFiveItemMenu(context, title, first, second, third, null, null, listener);
    }

    /**
     * Same as showThreeItemMenu but goes through the payment builder, with rows 4 and 5 null.
     */
    public static void showPaymentMenu(Context context, String title, String first, String second, String third, MenuListener listener, String payHint, TemplateSaveLongClickListener.ResultCallback callback) {
        showFiveItemPaymentMenu(context, title, first, second, third, null, null, listener, payHint, callback);
    }

    public static void showFiveItemPaymentMenu(Context context, String title, String first, String second, String third, String fourth, String fifth, MenuListener listener, String payHint, TemplateSaveLongClickListener.ResultCallback callback) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_menu_select, null);
        // Uses the officeDialog style, whereas showFiveItemMenu uses officeDialogMenuSelect; both
        // dialogs can be cancelled with the back key.
        Dialog dialog = new Dialog(context, R.style.officeDialog);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        TextView titleView = view.findViewById(R.id.dialog_menu_title_text);
        LinearLayout firstLayout = view.findViewById(R.id.dialog_menu_itme1);
        TextView firstView = view.findViewById(R.id.dialog_menu_itme1_text);
        LinearLayout secondLayout = view.findViewById(R.id.dialog_menu_itme2);
        TextView secondView = view.findViewById(R.id.dialog_menu_itme2_text);
        LinearLayout thirdLayout = view.findViewById(R.id.dialog_menu_itme3);
        TextView thirdView = view.findViewById(R.id.dialog_menu_itme3_text);
        LinearLayout fourthLayout = view.findViewById(R.id.dialog_menu_itme4);
        TextView fourthView = view.findViewById(R.id.dialog_menu_itme4_text);
        LinearLayout fifthLayout = view.findViewById(R.id.dialog_menu_itme5);
        TextView fifthView = view.findViewById(R.id.dialog_menu_itme5_text);

        titleView.setText(title);

        // A non-empty hint collapses row 1 whatever the first label is. It also clears the static
        // HttpHelper.showLoading flag, which nothing in this method sets back.
        if (!TextUtils.isEmpty(payHint)) {
            firstLayout.setVisibility(View.GONE);
            HttpHelper.showLoading = false;
        } else {
            firstView.setText(first);
        }

        // The handler is attached even when row 1 is collapsed, but a GONE view takes no taps, so
        // it only matters when the row is visible.
        firstLayout.setOnClickListener(new FirstItemClickListener(dialog, listener));

        // TextUtils.isEmpty treats null and "" alike, so either value collapses the row and leaves
        // it without a click handler.
        if (TextUtils.isEmpty(second)) {
            secondLayout.setVisibility(View.GONE);
        } else {
            secondLayout.setVisibility(View.VISIBLE);
            secondView.setText(second);
            secondLayout.setOnClickListener(new SecondItemClickListener(dialog, listener));
        }

        if (TextUtils.isEmpty(third)) {
            thirdLayout.setVisibility(View.GONE);
        } else {
            thirdLayout.setVisibility(View.VISIBLE);
            thirdView.setText(third);
            thirdLayout.setOnClickListener(new ThirdItemClickListener(dialog, listener));
        }

        if (TextUtils.isEmpty(fourth)) {
            fourthLayout.setVisibility(View.GONE);
        } else {
            fourthLayout.setVisibility(View.VISIBLE);
            fourthView.setText(fourth);
            fourthLayout.setOnClickListener(new FourthItemClickListener(dialog, listener));
        }

        if (TextUtils.isEmpty(fifth)) {
            fifthLayout.setVisibility(View.GONE);
        } else {
            fifthLayout.setVisibility(View.VISIBLE);
            fifthView.setText(fifth);
            fifthLayout.setOnClickListener(new FifthItemClickListener(dialog, listener));
        }

        // The dialog is shown only after every row is labelled and wired.
        dialog.show();
    }

    /**
     * Unlike the payment builder, this method never hides row 1, so a null or empty first label
     * gives a blank row that can still be tapped.
     */
    public static void showFiveItemMenu(Context context, String title, String first, String second, String third, String fourth, String fifth, MenuListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_menu_select, null);
        Dialog dialog = new Dialog(context, R.style.officeDialogMenuSelect);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        TextView titleView = view.findViewById(R.id.dialog_menu_title_text);
        LinearLayout firstLayout = view.findViewById(R.id.dialog_menu_itme1);
        TextView firstView = view.findViewById(R.id.dialog_menu_itme1_text);
        LinearLayout secondLayout = view.findViewById(R.id.dialog_menu_itme2);
        TextView secondView = view.findViewById(R.id.dialog_menu_itme2_text);
        LinearLayout thirdLayout = view.findViewById(R.id.dialog_menu_itme3);
        TextView thirdView = view.findViewById(R.id.dialog_menu_itme3_text);
        LinearLayout fourthLayout = view.findViewById(R.id.dialog_menu_itme4);
        TextView fourthView = view.findViewById(R.id.dialog_menu_itme4_text);
        LinearLayout fifthLayout = view.findViewById(R.id.dialog_menu_itme5);
        TextView fifthView = view.findViewById(R.id.dialog_menu_itme5_text);

        titleView.setText(title);

        firstView.setText(first);
        // This builder uses the Simple listener classes, which behave the same as the payment
        // ones: they dismiss the dialog, then notify the listener if it is non-null.
        firstLayout.setOnClickListener(new FirstSimpleItemClickListener(dialog, listener));

        if (TextUtils.isEmpty(second)) {
            secondLayout.setVisibility(View.GONE);
        } else {
            secondLayout.setVisibility(View.VISIBLE);
            secondView.setText(second);
            secondLayout.setOnClickListener(new SecondSimpleItemClickListener(dialog, listener));
        }

        if (TextUtils.isEmpty(third)) {
            thirdLayout.setVisibility(View.GONE);
        } else {
            thirdLayout.setVisibility(View.VISIBLE);
            thirdView.setText(third);
            thirdLayout.setOnClickListener(new ThirdSimpleItemClickListener(dialog, listener));
        }

        if (TextUtils.isEmpty(fourth)) {
            fourthLayout.setVisibility(View.GONE);
        } else {
            fourthLayout.setVisibility(View.VISIBLE);
            fourthView.setText(fourth);
            fourthLayout.setOnClickListener(new FourthSimpleItemClickListener(dialog, listener));
        }

        if (TextUtils.isEmpty(fifth)) {
            fifthLayout.setVisibility(View.GONE);
        } else {
            fifthLayout.setVisibility(View.VISIBLE);
            fifthView.setText(fifth);
            fifthLayout.setOnClickListener(new FifthSimpleItemClickListener(dialog, listener));
        }

        dialog.show();
    }

    /**
     * Every callback here is a no-op.
     */
    public static class MenuListenerAdapter implements MenuListener {
        @Override
        public void onFirstItemSelected() {
        }

        @Override
        public void onSecondItemSelected() {

        }

        @Override
        public void onThirdItemSelected() {

        }

        @Override
        public void onFourthItemSelected() {

        }

        @Override
        public void onFifthItemSelected() {

        }

    }

}
