/*
 * Holds the paint used for glyph checks plus a per-thread StringBuilder slot, which is empty until
 * a thread sets it.
 */
package app.emoji;

import android.text.TextPaint;

public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> builders = new ThreadLocal<>();
    public final TextPaint paint;

    public GlyphChecker(TextPaint paint) {
        this.paint = paint;
    }
}
