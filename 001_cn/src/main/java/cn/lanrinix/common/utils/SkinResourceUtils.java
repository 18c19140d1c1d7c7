/*
 * Reads skin-dependent colours and drawables by resource id through ResourceHelper, with a named
 * shortcut for each skin resource. It also builds a skin package's file name from a SkinBean.
 */
package cn.lanrinix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.lanrinix.common.R;
import cn.lanrinix.kx.zlty.model.SkinBean;

import resources.ResourceHelper;

public class SkinResourceUtils {
    public static int getColor(Context context, int id) {
        return ResourceHelper.getColor(context, id);
    }

    public static int getPrimaryColor(Context context) {
        return getColor(context, R.color.skin_primary_color);
    }

    public static Drawable getDrawable(Context context, int id) {
        // Only the drawable lookup guards against a null context, returning null; the colour
        // lookups pass the context straight to ResourceHelper.
        if(context==null) return null;
        return ResourceHelper.getDrawable(context, id);
    }

    public static String getSkinFileName(SkinBean skinBean) {
        // Joins two SkinBean fields with an underscore and appends ".skin".
        return skinBean.getOcPfpzbm() + "_" + skinBean.getnBbh() + ".skin";
    }

    public static Drawable getDrawableIconA(Context context) {
        return getDrawable(context, R.drawable.skin_icon_a);
    }

    public static int getColorB(Context context) {
        return getColor(context, R.color.skin_color_b);
    }

    public static Drawable getDrawableIconB(Context context) {
        return getDrawable(context, R.drawable.skin_icon_b);
    }

    public static Drawable getDrawableIconC(Context context) {
        return getDrawable(context, R.drawable.skin_icon_c);
    }

    public static int getColorC(Context context) {
        return getColor(context, R.color.skin_color_C);
    }

    public static int getColorD(Context context) {
        return getColor(context, R.color.skin_color_D);
    }

    public static int getColorE(Context context) {
        return getColor(context, R.color.skin_color_E);
    }

    public static int getColorF(Context context) {
        return getColor(context, R.color.skin_color_F);
    }
}
