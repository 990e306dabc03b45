package jalvatra.api;

import java.util.HashMap;
import java.util.Map;

/**
 * An ordered set of attribute descriptors: each descriptor has the index of its place in the
 * array given, and a repeated descriptor keeps its first index.
 */
public class EADSeqSet
{
    private final ExtendedAttributeDescriptor[] eads;
    private final Map indexByName = new HashMap();

    public EADSeqSet( ExtendedAttributeDescriptor[] eads)
    {
        this.eads = eads.clone();
        for ( int i = 0; i < this.eads.length; i++)
        {
            String name = this.eads[i].getName();
            if ( !indexByName.containsKey( name))
                indexByName.put( name, Integer.valueOf( i));
        }
    }

    public int size()
    {
        return eads.length;
    }

    public ExtendedAttributeDescriptor get( int index)
    {
        return eads[index];
    }

    /**
     * -1 when the descriptor is not in the set.
     */
    public int indexOf( ExtendedAttributeDescriptor ead)
    {
        return ead == null ? -1 : indexOf( ead.getName());
    }

    public int indexOf( String name)
    {
        Integer i = (Integer)indexByName.get( name);
        return i == null ? -1 : i.intValue();
    }

    public boolean contains( ExtendedAttributeDescriptor ead)
    {
        return indexOf( ead) >= 0;
    }
}
