/*
 * Collects skin attribute values by name through addDefaultSkinAttr and returns the live map
 * itself, so later additions show through, and a repeated name overwrites the earlier value.
 */
package app.skin;

import androidx.collection.ArrayMap;

public class DefaultSkinAttrs implements SkinAttrsSource {
    private ArrayMap<String, Integer> skinAttrs = new ArrayMap<String, Integer>();

    public DefaultSkinAttrs() {
    }

    public void addDefaultSkinAttr(String attrName, int attrValue) {
        skinAttrs.put(attrName, attrValue);
    }

    @Override
    public ArrayMap<String, Integer> getDefaultSkinAttrs() {
        return skinAttrs;
    }
}
