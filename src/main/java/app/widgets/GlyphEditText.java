/*
 * An EditText that gives each instance its own MultiHandler, built in the two-argument
 * constructor. The one-argument constructor reaches it by passing a null attribute set.
 */
package app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.multi.MultiHandler;

public class GlyphEditText extends EditText {
    public final MultiHandler handler;

    public GlyphEditText(Context context) {
        this(context, null);
    }

    public GlyphEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MultiHandler(this);
    }
}
