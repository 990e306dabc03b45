package jutils;

import java.util.LinkedHashSet;

/** A set that iterates in the order the elements were added. */
public class SimpleSet extends LinkedHashSet {
}
