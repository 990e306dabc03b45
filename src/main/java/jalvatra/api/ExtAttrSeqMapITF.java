package jalvatra.api;

/**
 * Extended attribute values kept in the order of their descriptor set.
 */
public interface ExtAttrSeqMapITF
{
    int getNumEAD();

    ExtendedAttributeDescriptor getEADByIndex( int index);

    ExtendedAttributeDescriptor getEADByName( String name);

    Object getExtendedAttribute( ExtendedAttributeDescriptor ead);

    Object getExtendedAttributeByIndex( int index);
}
