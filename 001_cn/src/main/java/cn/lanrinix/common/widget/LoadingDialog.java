/*
 * Wraps a Dialog that shows a message beside an animated loading indicator. The dialog is created
 * on the first show and reused after that. The dismissCallbackEnabled flag separates closing
 * through dismissDialog, which stays silent, from any other dismissal of a shown dialog, which
 * calls the registered callback.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog {

    private  Context context;
    /**
     * Optional; while null, dismissals are not reported.
     */
    public LoadingDialogCallback dismissListener;
    private  Dialog dialog;

    private String message;


    /**
     * show sets this and dismissDialog clears it just before dismissing, so the dismiss listener
     * can tell the two cases apart.
     */
    private boolean dismissCallbackEnabled = false;

    /**
     * 对话框关闭的回调
     */
    public interface LoadingDialogCallback{
        void onDismissed();
    }


    public LoadingDialog(Context context,String message){

        this.context = context;
        this.message = message;

    }

    private void showDialog() {
        // Built on the first show only; later calls to show reuse this dialog and its message.
        dialog = new Dialog(context, R.style.dialog_transcut);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_process_data_loading, null);
        TextView loadMessage = view.findViewById(R.id.text_message);
        loadMessage.setText(this.message);
        AVLoadingIndicatorView loadingIndicatorView = view.findViewById(R.id.avi);
        loadingIndicatorView.smoothToShow();

        dialog.setContentView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 对话框关闭时，仅在回调启用（未经 dismissDialog 主动关闭）时通知外部
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(dismissListener != null && dismissCallbackEnabled){
                    dismissListener.onDismissed();
                }
            }
        });


    }


    public void dismissDialog(){
        if(dialog!=null){
            dismissCallbackEnabled = false;
            dialog.dismiss();
        }
    }


    /**
     * 设置对话框是否可取消
     * @param cancelableDialog
     */
    public void setCancelableDialog(boolean cancelableDialog) {
        // Before the first show there is no dialog, so this call has no effect.
        if(dialog != null){
            dialog.setCancelable(cancelableDialog);
        }
    }

    /**
     * 对外提供显示进度条
     */
    public void show(){
        // Set again on every show, so a later dismissal by other means is reported.
        dismissCallbackEnabled = true;
        if(dialog != null){
            dialog.show();
        }else{
            showDialog();
        }
    }

    /**
     * 设置对话框关闭回调
     * @param dismissListener
     */
    public void setDismissListener(LoadingDialogCallback dismissListener) {
        this.dismissListener = dismissListener;
    }
}
