package jutils;

/** A reply of the server that is a message of its own (a search result, say). */
public interface Message extends Response {
}
