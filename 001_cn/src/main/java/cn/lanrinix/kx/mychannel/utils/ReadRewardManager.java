/*
 * Drives a reward question flow around CountDownHelper, with this class as its listener. start()
 * stops any running countdown, stores the question JSON and restarts the countdown with the given
 * seconds; onComplete then picks the path. Answers go through the DismissListener's onAnswer,
 * whether they are a tapped option letter or an empty string. The reply text lands in the dialog's
 * result view when question JSON is set, or in a toast otherwise. Closing the question dialog
 * reports onDismiss to the same listener.
 */
package cn.lanrinix.kx.mychannel.utils;

import cn.lanrinix.kx.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.listener.DismissListener;
import cn.lanrinix.common.utils.CountDownHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.ChannelQuestionRes;

import app.helper.UiUtils;

import java.util.Objects;

import app.callback.ResponseCallback;

/**
 * 计时结束后：有题目时弹出答题框，否则直接提交空答案
 */
public class ReadRewardManager implements CountDownListener {
    private Context context;
    private DismissListener listener;

    private CountDownHelper rewardRequester;
    private ViewHolder viewHolder;
    private Dialog dialog;
    /**
     * Holds question JSON: showQuestionDialog parses it, and whether it is empty decides both the
     * onComplete path and where submitAnswer shows the reply.
     */
    private String questionCode;

    public ReadRewardManager(Context context, DismissListener listener) {
        this.context = context;
        this.listener = listener;
        rewardRequester = new CountDownHelper(this);
    }

    /**
     * Does nothing when no listener is set. The success value is cast to String, so onAnswer must
     * deliver text; errors are not shown.
     */
    private void submitAnswer(String optionId) {
        DismissListener l = listener;
        if (l != null) {
            l.onAnswer(optionId, new ResponseCallback() {
                @Override
                public <T> void onSuccess(T t) {
                    if (!TextUtils.isEmpty(questionCode)) {
                        viewHolder.tvQuestionResult.setText((String) t);
                    } else {
                        ToastUtils.showToast((String) t);
                    }
                }

                @Override
                public void onError2(String code, String message) {
                }
            });
        }
    }

    /**
     * Called before each submit so only the first tapped option is sent; the buttons stay disabled
     * for the rest of this dialog.
     */
    private void disableOptions() {
        viewHolder.rbtQuestionA.setEnabled(false);
        viewHolder.rbtQuestionB.setEnabled(false);
        viewHolder.rbtQuestionC.setEnabled(false);
        viewHolder.rbtQuestionD.setEnabled(false);
    }

    class ViewHolder {
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.tv_question_result)
        TextView tvQuestionResult;
        @BindView(R.id.rbt_question_a)
        RadioButton rbtQuestionA;
        @BindView(R.id.rbt_question_b)
        RadioButton rbtQuestionB;
        @BindView(R.id.rbt_question_c)
        RadioButton rbtQuestionC;
        @BindView(R.id.rbt_question_d)
        RadioButton rbtQuestionD;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Option taps mark the chosen button with the img_02dd drawable and send its letter, A to
         * D; the close icon dismisses, which triggers the dismiss listener set in
         * showQuestionDialog.
         */
        @OnClick({R.id.iv_close, R.id.rbt_question_a, R.id.rbt_question_b, R.id.rbt_question_c, R.id.rbt_question_d})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rbt_question_a:
                    disableOptions();
                    rbtQuestionA.setButtonDrawable(R.drawable.img_02dd);
                    submitAnswer("A");
                    break;
                case R.id.rbt_question_b:
                    disableOptions();
                    rbtQuestionB.setButtonDrawable(R.drawable.img_02dd);
                    submitAnswer("B");
                    break;
                case R.id.rbt_question_c:
                    disableOptions();
                    rbtQuestionC.setButtonDrawable(R.drawable.img_02dd);
                    submitAnswer("C");
                    break;
                case R.id.rbt_question_d:
                    disableOptions();
                    rbtQuestionD.setButtonDrawable(R.drawable.img_02dd);
                    submitAnswer("D");
                    break;
                case R.id.iv_close:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back and outside touches cannot cancel this dialog, so the close icon is the only way out.
     * Its width is the screen width less the pixels UiUtils.dpToPx returns for 50dp. Options C and
     * D become visible only when their text is non-empty, while A and B are always filled.
     */
    public void showQuestionDialog() {
        final ChannelQuestionRes res = JsonUtils.fromJson(questionCode, ChannelQuestionRes.class);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_question, null);
        dialog = new Dialog(context, R.style.RewardDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(dialog.getWindow()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // 根据屏幕的宽度，定义弹窗的宽度
        params.width = dm.widthPixels - UiUtils.dpToPx(context, 50.0F);
        dialog.getWindow().setAttributes(params);
        dialog.show();

        // The holder is bound after show() but before any option can be tapped, so disableOptions
        // and submitAnswer find viewHolder set.
        viewHolder = new ViewHolder(view);

        viewHolder.tvQuestion.setText(res.getQuestion());
        viewHolder.rbtQuestionA.setText(String.valueOf(" A. " + res.getOptionA()));
        viewHolder.rbtQuestionB.setText(String.valueOf(" B. " + res.getOptionB()));
        if (!TextUtils.isEmpty(res.getOptionC())) {
            viewHolder.rbtQuestionC.setText(String.valueOf(" C. " + res.getOptionC()));
            viewHolder.rbtQuestionC.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(res.getOptionD())) {
            viewHolder.rbtQuestionD.setText(String.valueOf(" D. " + res.getOptionD()));
            viewHolder.rbtQuestionD.setVisibility(View.VISIBLE);
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

    }

    /**
     * An empty second runs a zero-second countdown, so onComplete still follows; a non-numeric
     * value makes Integer.parseInt throw NumberFormatException. The running countdown is stopped
     * before the new question JSON is stored.
     */
    public void start(String second, String questionCode) {
        rewardRequester.stop();
        this.questionCode = questionCode;
        if (!TextUtils.isEmpty(second)) {
            int time = Integer.parseInt(second);
            rewardRequester.setTotalSeconds(time).start();
        } else {
            rewardRequester.setTotalSeconds(0).start();
        }
    }

    @Override
    public void onComplete() {
        if (!TextUtils.isEmpty(questionCode)) {
            this.showQuestionDialog();
        } else {
            // 无题测评
            this.submitAnswer("");
        }
    }

    public void cancelRequest() {
        rewardRequester.release();
    }

    public void resetRequest() {
        this.rewardRequester.stop();
    }

    @Override
    public void onTick(String msg) {
        // Ticks are only logged; nothing on screen shows the countdown.
        Log.e("TAG", "onProgress: " + msg);
    }
}
