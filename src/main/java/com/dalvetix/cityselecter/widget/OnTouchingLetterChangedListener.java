/*
 * Callback that receives the letter a side index strip is touched on.
 */
package com.dalvetix.cityselecter.widget;

public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String s);
}
