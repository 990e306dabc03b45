package jutils;

/** A test on a value's text. */
public interface ValueMatcher extends StringMatcher {

    /** Accepts every value. */
    ValueMatcher DEFAULT = new ValueMatcher() {
        public boolean matches(String value) {
            return true;
        }
    };
}
