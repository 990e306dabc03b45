/*
 * Defines the choices for blinking on completed orders as three shared instances, each mapping
 * BlinkParams to a BlinkVolume. addRadioButtons turns them into an exclusive group of radio menu
 * items whose actions store the picked instance in an ICompletedOrderBlinkTypeSettings and
 * revalidate the main frame.
 */
package belvalio;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import jclient.AppContext;

import talrenex.history.BlinkParams;
import talrenex.history.BlinkVolume;

import ji18n.Language;

import mivalia.DontObfuscate;

import trader.action.TradeAction;

public abstract class CompletedOrderBlinkType implements DontObfuscate {

    // Singletons
    public static final CompletedOrderBlinkType ALWAYS = new CompletedOrderAlwaysBlinkType();
    public static final CompletedOrderBlinkType ON_CANCELLED_BY_SYSTEM = new CompletedOrderSystemCancelledBlinkType();
    public static final CompletedOrderBlinkType NEVER = new CompletedOrderNeverBlinkType();
    
    // Constants
    private static final CompletedOrderBlinkType[] TYPES = {
        ALWAYS,
        ON_CANCELLED_BY_SYSTEM,
        NEVER,
    };  
    
    // State
    private transient String m_tag;

    /** make volume state based on trade */
    public abstract BlinkVolume getBlinkVolume( BlinkParams parms);
    
    /**
     * Leaves the tag null, so a menu action built from such an instance passes null to
     * Language.getString.
     */
    public CompletedOrderBlinkType() {}
    
    
    protected CompletedOrderBlinkType( String tag) {
        m_tag = tag;
    }
    
    /** create a menu action to select this type */
    public TradeAction createMenuAction( final ICompletedOrderBlinkTypeSettings settings) {
        return new TradeAction( Language.getString( m_tag) ) {
            @Override
            public void onAction( ActionEvent ae) {
                settings.setBlinkType( CompletedOrderBlinkType.this);
                AppContext.getInstance().getMainFrame().validate();
            }
        };
    }

    /**
     * Insert a radio button menu item for each CompletedOrderBlinkType 
     * into a menu or popup menu.
     */
    public static void addRadioButtons( Container c, ICompletedOrderBlinkTypeSettings settings) {
        ButtonGroup group = new ButtonGroup();
        for( int i = 0; i < TYPES.length; i++) {
            JRadioButtonMenuItem b =
                TYPES[i].createMenuAction( settings).createRadioButtonMenuItem();
            c.add( b);
            group.add( b);
            // Selection is by identity, so an item shows as selected only when the settings hold
            // one of the three singleton instances.
            b.setSelected( TYPES[i] == settings.getBlinkType());
        }
    }
}
