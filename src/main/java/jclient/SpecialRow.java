package jclient;

/**
 * A row of a page that stands for no order or contract of its own: a blank placeholder row or a
 * total row. Page predicates tell such rows apart by this type.
 */
public interface SpecialRow {
}
