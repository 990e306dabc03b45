package talrenex;

import javax.swing.ListModel;

/**
   Exec view model interface.
*/

public interface ExecListModel extends ListModel {

    /** The default empty model */
    public static final ExecListModel EMPTY = new EmptyListModel();


    /**
     * Returns the displayed selection object.
     *
     * @return Object
     */
    public Object getSelectedValue();

}
