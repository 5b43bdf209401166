/*
 * A Messenger subtype that adds no methods of its own.
 */
package dart;

import app.plugin.Messenger;

public interface MessengerHandle extends Messenger {
}
