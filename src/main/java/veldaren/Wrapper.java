package veldaren;

/**
 * A value handed to a client context, which may wrap it further (see ClientContext.wrap).
 */
public class Wrapper {
    private final Object value;

    public Wrapper(final Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
