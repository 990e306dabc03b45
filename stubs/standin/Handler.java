package standin;

import java.io.IOException;

/**
 * STAND-IN trading server (not the real one): one kind of request that the server answers (sign-in,
 * market data, orders, ...). The server offers each message from a client to its handlers in turn.
 */
public interface Handler {
    /** Answers the message if it is of this handler's kind; false hands it to the next handler. */
    boolean handle(ClientSession session, Message message) throws IOException;
}
