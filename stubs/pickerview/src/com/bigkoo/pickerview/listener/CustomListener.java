package com.bigkoo.pickerview.listener;

/**
 * Stand-in for Android-PickerView's CustomListener (the library is not served): the listener a
 * picker's options hold for a custom layout. The app's copy of PickerOptions only keeps it in a
 * field and calls nothing on it, so it has no members.
 */
public interface CustomListener {
}
