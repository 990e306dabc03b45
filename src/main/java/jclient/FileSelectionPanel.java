package jclient;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * A path field with a browse button: the button opens a file chooser in the start directory
 * (OpenFileAction) and puts the path of the chosen file into the field.
 */
class FileSelectionPanel extends JPanel {

    private final AppContext context;

    private final JTextField pathField = new JTextField(30);

    private final String startDirectory;

    FileSelectionPanel(AppContext context, String startDirectory) {
        super(new BorderLayout(5, 0));
        this.context = context;
        this.startDirectory = startDirectory;
        add(pathField, BorderLayout.CENTER);
        add(new OpenFileAction(this, Language.get("Browse")).createButton(), BorderLayout.EAST);
    }

    /** The directory the chooser opens in: the one of the path in the field, else the start directory. */
    String getStartDirectory() {
        File parent = new File(pathField.getText()).getParentFile();
        return parent != null && parent.isDirectory() ? parent.getPath() : startDirectory;
    }

    /** The path in the field. */
    String getPath() {
        return pathField.getText();
    }

    /** Called once a path was chosen: the field shows its end. */
    void onPathChosen() {
        pathField.setCaretPosition(pathField.getText().length());
    }

    static AppContext getContext(FileSelectionPanel panel) {
        return panel.context;
    }

    static JTextField getPathField(FileSelectionPanel panel) {
        return panel.pathField;
    }
}
