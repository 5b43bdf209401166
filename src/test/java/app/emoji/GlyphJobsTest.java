/*
 * Tests glyph handling: deleting a whole span with one key press, caching whether a glyph run
 * renders, and wiring an edit text to its watcher and editable factory. del builds fresh text on
 * each call and stores the resulting string in left, so the final assertions read the text from
 * the last call.
 */
package app.emoji;

import static org.junit.Assert.*;

import android.text.*;
import android.view.KeyEvent;
import app.multi.MultiHandler;
import app.tables.FlatTable;
import app.textwatch.*;
import app.widgets.GlyphEditText;
import java.nio.ByteBuffer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GlyphJobsTest {
    String left;

    boolean del(int start, int end, boolean forward, int meta) {
        SpannableStringBuilder t = new SpannableStringBuilder("abcXYde");
        t.setSpan(new GlyphSpan(), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(t, start, end);
        // Key code 112 is forward delete and 67 is backspace, chosen to match the forward flag
        // that is also passed in.
        boolean r = MultiHandler.deleteSpanAtCursor(t, new KeyEvent(0, 0, 0, forward ? 112 : 67, 0, meta), forward);
        left = t.toString();
        return r;
    }

    @Test
    public void deleteSpan() {
        // Backspace with the caret at the span's end (5) or inside it (4) removes the whole XY
        // span in one step.
        assertTrue(del(5, 5, false, 0) && left.equals("abcde"));
        assertTrue(del(4, 4, false, 0) && left.equals("abcde"));
        // Every case here must return false and leave the text intact: caret before the span for
        // backspace, caret after it for forward delete, shift held, or a non-empty selection.
        // Because || stops at the first true, all four run only if each one is false.
        assertFalse(del(3, 3, false, 0) || del(5, 5, true, 0) || del(4, 4, false, KeyEvent.META_SHIFT_ON) || del(3, 5, false, 0));
        assertEquals("abcXYde", left);
    }

    // A table at 12 whose vtable at 0 holds fields 4 and 6, and field 8 (at 16) when withGlyph.
    static FlatTable table(boolean withGlyph) {
        ByteBuffer b = ByteBuffer.allocate(20);
        b.putShort(0, (short) (withGlyph ? 10 : 8)).putShort(8, (short) 4).putInt(12, 12);
        return new FlatTable(b, 12);
    }

    @Test
    public void hasGlyph() {
        // Counts calls to the paint's hasGlyph, to show when the cached state is used instead of
        // the paint.
        int[] asks = {0};
        MultiHandler h = new MultiHandler(null, null, new GlyphChecker(new TextPaint() {
            public boolean hasGlyph(String s) { asks[0]++; return s.equals("XY"); }
        }));
        GlyphRun run = new GlyphRun(table(true));
        // The second query is answered from the cached glyphState 2, not from a new paint call.
        assertTrue(h.hasGlyph("abXYc", 2, 4, run) && h.hasGlyph("abXYc", 2, 4, run) && run.glyphState == 2);
        GlyphRun other = new GlyphRun(table(false));
        // Without the glyph field in the table its offset reads 0, the answer is false, and that
        // answer is cached as state 1.
        assertTrue(other.metadata().offset(8) == 0 && !h.hasGlyph("ab", 0, 1, other) && other.glyphState == 1);
        other = new GlyphRun(table(false));
        other.glyphState = 2;
        // The count stays at two, so a run whose state is preset to 2 answers true without asking
        // the paint.
        assertTrue(h.hasGlyph("ab", 0, 1, other) && asks[0] == 2);
    }

    @Test
    public void editTextSetup() {
        // Runs twice so the static factory and watcher class are checked on the first construction
        // and on a later one.
        for (int i = 0; i < 2; i++) {
            GlyphEditText e = new GlyphEditText(RuntimeEnvironment.getApplication());
            GlyphTextWatcher w = (GlyphTextWatcher) e.handler.secondary;
            assertTrue(w.editText == e && ((List) ReflectionHelpers.getField(e, "mListeners")).contains(w));
            assertSame(GlyphEditableFactory.instance, ReflectionHelpers.getField(e, "mEditableFactory"));
            e.setText("hi");
            assertTrue(e.getText() instanceof GlyphEditableFactory.Text);
        }
        // After construction and setText, a watcher class has been recorded in the factory's
        // static field.
        assertNotNull(GlyphEditableFactory.watcherClass);
    }
}
