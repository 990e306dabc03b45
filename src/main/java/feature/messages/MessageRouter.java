package feature.messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each message sent through MessageFlags.send on to every registered target that handles
 * messages.
 */
public final class MessageRouter {

    public static final MessageRouter INSTANCE = new MessageRouter();

    private final List targets = new ArrayList();

    private MessageRouter() {
    }

    /** Registers a target; one that is not a MessageHandler receives nothing. */
    public synchronized void register(Object target) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
        }
    }

    public synchronized void unregister(Object target) {
        targets.remove(target);
    }

    /** Hands the message to every registered MessageHandler; returns how many received it. */
    public int route(MessageFlags message, Object data) {
        List copy;
        synchronized (this) {
            copy = new ArrayList(targets);
        }
        int count = 0;
        for (int i = 0; i < copy.size(); i++) {
            Object target = copy.get(i);
            if (target instanceof MessageHandler) {
                ((MessageHandler) target).handleMessage(message, data);
                count++;
            }
        }
        return count;
    }
}
