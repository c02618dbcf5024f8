package com.lanrelor.rubik.user;

/**
 * The bind screen that the card list opens; on success it goes back to the list.
 */
public class TreateCardBindWithPhoneActivity extends TreateCardBindActivity {
}
