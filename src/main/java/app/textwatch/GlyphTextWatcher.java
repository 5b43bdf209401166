/*
 * A TextWatcher bound to one GlyphEditText, which it keeps in editText. Its three callbacks have
 * empty bodies, so text changes pass through with no action taken.
 */
package app.textwatch;

import android.text.Editable;
import android.text.TextWatcher;

import app.widgets.GlyphEditText;

public class GlyphTextWatcher implements TextWatcher {
    public final GlyphEditText editText;

    public GlyphTextWatcher(GlyphEditText editText) {
        this.editText = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void afterTextChanged(Editable s) {}
}
