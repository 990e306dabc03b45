package solleza.indicator;

import com.ib.support.indicator.IAlgorithmReplyInt;

import java.util.HashMap;

/**
 * Registry of pending algorithm replies.
 *
 */
public class AlgorithmReplyRegistry {

    /**
     * Shared by all callers; every access synchronizes on this map.
     */
    private static HashMap replies = new HashMap();
    private static int replyId = 1;

    /**
     * Registers an algorithm reply for later delivery.
     *
     * @param reply The algorithm reply to register
     * @return unique replyId attached to algorithm reply
     */
    public static int register( IAlgorithmReplyInt reply) {
        int id;
        synchronized (replies) {
            // Pre-increment from 1 makes the first id 2. Ids only grow, and wrap only on int
            // overflow.
            id = ++replyId;
            replies.put( new Integer(id), reply);
        }
        return id;
    }

    /**
     * Delivers an algorithm reply which was requested lately.
     * Does nothing if the given replyId doesn't correspond to any pending algorithm request.
     *
     * @param taskId The algorithm's taskId
     * @param replyId The ID of the reply
     */
    public static void deliverReply(int taskId, int replyId) {

        IAlgorithmReplyInt reply;
        synchronized (replies) {
            // Removing the entry means each reply is delivered at most once; a repeated replyId
            // finds nothing.
            reply = (IAlgorithmReplyInt) replies.remove(new Integer( replyId));
        }
        if (IndicatorDescriptor.flag == 0) {
            if( reply == null) {
                return;
            }
        }
        // The callback runs outside the lock, so other threads can register or deliver while it
        // runs.
        reply.processAlgorithmReply(taskId);
    }
}
