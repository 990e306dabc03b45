/*
 * Maps mouse clicks on the tabs to lists of TabAction, where a single action runs directly and two
 * or more open a popup menu. While any click actions exist, the pane keeps one extra tab at the
 * last index. doLayout notices when the actions appear or vanish and queues a TabInsertTask or
 * TabResetTask on the event thread, and updatePending blocks further queuing until the task clears
 * it. The selection overrides never report the extra tab as selected and refuse requests to select
 * it. Static accessors let the helper classes in this package change private state and reach the
 * base implementations past those overrides.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.selector.MenuHelper;
import jclient.AppContext;
import jutils.AdjustmentSettings;
import jutils.ColorUtils;
import trader.action.TabAction;
import trader.common.tag.Tags;

/**
 * A tabbed pane that runs configurable left and right click actions
 * and can show an extra tab after the real ones.
 */
public abstract class ActionTabbedPane extends BaseTabbedPane{
    /** Returned when no tab is displayed. */
    private 	static final 	int NO_TAB = -1;
    
    /**
     * While true, the last tab index is the extra tab (see isExtraTab); package helpers change it
     * through setExtraTab.
     */
    private boolean hasExtraTab = false;
    private final MenuHelper menuHelper = new MenuHelper();
    private boolean overExtraTab = false; 
    /**
     * Set when doLayout queues a task and cleared by that task through setUpdatePending, so
     * repeated layouts queue at most one task at a time.
     */
    private boolean updatePending = false;
    /**
     * Index of the real tab under the mouse, or NO_TAB when the mouse is over the extra tab or no
     * tab.
     */
    private int hoverIndex = NO_TAB;
    
    /** 
     * Returns the right click actions.
     */
    protected List getRightClickActions(){
        // Null counts as no actions, so by default hasClickActions is false and no extra tab is
        // added; subclasses override this and getLeftClickActions.
        return null;
    }
    
    /** 
     * Returns the left click actions.
     */
    protected List getLeftClickActions(){
        return null;
    }
    
    /** Indicates whether the mouse is over the extra tab. */
    public boolean isOverExtraTab(){
        return overExtraTab;
    }
    
    /** 
     * Returns true if this tabbed pane displays an extra tab. 
     */
    public boolean hasExtraTab(){
        return hasExtraTab;
    }

    /** Init with defaults. */
    public ActionTabbedPane(){
        this(TabLayoutSpec.DEFAULT);
    }

    /**
     * Creates the pane with the given tab layout.
     */
    public ActionTabbedPane(TabLayoutSpec tabPaneLayout){
        super();
        addMouseMotionListener(new ColumnFilter(this, null));
        addMouseListener(new RenderingParams(this, null));
        
        configure(tabPaneLayout, new NewTabPaneUI(this, tabPaneLayout));
    }
    
    /**
     * Schedules removing or adding the extra tab when the
     * click actions disappear or appear.
     */ 
    public void doLayout(){
        // The tab change runs after this layout pass through invokeLater instead of inside it, and
        // the flag keeps later layouts from queuing a second task before the first one has run.
        if(!updatePending){
            if(hasExtraTab && !hasClickActions()){
                updatePending = true;
                SwingUtilities.invokeLater(new TabResetTask(this));
            } else if(!hasExtraTab && hasClickActions()){
                updatePending = true;
                SwingUtilities.invokeLater(new TabInsertTask(this));
            }        
        }
        
        super.doLayout();
    }

    /**
     * True while click actions exist: the tab UI then leaves clicks to the pane.
     */
    public boolean consumesClicks(){
        return hasClickActions();
    }

    /** Returns true if either left or right click actions list isn't empty. */
    private boolean hasClickActions(){
        
        // A null list and an empty list both count as having no actions.
        final boolean hasRightClick = getRightClickActions() != null && !getRightClickActions().isEmpty();
        if(hasRightClick){
            return true;
        }
        
        final boolean hasLeftClick = getLeftClickActions() != null && !getLeftClickActions().isEmpty();
        
        return hasLeftClick;
    }
    
