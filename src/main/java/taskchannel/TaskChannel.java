/*
 * Holds the messenger handle that a task channel sends through.
 */
package taskchannel;

import dart.MessengerHandle;

public final class TaskChannel {
    public final MessengerHandle messenger;

    public TaskChannel(MessengerHandle messenger) {
        this.messenger = messenger;
    }
}
