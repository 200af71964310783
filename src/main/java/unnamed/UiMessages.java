/*
 * Shows and hides a single loading dialog and wraps Toast calls. showLoading replaces any dialog
 * still tracked in the static dialogs list and remembers the new dialog's image and text views.
 * setProgressInfo updates that text, and dismissLoading closes and forgets all tracked dialogs.
 * Cancelling the dialog cancels all HttpHelper requests through LoadingCancelListener. Every
 * method catches its exceptions, so display failures are only logged or dropped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import java.util.ArrayList;

/**
 * ui信息
 */
public class UiMessages {
    /**
     * Holds each dialog shown since the last dismissLoading; because showLoading dismisses first,
     * it holds at most one entry after showLoading returns.
     */
    private static ArrayList<Dialog> dialogs = new ArrayList<Dialog>();
    /**
     * Point at the views of the most recent dialog and are not cleared by dismissLoading.
     */
    private static ImageView progressImage;
    private static TextView progressText;
    static final String TAG = UiMessages.class.getSimpleName();

    /**
     * 设置进度提示信息：只在加载提示框正在显示时有效。
     *
     * @param progressInfo 提示信息内容。
     */
    public static void setProgressInfo(String progressInfo) {
        // Only changes text that is already visible, so text the layout hides stays hidden.
        if (progressText != null
                && progressText.getVisibility() == View.VISIBLE) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(progressInfo);
        }
    }

    /**
     * 显示一个加载提示框。
     */
    public static void showLoading(Context context, String title, String message) {
        try {
            if (dialogs.size() > 0) {
                dismissLoading();
            }

            if (context == null) {
                // A null context falls back to the application context.
                context = MyApplication.getInstance().getApplicationContext();
            }
            Dialog loadingDialog = new Dialog(context, R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.view_loding);
            loadingDialog
                    .setOnCancelListener(new LoadingCancelListener());
            // Touching outside does not close the dialog; cancelling it some other way still
            // triggers LoadingCancelListener.
            loadingDialog.setCanceledOnTouchOutside(false);
            dialogs.add(loadingDialog);

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.loding_animation);
            progressImage = (ImageView) loadingDialog.findViewById(R.id.image_loding_animation);
            progressImage.startAnimation(animation);
            progressText = (TextView) loadingDialog
                    .findViewById(R.id.txt_progress_info);
            loadingDialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * 隐藏加载提示框。
     */
    public static void dismissLoading() {
        // Errors from single dialogs are ignored so the rest are still dismissed and the list is
        // cleared every time.
        for (Dialog d : dialogs) {
            try {
                if (d.isShowing()) {
                    d.dismiss();
                }
            } catch (Exception e) {
                //do nothing
            }
        }
        dialogs.clear();
    }

    /**
     * 显示短时间长度toast消息。
     *
     * @param context 上下文对象。
     * @param text    显示的内容。
     */
    public static void showShortToast(Context context, String text) {
        // Toast failures, such as a null context, are swallowed here and in the other toast
        // methods.
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 显示短时间长度toast消息。
     *
     * @param context    上下文对象。
     * @param resourceId 显示的消息资源id。
     */
    public static void showShortToast(Context context, int resourceId) {
        try {
            Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 显示长时间长度toast消息。
     *
     * @param context 上下文对象。
     * @param text    显示的内容。
     */
    public static void showLongToast(Context context, String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 显示长时间长度toast消息。
     *
     * @param context    上下文对象。
     * @param resourceId 显示的消息资源id。
     */
    public static void showLongToast(Context context, int resourceId) {
        try {
            Toast.makeText(context, resourceId, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            //do nothing
        }
    }
}
