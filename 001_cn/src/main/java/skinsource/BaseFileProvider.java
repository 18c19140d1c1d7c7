/*
 * Subclasses supply a type and build a file path from a name; the public getSkinFilePath only
 * forwards to the protected getFilePath.
 */
package skinsource;

import android.content.Context;

/**
 * 皮肤文件来源：按类型（getType）注册到皮肤管理器，由文件名给出皮肤文件的完整路径
 */
public abstract class BaseFileProvider {

    public abstract int getType();

    protected abstract String getFilePath(Context context, String fileName);

    public String getSkinFilePath(Context context, String fileName) {
        return getFilePath(context, fileName);
    }
}
