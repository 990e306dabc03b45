/*
 * Declares an empty class with no fields or methods.
 */
package jcolumn;

class ReservedMarker {
}