    /** 
     * Resets the helper used when building the tab menu.
     **/
    public void resetMenuHelper(){
        menuHelper.reset();
    }
    
    /**
     * Buttons other than left and right leave actions null and do nothing. An empty list matches
     * neither branch, so nothing happens. With two left actions a popup opens at the click point,
     * and with one left action that action runs directly.
     */
    final private void handleClick(final MouseEvent e){
        List actions = null;            
        if(SwingUtilities.isLeftMouseButton(e)) {
            actions = getLeftClickActions();
        } else if(SwingUtilities.isRightMouseButton(e)) {
            actions = getRightClickActions();
        }

        if(actions == null) {
            return;
        }

        if(actions.size() > 1) {
            // show menu
            final JPopupMenu popupMenu = buildMenu(actions);
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        } else if(actions.size() == 1) {
            // call action
            final TabAction action = (TabAction) actions.get(0);
            action.perform(e);
        }
    }

    /**
     * Adds one item per action in list order, then lets each action append its extras after all
     * the items, then adds the shared items, which use menuHelper (resetMenuHelper clears it).
     */
    private JPopupMenu buildMenu(List actions) {
        // First add the action
        final JPopupMenu popupMenu = new JPopupMenu();
        for(Iterator menuIt = actions.iterator(); menuIt.hasNext();) {
            TabAction action = (TabAction) menuIt.next();
            JMenuItem menuItem = popupMenu.add(action.getAction());
            menuItem.setText(action.getName());
            menuItem.setIcon(action.getIcon());
            menuItem.setEnabled(action.isEnabled());
        }
        
        // then let each action add its own entries
        for(Iterator popupMenuItemIt = actions.iterator(); popupMenuItemIt.hasNext();) {
            TabAction action = (TabAction) popupMenuItemIt.next();
            
            action.addExtras(popupMenu);
        }
        
        AppContext.getInstance().getUi().getMenus().addCommonItems(popupMenu, menuHelper);
        
        return popupMenu;
    }

    /**
     * Only allow selections on a real tab.
     */
    public void setSelectedComponent(final Component component) {
        // Choosing the extra tab selects the tab before it instead: with four tabs and the extra
        // one at index 3, index 2 is selected. If the extra tab is the only tab, the selection is
        // cleared.
        final int tab = indexOfComponent(component);
        
        if(isExtraTab(tab)) {
            if(getTabCount() > 1) {
                super.setSelectedIndex(getTabCount() - 2);
            } else {
                super.setSelectedIndex(NO_TAB);
            }
        } else {
            super.setSelectedIndex(tab);
        }
    }
    
    public void setSelectedIndex(final int index) {
        // Requests for the extra tab or for an index at or beyond the tab count are silently
        // ignored, and NO_TAB passes through to clear the selection.
        if(index != NO_TAB) {
            if(!isExtraTab(index) && index < getTabCount()) {
                super.setSelectedIndex(index);
            }
        } else {
            super.setSelectedIndex(index);
        }
    }
    
    public int getSelectedIndex() {
        // If the base pane has the extra tab selected, this reports NO_TAB.
        final int index = super.getSelectedIndex();
        return isExtraTab(index) ? NO_TAB : index;
    }

    public Color getBackgroundAt(final int index) {
        return isExtraTab(index) ? extraTabColor() : super.getBackgroundAt(index);
    }
    
    public void removeAll() {
        hasExtraTab = false;
        overExtraTab = false;
        hoverIndex = NO_TAB;
        
        super.removeAll();
    }
    
    public void removeTabAt(final int index) {
        if(hoverIndex == index) {
            hoverIndex = NO_TAB;
        }
        
        super.removeTabAt(index);
    }

