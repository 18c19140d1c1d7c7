/*
 * Reads the name from the ResourceLoader singleton on every call, so it follows the latest
 * successful load or init reset.
 */
package skinfile;

import skinloader.ResourceLoader;

/**
 * 当前所用皮肤文件的信息
 */
public class FileInfoHelper {

    private static final FileInfoHelper INSTANCE = new FileInfoHelper();

    public static FileInfoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 当前已加载的皮肤文件名，未加载皮肤时为 ""
     */
    public String getCurrentSkinName() {
        return ResourceLoader.getInstance().getCurrentSkinName();
    }
}
