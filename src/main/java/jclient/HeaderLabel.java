/*
 * Centered label that shows a key tap's label text, is styled as a list item header, and always
 * reports itself as selected.
 */
package jclient;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.LabelUI;

import jtable.basic.SelectableComponent;
import jtable.basic.ui3d.HeaderLabelUI;

class HeaderLabel extends JLabel implements SelectableComponent {

    // refs
    private final KeyTap source;

    public KeyTap getSource()  {
        return source;
    }

    public HeaderLabel( KeyTap aSource)  {
        super( aSource.getLabel( false));
        source = aSource;
        setHorizontalAlignment( SwingConstants.CENTER);
    }

    /**
     * Any UI passed in is replaced by a HeaderLabelUI, and on each UI update the border and
     * colours are reset from the ListItemHeader UIManager keys; the border uses a darker shade of
     * the header background.
     */
    @Override
    public void setUI( LabelUI aUI)  {
        super.setUI( new HeaderLabelUI());

        setBorder( BorderFactory.createLineBorder(
                            UIManager.getColor( "ListItemHeader.background").darker(),1));

        setBackground( UIManager.getColor( "ListItemHeader.background"));
        setForeground( UIManager.getColor( "ListItemHeader.foreground"));
    }

    /**
     * Always true, so any selection check treats this label as selected.
     */
    public boolean selected()  {
        return true;
    }

}
