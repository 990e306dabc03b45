/*
 * Moves focus from a tab strip into the content of its selected tab, provided that content sits
 * inside a selection source that has a current selection.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderSource;

class TabFocusTask implements Runnable {
    final JTabbedPane tabbedPane;
    final TabSelectionListener owner;

    TabFocusTask(TabSelectionListener owner, JTabbedPane tabbedPane) {
        this.owner = owner;
        this.tabbedPane = tabbedPane;
    }

    // Passes focus from the focused tab strip to the selection view of the selected tab.
    public void run() {
        // A value of -1 means no tab is selected, so there is nothing to focus.
        if (TabSelectionListener.getSelectedIndex(owner) == -1) {
            return;
        }
        // Focus moves only when the tab strip itself holds it, so focus that sits elsewhere is
        // never taken away.
        if (!TabbedUi.getTabPane(owner.tabPane).hasFocus()) {
            return;
        }
        Component selected = tabbedPane.getComponentAt(TabSelectionListener.
                                     getSelectedIndex(owner));
        // Searches upward from the selected tab's component for the nearest enclosing
        // SelectionProviderSource.
        SelectionProviderSource source = (SelectionProviderSource) SwingUtilities.
                                       getAncestorOfClass(SelectionProviderSource.class,
                selected);

        if (source == null) {
            return;
        }
        SelectionModel selectionModel = source.getProvider();

        if (selectionModel == null) {
            return;
        }
        // An empty selection array stops the task, as does any missing link in the chain; in each
        // case focus stays where it was.
        if (source.getProvider().getSelections().length == 0) {
            return;
        }
        SelectionProvider provider = source.getProvider().getSelectionProvider();

        if (provider == null) {
            return;
        }
        provider.requestFocus();
    }
}
