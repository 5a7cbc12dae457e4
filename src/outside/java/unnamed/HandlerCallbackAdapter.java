/*
 * Adapts a MessageHandler to Handler.Callback by forwarding every message to it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallbackAdapter implements Handler.Callback {
    public final MessageHandler target;

    public HandlerCallbackAdapter(MessageHandler messageHandler) {
        this.target = messageHandler;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.target.onMessage(message);
        // Returning true tells the Handler the message is handled, so its own handleMessage is not
        // called.
        return true;
    }
}
