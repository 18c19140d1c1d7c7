package com.contrarywind.adapter;

/**
 * Small replacement for WheelView's adapter (not served): the items a WheelView shows.
 */
public interface WheelAdapter<T> {
    int getCount();

    T getItem(int index);
}
