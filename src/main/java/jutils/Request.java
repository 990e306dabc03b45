package jutils;

/** A named request, as handed to a RequestCallback when it completes. */
public class Request {

    private final String name;
    private final Object source;

    public Request(String name, Object source) {
        this.name = name;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public Object getSource() {
        return source;
    }

    public String toString() {
        return name;
    }
}
