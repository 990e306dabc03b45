package jutils;

/** An item the user picked from a lookup list. */
public interface SelectionItem {
}
