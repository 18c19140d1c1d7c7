package app.skin;

import androidx.collection.ArrayMap;

/**
 * 素材来源接口
 * */
public interface SkinAttrsSource {
    /**获取默认皮肤属性*/
    ArrayMap<String, Integer> getDefaultSkinAttrs();
}
