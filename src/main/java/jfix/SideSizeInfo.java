/*
 * Builds an order reference, a side character and a size from tagged fields of a FieldSource at
 * construction, for read-only access.
 */
package jfix;

public class SideSizeInfo extends Config
{
    private OrderRef details;
    private char side;
    private int size;

    /**
     * @return OrderRef
     */
    public OrderRef getDetails() { return details; } 

    /**
     * @return char
     */
    public char getSide() { return side; } 
    
    /**
     * @return int
     */
    public int getSize() { return size; } 
    
    public SideSizeInfo(FieldSource fs)
    {
        details = new OrderRef(fs.getString(11)); 
        // Only the first character of the side field is kept, and an empty value throws.
        side = fs.getString(54).charAt(0); 
        size = fs.getInt(38);
    }
    
    @Override
    public String toString() { return "side="+side+"  size="+size; }
}
