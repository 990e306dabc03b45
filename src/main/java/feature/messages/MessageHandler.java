package feature.messages;

/**
 * Receives the messages that the message router hands on.
 */
public interface MessageHandler {

    void handleMessage(MessageFlags message, Object data);
}
