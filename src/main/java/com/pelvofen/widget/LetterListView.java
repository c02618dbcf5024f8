/*
 * Draws the 26 letters in equal vertical slots and maps the touch height to a letter index. Each
 * touch goes through onTouchEvent, which updates chosen and the background and then redraws.
 * onDraw colours the chosen letter differently from the rest. The listener fires only when the
 * finger moves to a different letter.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrelor.tjdsrmyy.R;

/**
 * A bar of the letters A to Z, one above the other: the listener hears each letter a finger
 * touches or slides onto. The bar and the letter under the finger change colour while it is down.
 */
public class LetterListView extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnTouchingLetterChangedListener listener;

    /**
     * -1 means no letter is chosen, which is the state between touches.
     */
    private int chosen = -1;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 times scaledDensity gives a 12sp text size, which follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 520 gives a 20px slot for each letter.
        float slot = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == chosen ? R.color.header_background : R.color.text_hint));
            // With a 20px slot and 12px text, the baseline of A sits at 20 - (20 - 12) / 2 = 16,
            // which centres the text in its slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * (i + 1) - (slot - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 130 on a height of 520 gives 6.5, cast to 6, which is G. The cast truncates
        // toward zero, so a point just above the top still maps to A.
        int section = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            // 0 is a fully transparent colour, which clears the pressed background.
            setBackgroundColor(0);
        } else if (section != chosen && section >= 0 && section < LETTERS.length) {
            chosen = section;
            setBackgroundResource(R.color.item_pressed);
            if (listener != null) {
                // Because it fires only when the section changes, sliding within one letter
                // reports it once.
                listener.onTouchingLetterChanged(section);
            }
        }
        invalidate();
        // Always consuming the event keeps the move and up events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * Hears the letter a finger is on in a LetterListView (section = the letter's index).
     */
    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(int section);
    }
}
