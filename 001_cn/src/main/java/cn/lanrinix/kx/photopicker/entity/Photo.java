/*
 * Immutable holder: the constructor sets the id and path once, and they are only read after that.
 */
package cn.lanrinix.kx.photopicker.entity;

/**
 * 一张照片：媒体库中的编号和文件路径
 */
public class Photo {

    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
