/*
 * Collects error texts under the object's lock. getErrors and toString work on a copy, so callers
 * can iterate it while other threads still add errors.
 */
package jutils;

import java.util.ArrayList;
import java.util.List;

/** The errors collected by a run of file operations. */
public class OperationResult {

    private final List errors = new ArrayList();

    public synchronized void addError(String error) {
        errors.add(error);
    }

    public synchronized boolean hasErrors() {
        return !errors.isEmpty();
    }

    public synchronized List getErrors() {
        return new ArrayList(errors);
    }

    public String toString() {
        return getErrors().toString();
    }
}
