package app.emoji;

// Marks a glyph sequence that edits treat as one unit.
public class GlyphSpan {
}
