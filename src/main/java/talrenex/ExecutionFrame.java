package talrenex;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

import jclient.AppContext;
import ji18n.Language;
import pelbetec.HotkeyAction;

/**
 * The actions of the execution window (ExecController) that run through the hotkey settings.
 */
public final class ExecutionFrame {

    private ExecutionFrame() {
    }

    /**
     * Copies the trades selected in an execution window to the clipboard: one line a row, its
     * cells as shown, separated by tabs.
     */
    public static class TradeCopyAction extends HotkeyAction {
        private static final long serialVersionUID = 1L;

        /** The action's name in the hotkey settings and its menu text. */
        public static final String NAME = "CopyTrades";

        public static final String TAG = Language.translate("Copy");

        private final transient ExecController window;

        public TradeCopyAction(ExecController window) {
            super(NAME);
            this.window = window;
        }

        @Override
        public void perform(AppContext context, Component source) {
            JTable table = ExecController.getTable(this.window);
            int[] rows = table.getSelectedRows();
            if (rows.length == 0) {
                return;
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < rows.length; i++) {
                for (int c = 0; c < table.getColumnCount(); c++) {
                    Object value = table.getValueAt(rows[i], c);
                    text.append(c == 0 ? "" : "\t").append(value == null ? "" : value.toString());
                }
                text.append('\n');
            }
            StringSelection selection = new StringSelection(text.toString());
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
        }
    }
}
