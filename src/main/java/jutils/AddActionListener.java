package jutils;

/** The reply to a company search, handed to the search listener. */
public interface AddActionListener extends Response {
}
