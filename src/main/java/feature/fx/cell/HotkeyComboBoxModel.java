package feature.fx.cell;

import javax.swing.DefaultComboBoxModel;

/**
 * The choice between the two currencies of a pair, primary first.
 */
public class HotkeyComboBoxModel extends DefaultComboBoxModel
{
    public HotkeyComboBoxModel( final IeHotkeyHandler labels )
    {
        super( new Object[] { labels.getPrimaryLabel(), labels.getSecondaryLabel() } );
    }
}
