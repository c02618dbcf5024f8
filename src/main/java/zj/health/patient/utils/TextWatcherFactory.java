/*
 * Tracks a set of fields and, after any of them changes, enables the button only when all of them
 * hold non-blank text.
 */
package zj.health.patient.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.ui.TextWatcherAdapter;

/**
 * Enables its button only while every watched field holds text.
 */
public class TextWatcherFactory extends TextWatcherAdapter {

    /**
     * Must be set before any watched field changes, since check uses it without a null test.
     */
    public Button button;

    private final List<EditText> fields = new ArrayList<EditText>();

    public TextWatcherFactory watch(EditText field) {
        fields.add(field);
        field.addTextChangedListener(this);
        return this;
    }

    public void check() {
        boolean filled = true;
        for (EditText field : fields) {
            // Trimming makes a field of only spaces count as empty. With no fields watched, filled
            // stays true and the button is enabled.
            filled &= !TextUtils.isEmpty(field.getText().toString().trim());
        }
        button.setEnabled(filled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }
}
