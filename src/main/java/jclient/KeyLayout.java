/*
 * Shared key definitions for on-screen keyboard layouts: each letter is a plain KeyTap, while
 * digits and punctuation are ModifierKeys, which carry their own shift flag. A subclass supplies
 * its grid of rows through buildKeyRows; the constructor calls it once and keeps the result, and
 * getKeyRows returns it. Because the keys are static, every layout built from them shares the same
 * key objects. The package-level getters let other classes in the package reach these private keys
 * when building rows.
 */
package jclient;

import java.awt.event.KeyEvent;

abstract class KeyLayout 
{
    /**
     * Top letter row, Q to P; each KeyTap is built from the key code alone.
     */
    private static final KeyTap KEY_Q =
        new KeyTap( KeyEvent.VK_Q );
    private static final KeyTap KEY_W =
        new KeyTap( KeyEvent.VK_W );
    private static final KeyTap KEY_E =
        new KeyTap( KeyEvent.VK_E );
    private static final KeyTap KEY_R =
        new KeyTap( KeyEvent.VK_R );
    private static final KeyTap KEY_T =
        new KeyTap( KeyEvent.VK_T );
    private static final KeyTap KEY_Y =
        new KeyTap( KeyEvent.VK_Y );
    private static final KeyTap KEY_U =
        new KeyTap( KeyEvent.VK_U );
    private static final KeyTap KEY_I =
        new KeyTap( KeyEvent.VK_I );
    private static final KeyTap KEY_O =
        new KeyTap( KeyEvent.VK_O );
    private static final KeyTap KEY_P =
        new KeyTap( KeyEvent.VK_P );

    /**
     * Middle letter row, A to L.
     */
    private static final KeyTap KEY_A =
        new KeyTap( KeyEvent.VK_A );
    private static final KeyTap KEY_S =
        new KeyTap( KeyEvent.VK_S );
    private static final KeyTap KEY_D =
        new KeyTap( KeyEvent.VK_D );
    private static final KeyTap KEY_F =
        new KeyTap( KeyEvent.VK_F );
    private static final KeyTap KEY_G =
        new KeyTap( KeyEvent.VK_G );
    private static final KeyTap KEY_H =
        new KeyTap( KeyEvent.VK_H );
    private static final KeyTap KEY_J =
        new KeyTap( KeyEvent.VK_J );
    private static final KeyTap KEY_K =
        new KeyTap( KeyEvent.VK_K );
    private static final KeyTap KEY_L =
        new KeyTap( KeyEvent.VK_L );

    /**
     * Bottom letter row, Z to M.
     */
    private static final KeyTap KEY_Z =
        new KeyTap( KeyEvent.VK_Z );
    private static final KeyTap KEY_X =
        new KeyTap( KeyEvent.VK_X );
    private static final KeyTap KEY_C =
        new KeyTap( KeyEvent.VK_C );
    private static final KeyTap KEY_V =
        new KeyTap( KeyEvent.VK_V );
    private static final KeyTap KEY_B =
        new KeyTap( KeyEvent.VK_B );
    private static final KeyTap KEY_N =
        new KeyTap( KeyEvent.VK_N );
    private static final KeyTap KEY_M =
        new KeyTap( KeyEvent.VK_M );

    /**
     * Comma and period are ModifierKeys given their character as text; the two-argument
     * constructor leaves their shift flag false.
     */
    private static final ModifierKey KEY_COMMA =
        new ModifierKey( KeyEvent.VK_COMMA, "," );
    private static final ModifierKey KEY_PERIOD =
        new ModifierKey( KeyEvent.VK_PERIOD, "." );

    /**
     * Digits use the one-argument ModifierKey constructor, so their text comes from
     * KeyEvent.getKeyText for the code.
     */
    private static final ModifierKey KEY_1 =
        new ModifierKey( KeyEvent.VK_1 );
    private static final ModifierKey KEY_2 =
        new ModifierKey( KeyEvent.VK_2 );
    private static final ModifierKey KEY_3 =
        new ModifierKey( KeyEvent.VK_3 );
    private static final ModifierKey KEY_4 =
        new ModifierKey( KeyEvent.VK_4 );
    private static final ModifierKey KEY_5 =
        new ModifierKey( KeyEvent.VK_5 );
    private static final ModifierKey KEY_6 =
        new ModifierKey( KeyEvent.VK_6 );
    private static final ModifierKey KEY_7 =
        new ModifierKey( KeyEvent.VK_7 );
    private static final ModifierKey KEY_8 =
        new ModifierKey( KeyEvent.VK_8 );
    private static final ModifierKey KEY_9 =
        new ModifierKey( KeyEvent.VK_9 );
    private static final ModifierKey KEY_0 =
        new ModifierKey( KeyEvent.VK_0 );

