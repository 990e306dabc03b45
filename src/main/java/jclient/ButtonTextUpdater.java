/*
 * Visitor that walks a component tree and, for each header label whose source is not a
 * ModifierKey, sets the label's text to the source's label for the owning keyboard panel's current
 * shift state.
 */
package jclient;

import java.awt.Component;

import trader.common.traverse.ComponentVisitor;

class ButtonTextUpdater implements ComponentVisitor
{
    final KeyboardPanel owner;
    
    ButtonTextUpdater( KeyboardPanel owner )
    { this.owner = owner; }
    
    public void visit( Component comp )
    {
        // Only header labels are relabelled; any other component is passed over.
        if ( !( comp instanceof HeaderLabel ) )
            return;            

        HeaderLabel label = ( HeaderLabel )comp;

        // Labels backed by a ModifierKey keep their text, since those keys carry their own shift
        // flag.
        if ( ( label.getSource() instanceof ModifierKey ) )
            return;

        label.setText( label.getSource().getLabel( KeyboardPanel.isShifted( owner ) ) );                
    }

    public void leave( Component comp )
    {}    
}
