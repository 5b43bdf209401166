/*
 * Declares one callback that receives an Android key event and a handler.
 */
package app.keys;

import android.view.KeyEvent;

import app.input.KeyResultHandler;

public interface KeyResponder {
    void onKeyEvent(KeyEvent event, KeyResultHandler handler);
}
