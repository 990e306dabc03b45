package jalrorio;

import java.util.Vector;

/**
 * Vector of FilterNodes that spares callers the cast when reading an element.
 */
class ItemVector extends Vector
{
    /**
     * Throws ClassCastException if the element at i is not a FilterNode.
     */
    FilterNode getItem(int i)
    {
        return (FilterNode)super.get(i);
    }
}
