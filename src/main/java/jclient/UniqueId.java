/*
 * Identifier wrapping one int, with equality and hash code taken from that value alone. createNext
 * hands out ascending values from a static counter starting at 1, and any value can also be built
 * directly.
 */
package jclient;

public class UniqueId 
{   
    private static int counter = 1;
    
    /**
     * Post-increment: the first call returns 1 and leaves the counter at 2.
     */
    public static UniqueId createNext(){ return new UniqueId( counter++ ); }
    
    private final int value;
    
    public int getValue(){ return value; }
    
    public UniqueId( int value ){ this.value = value; }
    
    @Override
    public String toString(){ return value + ""; }
    
    @Override
    public int hashCode() { return value; }
    
    /**
     * Equal only to another UniqueId with the same value; any other type, including null, gives
     * false.
     */
    @Override
    public boolean equals( Object object )
    {   
        try 
        {
            UniqueId id = null;
            
            if ( object instanceof UniqueId ) 
            { id = ( UniqueId )object; }
            else
            {
                return false;
            }
            
            if (id.value == value ) return true;
            
        } catch (Exception ex) {
            return false;
        }
        
        return false;
    }
}
