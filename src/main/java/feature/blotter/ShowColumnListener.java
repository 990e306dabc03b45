/*
 * Layout callback that, when applied, calls setVisible(true) on the given layout's columns.
 */
package feature.blotter;

import jcolumn.Layout;

class ShowColumnListener implements LayoutCallback {
    final BlotterPage blotter;

    ShowColumnListener(BlotterPage blotter) {
        this.blotter = blotter;
    }

    @Override
    public void applyLayout(Layout currentLayout) {
        currentLayout.getColumns().setVisible(true);
    }
}
