/*
 * Pairs a fixed metadata table with a mutable glyph check state, which starts at 0 because int
 * fields default to 0.
 */
package app.emoji;

import app.tables.FlatTable;

// A glyph sequence with its metadata table; glyphState: 0 unchecked, 1 no glyph, 2 glyph.
public class GlyphRun {
    public int glyphState;
    private final FlatTable table;

    public GlyphRun(FlatTable table) {
        this.table = table;
    }

    public FlatTable metadata() {
        return table;
    }
}
