/*
 * Receives an Outcome through accept.
 */
package consumers;

import app.workmanager.background.Outcome;

public interface ValueConsumer {
    void accept(Outcome outcome);
}
