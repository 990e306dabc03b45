/*
 * Menu item that switches a compressible table back to its normal view. setTable stores the table
 * and recomputes visibility: with modeFlag zero, the item is shown and enabled only for a
 * CompressibleView that is currently compressed and can switch to normal view, and hidden in every
 * other case. A click calls switchToNormalView, or logs a warning when the stored table is not a
 * CompressibleView.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.data.table.DataTable;
import trader.common.page.CompressibleView;

public class ResetCompressedViewMenuItem extends JMenuItem {
    private DataTable table;

    public ResetCompressedViewMenuItem() {
        super(Language.get("Reset_Compressed_View"));
        addActionListener(new ResetCompressedViewListener(this));
    }

    public void setTable(DataTable table) {
        this.table = table;
        updateVisibility();
    }

    private void updateVisibility() {
        int modeFlag = BasePopupMenu.modeFlag;
        if (modeFlag == 0) {
            if (table instanceof CompressibleView) {
                CompressibleView compressible = (CompressibleView) table;
                // Three cases: compressed and able to switch gives visible and enabled; compressed
                // but unable to switch gives hidden; not compressed gives hidden, and in that case
                // canSwitchToNormalView is never called.
                boolean enabled = compressible.isCompressedView();
                if (modeFlag == 0) {
                    if (enabled) {
                        enabled = compressible.canSwitchToNormalView();
                    } else {
                        enabled = false;
                        if (modeFlag == 0) {
                            if (enabled)
                                enabled = true;
                            else {
                                enabled = false;
                            }
                        }
                    }
                }
                boolean enabled1 = enabled;
                setVisible(enabled1);
                setEnabled(enabled1);
                if (modeFlag == 0) {
                    return;
                }
            }
        }
        // Tables that are not a CompressibleView, including a null table, end up here and hide the
        // item.
        setVisible(false);
    }

    private void onReset() {
        int modeFlag = BasePopupMenu.modeFlag;
        DataTable current = table;
        // With modeFlag zero, the type check comes before the cast, so a table of another type
        // only produces the warning.
        if (modeFlag == 0) {
            if (!(current instanceof CompressibleView)) {
                AdjustmentSettings.warn("Reset sorting is possible for sortable model only");
                return;
            }
            current = table;
        }
        ((CompressibleView) current).switchToNormalView();
        if (modeFlag == 0) {
            return;
        }
        AdjustmentSettings.warn("Reset sorting is possible for sortable model only");
    }

    static void triggerReset(ResetCompressedViewMenuItem owner) {
        owner.onReset();
    }
}
