/*
 * Tells the skin loader where skin files live by resolving a file name inside the app's skin
 * directory to an absolute path, under type Integer.MAX_VALUE.
 */
package app.common;

import android.content.Context;

import skinsource.BaseFileProvider;

import cn.lanrinix.common.utils.FileUtils;

import java.io.File;

/**
 * 皮肤文件提供者
 */
public class SkinFileProvider extends BaseFileProvider {
    @Override
    public int getType() {
        // The same value that SkinUpdater.loadSkinFile passes as the last argument of
        // loadResource.
        return Integer.MAX_VALUE;
    }

    @Override
    protected String getFilePath(Context context, String fileName) {
        String skinDirectory = FileUtils.getSkinDirectory(context);
        File skinFile = new File(skinDirectory, fileName);
        return skinFile.getAbsolutePath();
    }
}
