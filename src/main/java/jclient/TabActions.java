package jclient;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ji18n.Language;

import trader.action.TradeAction;
import trader.tab.Page;
import trader.tab.PageList;
import trader.tab.TabFrame;

/**
 * The actions of the tab popup menus of a window: rename the selected page, move it one tab to
 * the left or right, detach it into a window of its own and close it. updateActions enables each for the
 * page selected now.
 */
public class TabActions implements trader.action.ActionSource {

    private final TabFrame frame;

    private final TradeAction renameAction = new TabJob("Rename", RENAME);
    private final TradeAction moveLeftAction = new TabJob("Move_Left", MOVE_LEFT);
    private final TradeAction moveRightAction = new TabJob("Move_Right", MOVE_RIGHT);
    private final TradeAction detachAction = new TabJob("Detach", DETACH);
    private final TradeAction closeAction = new TabJob("Close", CLOSE);

    private final TradeAction startAction = new AlgoJob("Start", START);
    private final TradeAction stopAction = new AlgoJob("Stop", STOP);
    private final TradeAction cancelAction = new AlgoJob("Cancel", CANCEL);
    private final TradeAction duplicateAction = new AlgoJob("Duplicate", DUPLICATE);
    private final TradeAction modifyAction = new AlgoJob("Modify", MODIFY);
    private final TradeAction removeAction = new AlgoJob("Remove", REMOVE);

    private static final int START = 0;
    private static final int STOP = 1;
    private static final int CANCEL = 2;
    private static final int DUPLICATE = 3;
    private static final int MODIFY = 4;
    private static final int REMOVE = 5;

    private static final int RENAME = 0;
    private static final int MOVE_LEFT = 1;
    private static final int MOVE_RIGHT = 2;
    private static final int DETACH = 3;
    private static final int CLOSE = 4;

    public TabActions(TabFrame frame) {
        this.frame = frame;
    }

    public TradeAction getRenameAction() {
        return renameAction;
    }

    public TradeAction getMoveLeftAction() {
        return moveLeftAction;
    }

    public TradeAction getMoveRightAction() {
        return moveRightAction;
    }

    public TradeAction getDetachAction() {
        return detachAction;
    }

    public TradeAction getCloseAction() {
        return closeAction;
    }

    /** The tab actions as a popup menu shows them, each enabled for the page selected now. */
    public trader.action.ToolbarAction[] getActions() {
        updateActions();
        return new trader.action.ToolbarAction[] { renameAction, moveLeftAction, moveRightAction, detachAction, closeAction };
    }

    /**
     * A page can be renamed when it says so and has a page name, moved (taken out and put back)
     * while it has a neighbour on that side and may be taken out, detached and closed when it
     * allows it; all need an unlocked window.
     */
    public void updateActions() {
        Page page = frame.getSelectedPage();
        PageList pages = frame.getPages();
        int index = page == null ? -1 : pages.indexOf(page);
        boolean open = page != null && !frame.isLocked();
        renameAction.setEnabled(open && page.isRenamable() && page.getOrderData() != null);
        boolean movable = open && page.isDetachable();
        moveLeftAction.setEnabled(movable && index > 0);
        moveRightAction.setEnabled(movable && index >= 0 && index < pages.size() - 1);
        detachAction.setEnabled(open && page.isDetachable());
        closeAction.setEnabled(open && page.isClosable());
    }

    private void rename(Page page) {
        OrderData data = page.getOrderData();
        if (data == null) {
            return;
        }
        Object name = JOptionPane.showInputDialog(frame, Language.get("Rename"), Language.get("Rename"),
                JOptionPane.PLAIN_MESSAGE, null, null, data.getPageName());
        if (name != null && name.toString().trim().length() > 0) {
            data.setPageName(name.toString().trim());
            frame.refreshTitles(false);
            frame.updateTitle();
            frame.markChanged(true);
        }
    }

    /** Takes the page out at its tab and puts it back one tab further along. */
    private void move(Page page, int step) {
        int index = frame.getPages().indexOf(page);
        int target = index + step;
        if (index < 0 || target < 0 || target >= frame.getPages().size()) {
            return;
        }
        frame.detachPage(page);
        frame.insertTab(page, target);
    }

