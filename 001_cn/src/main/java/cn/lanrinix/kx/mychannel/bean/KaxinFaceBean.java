/*
 * Describes one detected face by its index and its left, top, width and height within the source
 * image. There are only getters, and each int field reads as 0 if it was never filled.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 卡信图片里识别出的一张人脸：在原图中的位置和序号
 */
public class KaxinFaceBean {
    private int pos; // 人脸序号
    private int left; // 左边距
    private int top; // 上边距
    private int width; // 宽
    private int height; // 高

    public int getPos() {
        return pos;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
