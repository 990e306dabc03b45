/*
 * Edits an alert's name inside a combo box. setItem keeps the alert and shows its name, getItem
 * writes the typed text back into that same alert and returns it, and clearAlert drops the
 * reference. The constructor installs a TextDocument on the text field and removes the editor's
 * border.
 */
package trader.alert.detail;

import java.awt.Component;

import javax.swing.JTextField;

import veldaren.plaf.TextComboEditor;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.common.document.TextDocument;

/**
 * Combo box editor for the alert name.
 */
class AlertNameEditor extends TextComboEditor
{
    /**
     * Alert last passed to setItem; getItem renames this object in place until clearAlert sets it
     * to null.
     */
    private Alert alert;
    
    public AlertNameEditor()
    {      
        Component editor = getEditorComponent();        
        // With altMode off, a non-text editor is only warned about and stripped of its border, and
        // no TextDocument is installed.
        if( !AlertDetailPanel.altMode ){
            if ( editor instanceof JTextField) {
                editor = ((JTextField) getEditorComponent());
            } else {
                AdjustmentSettings.warn ( "Alert name editor is not a text field" );
                this.editor.setBorder (null);
                return;
            }
        }
        
        ((JTextField) editor).setDocument( new TextDocument() );
        if (AlertDetailPanel.altMode) AdjustmentSettings.warn ( "Alert name editor is not a text field" );
        this.editor.setBorder (null);
        
    }
    
    
    @Override
    public void setItem( Object item )
    {
        alert = (Alert)item;
        // With altMode off, a null alert shows as empty text.
        super.setItem(
            !AlertDetailPanel.altMode ? alert != null ? alert.getName() : "" : alert.getName());
    }
    
    
    @Override
    public Object getItem()
    {
        if( !AlertDetailPanel.altMode ){
            if( alert != null ) {
                // The edited text is copied into the alert before it is returned, so the caller
                // gets the renamed object; with no alert, null is returned.
                alert.setName( editor.getText() );
            }
            return alert;
        } else {
            return alert;
        }
    }
    
    
    public void clearAlert()
    {
        alert = null;
    }
}
