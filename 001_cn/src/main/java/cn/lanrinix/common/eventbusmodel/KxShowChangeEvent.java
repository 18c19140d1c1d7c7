/*
 * Parses a JSON array of display-mode codes once, in the constructor, into the mode to switch to
 * and whether to show the toggle icon.
 */
package cn.lanrinix.common.eventbusmodel;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 卡信列表显示方式的设置变化。value 是所选方式代码的 JSON 数组：只选一种时按它切换列表，
 * 选了多种时显示切换图标，由用户自己切换。
 */
public class KxShowChangeEvent {
    private String showValue = "";
    private boolean showToggleIcon;

    public KxShowChangeEvent(String value) {
        try {
            JSONArray codes = new JSONArray(value);
            // Example: ["a"] sets showValue to a with no icon; ["a","b"] leaves showValue empty
            // and shows the icon; [] gives neither.
            if (codes.length() == 1) {
                showValue = codes.getString(0);
            }
            showToggleIcon = codes.length() > 1;
        } catch (JSONException | NullPointerException e) {
            // Null or malformed input falls back to no icon and the empty default showValue.
            showToggleIcon = false;
        }
    }

    public String getShowValue() {
        return showValue;
    }

    public boolean isShowToggleIcon() {
        return showToggleIcon;
    }
}
