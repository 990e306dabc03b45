/*
 * Declares an empty public class with no fields or methods.
 */
package jcolumn;

public class UnusedMarker {
}
