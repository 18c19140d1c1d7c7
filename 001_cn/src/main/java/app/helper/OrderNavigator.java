/*
 * Opens the order-detail and Kaxin payment screens for a result from whichever kind of screen
 * calls it. toActivity supplies the Context needed to build each Intent, and
 * startActivityForResultCompat then calls the startActivityForResult of the caller's own type, so
 * a fragment caller gets the result in its own onActivityResult. A receiver that is neither an
 * Activity nor a fragment yields a null Activity from toActivity, and startActivityForResultCompat
 * starts nothing for it.
 */
package app.helper;

import android.app.Activity;
import android.content.Intent;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderInfoActivity;
import cn.lanrinix.kx.zlty.model.Order;

/**
 * Receivers are passed as {@link Object} so this works from both {@code android.app.Activity}
 * and fragment call sites.
 */
public class OrderNavigator {

    /**
     * Resolve an {@link Activity} from an Activity, AndroidX Fragment, or android.app.Fragment.
     */
    private static Activity toActivity(Object o) {
        if (o instanceof Activity) {
            return (Activity) o;
        }
        if (o instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) o).getActivity();
        }
        if (o instanceof android.app.Fragment) {
            return ((android.app.Fragment) o).getActivity();
        }
        // Also reached by any unsupported type; a detached fragment gives null through getActivity
        // as well.
        return null;
    }

    /**
     * Starts the intent for a result from an Activity, AndroidX Fragment, or android.app.Fragment.
     */
    @SuppressWarnings("deprecation")
    private static void startActivityForResultCompat(Object from, Intent intent,
                            int requestCode) {
        // Each branch uses the receiver's own method so that the result returns to that receiver
        // with the same requestCode.
        if (from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else if (from instanceof androidx.fragment.app.Fragment) {
            ((androidx.fragment.app.Fragment) from).startActivityForResult(intent, requestCode);
        } else if (from instanceof android.app.Fragment) {
            ((android.app.Fragment) from).startActivityForResult(intent, requestCode);
        }
    }

    public static void openOrderInfo(Object from, Order mo,
                                     String title, int requestCode, int type) {
        // 打开订单信息
        CustomApplication.baseUrl = "";
        // CustomApplication.baseUrl has just been reset to "" before the order screen opens.
        Intent intent = new Intent(toActivity(from), MyOrderInfoActivity.class);
        // The order object, display type and title travel as the "orderMx", "type" and "title"
        // extras.
        intent.putExtra("orderMx", mo);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivityForResultCompat(from, intent, requestCode);
    }

    public static void openKaxinPay(Object from, String orderId,
                                    String total, int requestCode) {
        // The payment intent comes from KaxinPayModeActivity.newIntent with the order id, the
        // total and the fixed value "2".
        Intent intent = KaxinPayModeActivity.newIntent(toActivity(from), orderId, total, "2");
        startActivityForResultCompat(from, intent, requestCode);
    }
}
