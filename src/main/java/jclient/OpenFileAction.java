/*
 * Action of a file selection panel. It opens a file chooser at the panel's start directory over
 * the context's frame, writes the chosen file's absolute path into the panel's path field, and
 * then calls onPathChosen.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.io.File;

import veldaren.JtsFileChooser;
import trader.action.TradeAction;

class OpenFileAction extends TradeAction {
    final FileSelectionPanel owner;

    OpenFileAction(FileSelectionPanel owner2, String x0) {
        super(x0);
        this.owner = owner2;
    }

    @Override
    public void performAction(ActionEvent ae) {
        String str;
        JtsFileChooser fileChooser = new JtsFileChooser(this.owner.getStartDirectory());
        fileChooser.showOpenDialog(FileSelectionPanel.getContext(this.owner).getFrame());
        File f = fileChooser.getSelectedFile();
        if (!AppContext.flowFlag) {
            // No selection yields an empty path, and onPathChosen still runs afterwards with that
            // empty field.
            if (f == null) {
                str = "";
            } else {
                f = fileChooser.getSelectedFile();
                str = f.getAbsolutePath();
            }
        } else {
            str = f == null ? "" : f.getAbsolutePath();
        }
        FileSelectionPanel.getPathField(this.owner).setText(str);
        this.owner.onPathChosen();
    }
}
