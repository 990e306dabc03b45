package trader.common.ui;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model over a collection of values, in the collection's order.
 */
public class ListComboModel extends DefaultComboBoxModel
{
    public ListComboModel(Collection values)
    {
        super(values.toArray());
    }
}
