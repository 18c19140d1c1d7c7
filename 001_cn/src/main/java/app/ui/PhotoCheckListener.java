/*
 * Callback for checking a Photo; returns a boolean answer.
 */
package app.ui;

import cn.lanrinix.kx.photopicker.entity.Photo;

public interface PhotoCheckListener {
    public boolean onPhotoCheck(int index, Photo photo, int position);
}
