package feature.rss;

/**
 * A feed that could not be read; the cause tells why.
 */
public class Filter extends Exception {

    public Filter(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
