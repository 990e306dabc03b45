package feature.rss;

/**
 * A feed that could not be read; the cause tells why.
 */
public class FeedReadException extends Exception {

    public FeedReadException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
