/*
 * Menu callback for a symbol lookup window. A chosen item is accepted only if its symbol matches
 * the window's symbol; otherwise a message is shown and nothing else happens. A matching record
 * goes to a SymbolResultTask queued on the Swing event thread.
 */
package jclient;

import javax.swing.SwingUtilities;

import jclient.selectmenu.MenuCallback;
import jfix.ContractSpec;
import jfix.SymbolRecord;
import jutils.AdjustmentSettings;
import jutils.SelectionItem;

class SymbolSelectionListener implements MenuCallback
{    
    final SymbolLookupWindow owner;
    
    SymbolSelectionListener( SymbolLookupWindow window )
    { this.owner = window; }
    
    public void onItemSelected( final SelectionItem str )
    {   
        // The selected item is assumed to be a SymbolRecord; any other type throws a
        // ClassCastException.
        final SymbolRecord securityId = ( SymbolRecord )str;                
        
        if ( !AdjustmentSettings.stringsMatch( securityId.getSymbol(), 
            SymbolLookupWindow.getSymbol( owner ) ) )
        {
            AdjustmentSettings.showMessage( "Symbols don't match" );
            return;
        }                    

        SwingUtilities.invokeLater( new SymbolResultTask( this, securityId ) );                   
    }

    public void onIdSelected(Object oid, String idType) 
    {   
        // String concatenation turns any id into text, and a null id into "null".
        final String symbol = "" + oid;

        // Compared against the upper-case key of the window's symbol; on a match the window's
        // frame is brought to front. The id type plays no part.
        if ( AdjustmentSettings.stringsMatch( symbol, 
            ContractSpec.toUpperKey( SymbolLookupWindow.getSymbol( owner ) ) ) )
            Locator.bringToFront( SymbolLookupWindow.getFrame( owner ) );                    
    }
    
}
