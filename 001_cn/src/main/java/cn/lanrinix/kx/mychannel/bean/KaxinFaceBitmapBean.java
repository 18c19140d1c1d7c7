/*
 * Pairs a Bitmap with an int position.
 */
package cn.lanrinix.kx.mychannel.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class KaxinFaceBitmapBean implements Serializable{
    private Bitmap bitmap;
    private int pos;

    /**
     * Leaves bitmap null and pos 0; use the setters to fill them.
     */
    public KaxinFaceBitmapBean() {
    }

    public KaxinFaceBitmapBean(Bitmap bitmap, int pos) {
        this.bitmap = bitmap;
        this.pos = pos;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPos() {
        return pos;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
