package com.pelvofen.widget;

/**
 * Hears the letter a finger is on in a LetterListView (section = the letter's index).
 */
public interface LetterListView$OnTouchingLetterChangedListener {

    void onTouchingLetterChanged(int section);
}