    /** Takes the page out of this window and opens it in a window of its own, of this one's size. */
    private void detach(Page page) {
        frame.detachPage(page);
        if (page.getFrame() == null) {
            AppContext.getInstance().getTabFactory().openInFrame(page, frame.getSize());
        }
    }

    // ---- the algo items of the algo summary's popup menu: each acts on the algos selected there

    public javax.swing.JMenuItem startItem() {
        return startAction.getMenuItem();
    }

    public javax.swing.JMenuItem stopItem() {
        return stopAction.getMenuItem();
    }

    public javax.swing.JMenuItem cancelItem() {
        return cancelAction.getMenuItem();
    }

    public javax.swing.JMenuItem duplicateItem() {
        return duplicateAction.getMenuItem();
    }

    public javax.swing.JMenuItem modifyItem() {
        return modifyAction.getMenuItem();
    }

    public javax.swing.JMenuItem removeItem() {
        return removeAction.getMenuItem();
    }

    /**
     * Enables each algo item for the algos selected now: start for one that is idle, stop for one
     * that trades, cancel for one that waits to start; duplicate, modify and remove for any.
     */
    public void updateItems() {
        java.util.List algos = selectedAlgos();
        boolean idle = false;
        boolean trading = false;
        boolean waiting = false;
        for (int i = 0; i < algos.size(); i++) {
            feature.algotrader.AlgoTab algo = (feature.algotrader.AlgoTab) algos.get(i);
            trading |= algo.isTrading();
            idle |= !algo.isTrading();
            waiting |= algo.getStatus() == feature.algotrader.AlgoState.PENDING;
        }
        startAction.setEnabled(idle);
        stopAction.setEnabled(trading);
        cancelAction.setEnabled(waiting);
        duplicateAction.setEnabled(!algos.isEmpty());
        modifyAction.setEnabled(algos.size() == 1);
        removeAction.setEnabled(!algos.isEmpty());
    }

    /** The algo tabs of the rows selected in the table of the page selected now. */
    private java.util.List selectedAlgos() {
        java.util.List algos = new java.util.ArrayList();
        OrderData data = frame.getSelectedContent();
        CustomTable table = data == null ? null : data.getTable();
        int[] selected = table == null ? new int[0] : table.getSelectedRows();
        for (int i = 0; i < selected.length; i++) {
            RowType row = data.getRow(selected[i]);
            if (row instanceof feature.algotrader.AlgoRow) {
                algos.add(((feature.algotrader.AlgoRow) row).getOwner());
            }
        }
        return algos;
    }

    private final class AlgoJob extends TradeAction {
        private final int job;

        AlgoJob(String key, int job) {
            super(Language.get(key));
            this.job = job;
        }

        @Override
        public void performAction(ActionEvent e) {
            java.util.List algos = selectedAlgos();
            for (int i = 0; i < algos.size(); i++) {
                feature.algotrader.AlgoTab algo = (feature.algotrader.AlgoTab) algos.get(i);
                switch (job) {
                    case START:
                        if (!algo.isTrading()) {
                            algo.startAlgo();
                        }
                        break;
                    case STOP:
                        if (algo.isTrading()) {
                            algo.stopAlgo();
                        }
                        break;
                    case CANCEL:
                        // An algo that waits to start does not start by itself any more.
                        algo.setAutoStart(false);
                        break;
                    case DUPLICATE:
                        // A new algo of the same contract, in the same window.
                        algo.getFrame().addTab(new feature.algotrader.AlgoTab(algo.getClient()));
                        break;
                    case MODIFY:
                        // The algo's own tab holds its settings.
                        algo.getFrame().selectTab(algo);
                        break;
                    case REMOVE:
                        algo.closeTab();
                        break;
                    default:
                        break;
                }
            }
            updateItems();
        }
    }

    private final class TabJob extends TradeAction {
        private final int job;

        TabJob(String key, int job) {
            super(Language.get(key));
            this.job = job;
        }

        @Override
        public void performAction(ActionEvent e) {
            Page page = frame.getSelectedPage();
            if (page == null) {
                return;
            }
            switch (job) {
                case RENAME:
                    rename(page);
                    break;
                case MOVE_LEFT:
                    move(page, -1);
                    break;
                case MOVE_RIGHT:
                    move(page, 1);
                    break;
                case DETACH:
                    detach(page);
                    break;
                case CLOSE:
                    frame.removePage(page);
                    break;
                default:
                    break;
            }
            updateActions();
        }
    }
}
