package com.lanrelor.rubik.fee;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One instance of this watcher is shared by both inputs, so editing either field re-evaluates the
 * pair.
 */
class FeeSearchFragment$1
  implements TextWatcher
{
  final FeeSearchFragment fragment;

  FeeSearchFragment$1(FeeSearchFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  // Enables the submit button only while both inputs are filled in.
  @Override
  public void afterTextChanged(Editable editable)
  {
    this.fragment.submitButton.setEnabled(this.fragment.isInputValid());
  }
}
