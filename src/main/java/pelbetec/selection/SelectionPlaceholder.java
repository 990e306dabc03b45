/*
 * Package-private class that declares no fields or methods.
 */
package pelbetec.selection;

class SelectionPlaceholder {
}
