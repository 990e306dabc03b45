/*
 * Immutable description of one key: an optional instrument, its label text, a named default key
 * and an int of flag bits. EMPTY has all three references null and no flags set.
 */
package jclient;

import belvalio.NamedDefaultKey;

public class KeySpec 
{
    public static final KeySpec EMPTY = new KeySpec( null, null, null );
    
    public static final int FLAG_NONE = 0;
    
    /**
     * Single-bit flags combined with OR and read with hasFlag; flags of 6, for example, hold both
     * FLAG_BIT_1 and FLAG_BIT_2.
     */
    public static final int FLAG_BIT_1 = 2;
    
    public static final int FLAG_BIT_2 = 4;
    
    private final NamedDefaultKey defaultKey;
    
    public NamedDefaultKey getDefaultKey(){ return defaultKey; }
    
    private final String label;
    
    public String getLabel(){ return label; }
    
    private final Instrument2 instrument;
    
    public Instrument2 getInstrument(){ return instrument; }
    
    private final int flags;
    
    public int getFlags(){ return flags; }
    
    /**
     * True for any nonzero flags, not only FLAG_BIT_1, so flags of 4 also return true.
     */
    public boolean isFlagOne()
    { return flags != 0; }
    
    /**
     * Tests a bit or mask: hasFlag(FLAG_BIT_1) gives true on flags 6 and false on flags 4.
     */
    public boolean hasFlag( int bit )
    { return ( flags & bit ) != 0; }
    
    public KeySpec( String label )
    { this( label, FLAG_NONE ); }
    
    /**
     * Label-only forms leave both the instrument and the default key null.
     */
    public KeySpec( String label, int flags )
    { this( null, label, null, flags ); }
    
    public KeySpec( Instrument2 contract, 
                    String text,
                    NamedDefaultKey defaultKey )
    { this( contract, text, defaultKey, FLAG_NONE ); }
    
    public KeySpec( Instrument2 contract, 
                    String text,
                    NamedDefaultKey defaultKey, 
                    int flags )
    { 
        this.instrument = contract;
        this.label = text; 
        this.defaultKey = defaultKey; 
        this.flags = flags; 
    }
}