    /**
     * With one enabled left action named "Open..." and some right actions, the tip becomes "Open"
     * plus a line break and the right-click hint. A disabled single action leaves the tip null, so
     * the default hint is used. With zero or several left actions, the tip is the right-click hint
     * or the no-actions hint. A null left list also falls back to the default hint.
     */
    public String buildTip() {
        String tip = null;
        final List leftClicks = getLeftClickActions();
        if(leftClicks != null) {
            if(leftClicks.size() == 1) {
                final TabAction action = (TabAction) leftClicks.get(0);
                if(action.isEnabled()) {
                    tip = action.getName().trim();
                    // A trailing ellipsis is dropped, so "Open..." becomes "Open".
                    if(tip.endsWith("...")) {
                        tip = tip.substring(0, tip.length() - 3);
                    }
                    
                    final List rightClicks = getRightClickActions();
                    if(rightClicks.size() > 0) {
                        tip += "<br>" + Tags.RIGHT_CLICK_HINT.getText();
                    }
                }
            } else {
                tip = getRightClickActions().size() > 0 ? 
                    Tags.RIGHT_CLICK_HINT.getText() :
                    Tags.NO_ACTIONS_HINT.getText(); 
            }
        }
        
        final boolean missing = AdjustmentSettings.isEmpty(tip); 
        if(missing) {
            tip = Tags.DEFAULT_HINT.getText();
        }
        
        return AdjustmentSettings.toHtml(tip);
    }
    
    private Color extraTabColor() {
        // Uses the extra tab's own base background. A color close to black becomes dark gray, and
        // any other color is scaled by 0.94.
        Color c = super.getBackgroundAt(getTabCount() - 1);
        if(ColorUtils.isSimilar(c, Color.BLACK)) {
            return Color.DARK_GRAY;
        }
        return ColorUtils.scale(c, 0.94f);
    }
    
    public boolean isExtraTab(final int index) {
        return hasExtraTab && (index == getTabCount() - 1);
    }
    
    public void updateHover(final int x, final int y) {
        // indexAtLocation returns -1 away from the tabs, so hoverIndex becomes NO_TAB there as
        // well.
        final int index = indexAtLocation(x, y);
        overExtraTab = isExtraTab(index);
        hoverIndex = overExtraTab ? NO_TAB : index;
    }

    // access for the helper classes of this package
    static boolean setExtraTab(final ActionTabbedPane pane, final boolean extraTab) {
        pane.hasExtraTab = extraTab;
        return extraTab;
    }

    static boolean setOverExtraTab(final ActionTabbedPane pane, final boolean over) {
        pane.overExtraTab = over;
        return over;
    }

    /**
     * Returns the base selection without mapping the extra tab to NO_TAB.
     */
    static int superSelectedIndex(final ActionTabbedPane pane) {
        return pane.baseGetSelectedIndex();
    }

    static void superRemoveTabAt(final ActionTabbedPane pane, final int index) {
        pane.baseRemoveTabAt(index);
    }

    static void superSetSelectedIndex(final ActionTabbedPane pane, final int index) {
        pane.baseSetSelectedIndex(index);
    }

    static boolean setUpdatePending(final ActionTabbedPane pane, final boolean pending) {
        pane.updatePending = pending;
        return pending;
    }

    static int originalSelectedIndex(final ActionTabbedPane pane) {
        return pane.baseGetSelectedIndex();
    }

    static void superInsertTab(final ActionTabbedPane pane, final String title, final Icon icon,
            final Component component, final String tip, final int index) {
        pane.baseInsertTab(title, icon, component, tip, index);
    }

    static void originalSetSelectedIndex(final ActionTabbedPane pane, final int index) {
        pane.baseSetSelectedIndex(index);
    }

    static int setHoverIndex(final ActionTabbedPane pane, final int index) {
        pane.hoverIndex = index;
        return index;
    }

    static boolean getOverExtraTab(final ActionTabbedPane pane) {
        return pane.overExtraTab;
    }

    static void dispatchClick(final ActionTabbedPane pane, final MouseEvent e) {
        pane.handleClick(e);
    }

    // reach the tabbed pane's own implementations past the overrides above
    private void baseSetSelectedIndex(final int index) {
        super.setSelectedIndex(index);
    }

    private void baseRemoveTabAt(final int index) {
        super.removeTabAt(index);
    }

    private int baseGetSelectedIndex() {
        return super.getSelectedIndex();
    }

    private void baseInsertTab(final String title, final Icon icon, final Component component,
            final String tip, final int index) {
        super.insertTab(title, icon, component, tip, index);
    }
}
