package solleza.xml;

/**
 * The close of a trading session; its time is the end of the session.
 */
public class Close extends Event {
}
