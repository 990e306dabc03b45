/*
 * Layout callback that, when applied, calls setVisible(false) on the given layout's columns.
 */
package feature.blotter;

import jcolumn.Layout;

class HideColumnListener implements LayoutCallback {
    final BlotterPage blotter;

    HideColumnListener(BlotterPage blotter) {
        this.blotter = blotter;
    }

    @Override
    public void applyLayout(Layout currentLayout) {
        currentLayout.getColumns().setVisible(false);
    }
}
