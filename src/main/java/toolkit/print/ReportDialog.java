package toolkit.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import trader.common.tag.Tag;
import veldaren.CheckBoxGroup;

/**
 * A print dialog whose printout is a report of sections the user ticks. The subclass writes the
 * chosen sections into the printer's document (printReport); Print is enabled only while some
 * section is ticked.
 */
public abstract class ReportDialog extends PrintDialog {
    private final CheckBoxGroup sections = new CheckBoxGroup();
    private final ActionListener selectionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            updatePrintEnabled();
        }
    };

    public ReportDialog(JFrame parent, Object settings, Tag title, boolean modal) {
        super(parent, settings, title, modal);
    }

    /** Writes the ticked sections into printer.getDocument(). */
    protected abstract void printReport();

    /** The panel of section boxes; the boxes are also added to the group. */
    protected abstract JPanel createOptionsPanel(CheckBoxGroup group);

    /** Told when a section box is ticked or cleared. */
    protected ActionListener getSelectionListener() {
        return selectionListener;
    }

    @Override
    protected JPanel createOptions() {
        JPanel panel = createOptionsPanel(sections);
        updatePrintEnabled();
        return panel;
    }

    private void updatePrintEnabled() {
        setPrintEnabled(hasSelection() || sections.size() == 0);
    }

    /** Whether any section box is ticked, so that Print may be enabled. */
    protected boolean hasSelection() {
        boolean any = false;
        for (int i = 0; i < sections.size(); i++) {
            AbstractButton box = sections.get(i);
            any |= box.isSelected();
        }
        return any;
    }

    @Override
    protected Printable preparePrintout() {
        printReport();
        return printer.getDocument();
    }
}
