/*
 * Draws a strip of 27 index characters, the letters A to Z and then #, each in an equal slice of
 * the view's height, and turns a touch position into one of them. While a finger is down or
 * moving, the touched character is shown in the attached TextView and passed to the listener.
 * Lifting or cancelling hides the TextView again. onTouchEvent uses both the TextView and the
 * listener directly, so setTextView and setOnTouchingLetterChangedListener must both be called
 * before the first touch.
 */
package com.dalvetix.cityselecter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A to Z and # strip beside the city list. Touching a letter shows it in the dialog TextView
 * and tells the listener.
 */
public class SideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff616161);
        // Twelve scaled pixels, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The baseline of row i sits at the bottom of its slice: on a 540-pixel view each slice is
        // 20 pixels, so A is drawn at y 20 and # at y 540.
        float height = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            String letter = String.valueOf(LETTERS.charAt(i));
            canvas.drawText(letter, (getWidth() - paint.measureText(letter)) / 2, height * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at y 100 on a 540-pixel view gives 100 / 540 * 27 = 5, the letter F. A touch
        // below the bottom gives 27 or more, and one far enough above the top gives a negative
        // index; the range check ignores both.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            textView.setVisibility(View.INVISIBLE);
        } else if (index >= 0 && index < LETTERS.length()) {
            String letter = String.valueOf(LETTERS.charAt(index));
            textView.setText(letter);
            textView.setVisibility(View.VISIBLE);
            listener.onTouchingLetterChanged(letter);
        }
        // Returning true for every event, ACTION_DOWN included, keeps the move and up events of
        // the gesture coming to the strip.
        return true;
    }
}