    /**
     * Punctuation keys are given their character as text rather than the descriptive name that
     * getKeyText would produce.
     */
    private static final ModifierKey KEY_MINUS =
        new ModifierKey( KeyEvent.VK_MINUS, "-" );
    private static final ModifierKey KEY_EQUALS =
        new ModifierKey( KeyEvent.VK_EQUALS, "=" );
    private static final ModifierKey KEY_OPEN_BRACKET =
        new ModifierKey( KeyEvent.VK_OPEN_BRACKET, "[" );
    private static final ModifierKey KEY_CLOSE_BRACKET =
        new ModifierKey( KeyEvent.VK_CLOSE_BRACKET, "]" );
    private static final ModifierKey KEY_SEMICOLON =
        new ModifierKey( KeyEvent.VK_SEMICOLON, ";" );
    private static final ModifierKey KEY_QUOTE =
        new ModifierKey( KeyEvent.VK_QUOTE, "'" );
    private static final ModifierKey KEY_BACKSLASH =
        new ModifierKey( KeyEvent.VK_BACK_SLASH, "\\" );
    private static final ModifierKey KEY_SLASH =
        new ModifierKey( KeyEvent.VK_SLASH, "/" );
    private static final ModifierKey KEY_BACK_QUOTE =
        new ModifierKey( KeyEvent.VK_BACK_QUOTE, "`" );
    
    /**
     * These stay below the key fields because static fields initialise in declaration order; each
     * layout's constructor runs buildKeyRows, and a key declared after this line would still be
     * null if buildKeyRows read it.
     */
    public static final KeyLayout LAYOUT_FIRST = new FirstKeyLayout();
    
    public static final KeyLayout LAYOUT_SECOND = new SecondKeyLayout();    
    
    /**
     * Filled once by the constructor; getKeyRows returns this same array rather than a copy, so a
     * change made through it shows in the layout.
     */
    private KeyTap[][] keyRows;
    
    public KeyTap[][] getKeyRows(){ return keyRows; }
        
    /**
     * Runs from the base constructor, before the subclass's own field initialisers, so an
     * implementation cannot rely on its instance fields.
     */
    protected abstract KeyTap[][] buildKeyRows();
    
    public KeyLayout()
    {
        keyRows = buildKeyRows();
    }
    
    /**
     * Digit getters; each call returns the same shared static key rather than a new one.
     */
    static ModifierKey getKey1() { return KEY_1; }
    
    static ModifierKey getKey2() { return KEY_2; }
    
    static ModifierKey getKey3() { return KEY_3; }
    
    static ModifierKey getKey4() { return KEY_4; }
    
    static ModifierKey getKey5() { return KEY_5; }
    
    static ModifierKey getKey6() { return KEY_6; }
    
    static ModifierKey getKey7() { return KEY_7; }
    
    static ModifierKey getKey8() { return KEY_8; }
    
    static ModifierKey getKey9() { return KEY_9; }
    
    static ModifierKey getKey0() { return KEY_0; }
    
    /**
     * Letter getters, in the same row order as the fields above.
     */
    static KeyTap getKeyQ() { return KEY_Q; }
        
    static KeyTap getKeyW() { return KEY_W; }

    static KeyTap getKeyE() { return KEY_E; }

    static KeyTap getKeyR() { return KEY_R; }

    static KeyTap getKeyT() { return KEY_T; }

    static KeyTap getKeyY() { return KEY_Y; }

    static KeyTap getKeyU() { return KEY_U; }

    static KeyTap getKeyI() { return KEY_I; }

    static KeyTap getKeyO() { return KEY_O; }

    static KeyTap getKeyP() { return KEY_P; }

    static KeyTap getKeyA() { return KEY_A; }

    static KeyTap getKeyS() { return KEY_S; }

    static KeyTap getKeyD() { return KEY_D; }

    static KeyTap getKeyF() { return KEY_F; }

    static KeyTap getKeyG() { return KEY_G; }

    static KeyTap getKeyH() { return KEY_H; }

    static KeyTap getKeyJ() { return KEY_J; }

    static KeyTap getKeyK() { return KEY_K; }

    static KeyTap getKeyL() { return KEY_L; }

    static KeyTap getKeyZ() { return KEY_Z; }

    static KeyTap getKeyX() { return KEY_X; }

    static KeyTap getKeyC() { return KEY_C; }

    static KeyTap getKeyV() { return KEY_V; }

    static KeyTap getKeyB() { return KEY_B; }

    static KeyTap getKeyN() { return KEY_N; }

    static KeyTap getKeyM() { return KEY_M; }

    /**
     * Punctuation getters; each returns a ModifierKey, so ButtonTextUpdater leaves the text of
     * labels built on these keys unchanged when the shift state changes.
     */
    static ModifierKey getKeyComma() { return KEY_COMMA; }

    static ModifierKey getKeyPeriod() { return KEY_PERIOD; }

    static ModifierKey getKeyOpenBracket() { return KEY_OPEN_BRACKET; }

    static ModifierKey getKeyCloseBracket() { return KEY_CLOSE_BRACKET; }

    static ModifierKey getKeyQuote() { return KEY_QUOTE; }

    static ModifierKey getKeyBackslash() { return KEY_BACKSLASH; }

    static ModifierKey getKeySlash() { return KEY_SLASH; }

    static ModifierKey getKeyEquals() { return KEY_EQUALS; }

    static ModifierKey getKeyMinus() { return KEY_MINUS; }

    static ModifierKey getKeySemicolon() { return KEY_SEMICOLON; }

    static ModifierKey getKeyBackQuote() { return KEY_BACK_QUOTE; }                        
    
}
