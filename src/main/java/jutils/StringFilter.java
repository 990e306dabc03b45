package jutils;

/** A test that picks strings (account names, type codes) out of a list. */
public interface StringFilter extends ValueMatcher {
}
