/*
 * A KeyTap that sends with its own fixed shift flag whatever shift state sendKey is given, and
 * whose withText copies flip that flag.
 */
package jclient;

import java.awt.event.KeyEvent;

class ModifierKey extends KeyTap
{  
    private final boolean shifted;
    
    public boolean isShifted(){ return shifted; }
    
    /**
     * The copy gets the new text and the opposite shift flag, so an unshifted key yields a shifted
     * one.
     */
    public KeyTap withText(String newText)
    {
        return new ModifierKey( getKeyCode(), newText, !shifted );
    }
    
    public ModifierKey( int keyCode, String text )
    { this( keyCode, text, false ); }
    
    public ModifierKey( int keyCode, String text, boolean shifted )
    { 
        super( keyCode, text ); 
        this.shifted = shifted;
    }
    
    public ModifierKey( int keyCode )
    { this( keyCode, KeyEvent.getKeyText( keyCode ) ); }
    
    /**
     * The argument is ignored and the key's own flag is passed up instead.
     */
    @Override
    public void sendKey(boolean shifted) {
        super.sendKey( this.shifted );
    }

}
