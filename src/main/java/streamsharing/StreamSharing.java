/*
 * Concrete stream-sharing use case that adds nothing to its base class.
 */
package streamsharing;

import app.sharing.StreamSharingCase;

public final class StreamSharing extends StreamSharingCase {
}
