/*
 * Builds the exec view's context menu and enables its items from the current position selection.
 * The constructor adds the fixed items, a copy item made from the TradeCopyAction tag and
 * decorated by the controller, and the controller's toggle item, which is added only in advanced
 * mode. Each click listener is given this menu. updateState sets the items from a selection and
 * keeps the last non-null one, which getSelection returns.
 */
package talrenex;

import javax.swing.JMenuItem;

import jclient.AppContext;
import veldaren.ContextMenu;
import trader.action.HotkeyedAction;
import trader.common.tag.Tags;

/**
   Exec menu popup.
*/

class ExecPopupMenu extends ContextMenu {

    private final JMenuItem firstItem;

    private final JMenuItem secondItem;

    private final JMenuItem thirdItem;

    private final JMenuItem fourthItem;

    private final JMenuItem fifthItem;

    private final JMenuItem sixthItem;

    private final JMenuItem toggleItem;

    private JMenuItem detailItem;

    private Position2 selection;

    final ExecController owner;


    public ExecPopupMenu(ExecController owner, AppContext context) {
        super();
        
        this.owner = owner;

        firstItem = new JMenuItem(Tags.EXEC_ADD.getText());
        secondItem = new JMenuItem(Tags.EXEC_HIT.getText());
        thirdItem = new JMenuItem(Tags.EXEC_TAKE.getText());
        fourthItem = new JMenuItem(Tags.EXEC_LAST_PRICE.getText());
        fifthItem = new JMenuItem(Tags.EXEC_VIEW_STRUCTURE.getText());
        sixthItem = new JMenuItem(Tags.EXEC_VIEW_TM_STRUCTURE.getText());
        
        // The toggle item is taken from the controller's toggle action rather than made here, so
        // updateState sets its visibility even when advanced mode left it out of the menu.
        toggleItem = owner.getToggleAction().getMenuItem();
        detailItem = new JMenuItem(Tags.EXEC_DETAILS.getText());
        
        HotkeyedAction copyAction = 
            new HotkeyedAction(
                owner.getHotkeyComponent(),
                owner.getHotkeyContext(),
                ExecutionFrame.TradeCopyAction.TAG);
        
        add(firstItem);
        add(secondItem);
        add(thirdItem);
        add(fourthItem);
        add(owner.decorateMenuItem(copyAction.getMenuItem()));
        addSeparator();
        add(fifthItem);
        add(sixthItem);
        if (AppContext.getInstance().isAdvancedMode()) {
            add(toggleItem);
        }
        add(detailItem);
        
        // Each item goes to the controller's shared popup handler; the static getSelection gives
        // access to the remembered selection.
        firstItem.addActionListener(new ExecClickListener(this));
        secondItem.addActionListener(new ExecClickListener(this));
        thirdItem.addActionListener(new ExecClickListener(this));
        fourthItem.addActionListener(new ExecClickListener(this));
        fifthItem.addActionListener(new ExecClickListener(this));
        sixthItem.addActionListener(new ExecClickListener(this));
        detailItem.addActionListener(new ExecClickListener(this));
    }
    
    
    /**
     * A null selection keeps the remembered one but disables the second, third and fourth items
     * and hides the toggle item. The first, fifth and sixth items are never changed here.
     */
    public void updateState(Position2 selection) {
        if (selection != null) {
            this.selection = selection;
        }
        secondItem.setEnabled(selection != null &&
            selection.isLong());
        thirdItem.setEnabled(selection != null &&
            selection.isSelected());
        fourthItem.setEnabled(selection != null &&
            owner.isOfferable(selection));
        ExecMenuSupport.updateItem(selection, detailItem, false);
        // The toggle item needs a selection whose order is primary, and the same flag sets both
        // its visibility and its enabled state.
        boolean toggleVisibility = selection != null &&
            selection.getOrder().isPrimary();
        toggleItem.setVisible(toggleVisibility);
        toggleItem.setEnabled(toggleVisibility);
    }

    static Position2 getSelection(ExecPopupMenu menu) {
        return menu.selection;
    }
}
