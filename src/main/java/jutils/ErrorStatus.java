package jutils;

/** How a job ended: fine, or with an error message. */
public class ErrorStatus {

    public static final ErrorStatus OK = new ErrorStatus(null);

    private final String error;

    public ErrorStatus(String error) {
        this.error = error;
    }

    public boolean isOk() {
        return error == null;
    }

    public String getError() {
        return error;
    }

    public String toString() {
        return error == null ? "OK" : error;
    }
}
