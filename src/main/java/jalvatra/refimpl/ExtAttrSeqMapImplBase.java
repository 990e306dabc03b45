package jalvatra.refimpl;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtAttrSeqMapITF;
import jalvatra.api.ExtendedAttributeDescriptor;

/**
 * Keeps one value per descriptor of its set, by the descriptor's index. A descriptor outside the
 * set cannot be set and reads as null.
 */
public class ExtAttrSeqMapImplBase implements ExtAttrSeqMapITF
{
    private final EADSeqSet eadSeqSet;
    private final Object[] values;

    public ExtAttrSeqMapImplBase( EADSeqSet eadSeqSet)
    {
        this.eadSeqSet = eadSeqSet;
        this.values = new Object[eadSeqSet.size()];
    }

    public EADSeqSet getEADSeqSet()
    {
        return eadSeqSet;
    }

    public int getNumEAD()
    {
        return eadSeqSet.size();
    }

    public ExtendedAttributeDescriptor getEADByIndex( int index)
    {
        return eadSeqSet.get( index);
    }

    /**
     * Null when no descriptor of the set has that name.
     */
    public ExtendedAttributeDescriptor getEADByName( String name)
    {
        int i = eadSeqSet.indexOf( name);
        return i < 0 ? null : eadSeqSet.get( i);
    }

    public Object getExtendedAttribute( ExtendedAttributeDescriptor ead)
    {
        int i = eadSeqSet.indexOf( ead);
        return i < 0 ? null : values[i];
    }

    public Object getExtendedAttributeByIndex( int index)
    {
        return values[index];
    }

    /**
     * Returns false, and keeps nothing, for a descriptor outside the set.
     */
    public boolean setExtAttrByEAD( ExtendedAttributeDescriptor ead, Object value)
    {
        int i = eadSeqSet.indexOf( ead);
        if ( i < 0)
            return false;
        setExtAttrByIndex( i, value);
        return true;
    }

    /**
     * @throws IllegalArgumentException when the value is not of the descriptor's class
     */
    public void setExtAttrByIndex( int index, Object value)
    {
        ExtendedAttributeDescriptor ead = eadSeqSet.get( index);
        if ( !ead.accepts( value))
            throw new IllegalArgumentException( ead.getName() + " does not take " + value.getClass().getName());
        values[index] = value;
    }
}
