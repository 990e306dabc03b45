/*
 * Reads a request id, two timestamps and three strings by tag number from a FieldSource at
 * construction. It then keeps them unchanged for the getters and toString.
 */
package jfix;

public class RoutingTableResponse extends Config
{
    private final int reqId;
    private final long refTs;
    private final long ts;
    private final String first;
    private final String second;
    private final String third;
    
    /**
     * A zero or negative ts counts as absent, while isRefTsUnset tests refTs for exactly zero.
     */
    public boolean hasTs() { return ts>0; }
    public boolean isRefTsUnset() { return refTs==0; }
    public long getRefTs() { return refTs; }
    public long getTs() { return ts; }
    public String getFirst() { return first; }
    public String getSecond() { return second; }
    public String getThird() { return third; }
    
    public RoutingTableResponse(FieldSource fs)
    {
 reqId = fs.getInt(6556);
 ts = fs.getLong(6066);
 refTs = fs.getLong(6575);
 first = fs.getString(6572);
 second = fs.getString(6573);
 third = fs.getString(6574);
    }

    @Override
    public String toString() { return "RoutingTableResponse reqId:"+reqId+" ts:"+ts+" refTs:"+refTs+"\n\t"+first+"\n\t"+second+"\n\t"+third; }
    
}
