/*
 * TextView that carries a second string, bm, next to its displayed text; setTextAndBm stores both
 * at once, and getBm returns whatever was last stored, which the view itself neither draws nor
 * reads.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    private String bm;

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public void setTextAndBm(String name, String bm) {
        setText(name);
        setBm(bm);
    }

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
