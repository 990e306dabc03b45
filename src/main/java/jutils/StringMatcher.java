package jutils;

/**
 * A test on a string. The test has several names in the client (matches, accept, isValid,
 * isEligibleAccount); each default calls the next name round a circle, so an implementation
 * overrides exactly one of them and every name answers with it.
 */
public interface StringMatcher {

    default boolean matches(String value) {
        return accept(value);
    }

    default boolean accept(String value) {
        return isValid(value);
    }

    default boolean isValid(String value) {
        return isEligibleAccount(value);
    }

    default boolean isEligibleAccount(String value) {
        return matches(value);
    }
}
