/*
 * Turns key code points into characters, and keeps the pending accent between calls, so one
 * instance belongs to one key stream.
 */
package app.keys;

import android.view.KeyCharacterMap;

// Keeps a dead accent until the next character, which is then combined with it when a combined form exists.
public final class CharacterCombiner {
    private int accent;

    public Character combine(int codePoint) {
        // For a dead key this returns the accent itself, because the char cast drops the combining
        // flag bit.
        char result = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plain = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            // A second dead key while one is pending combines the two accents.
            accent = accent != 0 ? KeyCharacterMap.getDeadChar(accent, plain) : plain;
        } else if (accent != 0) {
            int combined = KeyCharacterMap.getDeadChar(accent, codePoint);
            // For example, a pending acute followed by e gives é when a composed form exists;
            // otherwise the plain character is returned and the accent is dropped.
            if (combined > 0) {
                result = (char) combined;
            }
            accent = 0;
        }
        return result;
    }
}
