/*
 * Adds only constructors that pass straight to UserInfoHelper's constructors.
 */
package cn.lanrinix.common.utils;

import android.content.Context;

/**
 * 当前用户信息的本地存储，同 UserInfoHelper（同一份存储）。
 */
public class UserCache extends UserInfoHelper {

    public UserCache() {
        super();
    }

    public UserCache(Context context) {
        super(context);
    }
}
