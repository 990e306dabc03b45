package jutils;

/** The reply of the server to a request; a Callback gets it through onResult. */
public interface Response {
}
