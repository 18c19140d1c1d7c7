package app.skin;

import k.g_2;

/**
 * 素材来源接口
 * */
public interface SkinAttrsSource {
    /**获取默认皮肤属性*/
    g_2<String, Integer> getDefaultSkinAttrs();
}
