package jutils;

import java.util.ArrayList;

/** The attributes of an order, in the order they were added; adding a list adds its elements. */
public class AttributeList extends ArrayList {

    public boolean add(AttributeList other) {
        return other != null && addAll(other);
    }
}
