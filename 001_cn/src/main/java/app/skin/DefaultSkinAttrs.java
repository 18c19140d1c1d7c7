package app.skin;

import k.g_2;

public class DefaultSkinAttrs implements SkinAttrsSource {
    private g_2<String, Integer> skinAttrs = new g_2<String, Integer>();

    public DefaultSkinAttrs() {
    }

    public void addDefaultSkinAttr(String attrName, int attrValue) {
        skinAttrs.put(attrName, attrValue);
    }

    @Override
    public g_2<String, Integer> getDefaultSkinAttrs() {
        // Returns the field itself, so later additions reach callers already holding it.
        return skinAttrs;
    }
}
