/*
 * An Editable.Factory whose editables are a SpannableStringBuilder subclass. It also carries
 * static slots for a shared instance and a watcher class, plus a lock object.
 */
package app.textwatch;

import android.text.Editable;
import android.text.SpannableStringBuilder;

// The one factory shared by all glyph edit texts; its editables are GlyphEditableFactory.Text.
public class GlyphEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile GlyphEditableFactory instance;
    public static Class watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        // Each call builds a new Text that holds a copy of the source's characters and spans.
        return new Text(source);
    }

    public static class Text extends SpannableStringBuilder {
        Text(CharSequence source) {
            super(source);
        }
    }
}
