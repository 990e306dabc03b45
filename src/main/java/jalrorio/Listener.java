package jalrorio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionListener;

/**
 * A filter row as the strategy filters and spread panels handle it: the list of values of one
 * column, listening to the selection of its list.
 */
public interface Listener extends ListSelectionListener {

    List getValues();

    void setValues(ArrayList values);

    void clearValues();
}
