/*
 * Carries the result of handling one image: two file paths, two boolean flags and a Bitmap. The
 * constructor supplies all five at once, and setters can still replace each one afterwards.
 */
package cn.lanrinix.kx.mychannel.bean;

import android.graphics.Bitmap;

public class ProcessKtRes {
    private boolean bigImageFlag;
    private String originalImagePath;
    private String ktPath;
    private boolean isRotation;
    /**
     * Keeps the same Bitmap reference the constructor or setBitmap received; no copy is made here.
     */
    private Bitmap bitmap;

    /**
     * Parameter order is original path, ktPath, bigImageFlag, isRotation, bitmap, which differs
     * from the field order. The two booleans sit side by side, so swapping them still compiles but
     * quietly flips both flags.
     */
    public ProcessKtRes(String originalImagePath, String ktPath, boolean bigImageFlag, boolean isRotation, Bitmap bitmap) {
        this.bigImageFlag = bigImageFlag;
        this.originalImagePath = originalImagePath;
        this.ktPath = ktPath;
        this.isRotation = isRotation;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getKtPath() {
        return ktPath;
    }

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public boolean isBigImageFlag() {
        return bigImageFlag;
    }

    public boolean isRotation() {
        return isRotation;
    }

    public void setBigImageFlag(boolean bigImageFlag) {
        this.bigImageFlag = bigImageFlag;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setKtPath(String ktPath) {
        this.ktPath = ktPath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }

    public void setRotation(boolean rotation) {
        isRotation = rotation;
    }
}
