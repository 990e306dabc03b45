package jutils;

/** What SortedList.add did with an element. */
public enum AddResult {
    /** The element was new and went in at its place. */
    INSERT,
    /** An equal element (by the list's order) was there already; nothing changed. */
    DUPLICATE
}
