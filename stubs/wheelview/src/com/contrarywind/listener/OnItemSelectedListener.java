package com.contrarywind.listener;

/**
 * Small replacement for WheelView's listener (not served): told the index the wheel stops on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
