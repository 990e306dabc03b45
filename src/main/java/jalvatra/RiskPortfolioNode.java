package jalvatra;

import java.util.ArrayList;
import java.util.List;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * A portfolio node of the risk tree, named by its path, that remembers which of its extended
 * attributes changed since the observers were last told.
 */
class RiskPortfolioNode
    extends ExtAttrSeqMapImplBase
    implements RiskPortfolioITF
{
    private final String path;

    /** The descriptors of the attributes set since the last getChangedAttributes. */
    private final List changed = new ArrayList();

    RiskPortfolioNode( String path, EADSeqSet eadSeqSet)
    {
        super( eadSeqSet);
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    @Override
    public synchronized void setExtAttrByIndex( int index, Object value)
    {
        super.setExtAttrByIndex( index, value);
        ExtendedAttributeDescriptor ead = getEADByIndex( index);
        if ( !changed.contains( ead))
            changed.add( ead);
    }

    /**
     * The descriptors of the attributes that changed since the last call; the node then starts
     * a new list.
     */
    synchronized List getChangedAttributes()
    {
        List result = new ArrayList( changed);
        changed.clear();
        return result;
    }
}
