package jutils;

/** A test of text the user typed. */
public interface InputValidator extends StringMatcher {
}
