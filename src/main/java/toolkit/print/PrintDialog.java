package toolkit.print;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;
import trader.common.tag.Tag;
import veldaren.PrintOptions;

/**
 * A dialog that prints what a window shows. A subclass fills either the parts of the printer's
 * job (preparePrintables) or the document (buildDocument); without parts of its own the job
 * prints the document. The options panel of the subclass sits above the Print, Preview and Close
 * buttons; the dialog is laid out when first shown, after the subclass is built.
 */
public class PrintDialog extends JDialog {
    protected final Printer printer = new Printer();
    /** The report that buildDocument fills. */
    protected final ReportDocument document = printer.getDocument();

    private final Object settings;
    private final Tag title;
    private JButton printButton;
    private boolean laidOut;

    public PrintDialog(JFrame parent, Object settings, Tag title, boolean modal) {
        super(parent, title.getText(), modal);
        this.settings = settings;
        this.title = title;
    }

    /** The settings the dialog was opened with. */
    public Object getSettings() {
        return settings;
    }

    protected boolean isPreviewSupported() {
        return false;
    }

    protected boolean isPreviewEnabled() {
        return isPreviewSupported();
    }

    /** The options of the printout; null for none. */
    protected JPanel createOptionsPanel(PrintOptions configuration) {
        return null;
    }

    /** Fills the document from the window; the document starts empty. */
    protected void buildDocument() {
        document.getBuilder().clear();
        document.setTitle(title.getText());
    }

    /** Fills the parts of the printer's job; by default the one part is the document. */
    protected void preparePrintables() {
        printer.getJob().clearPrintables();
        printer.getJob().addPrintable(title.getText(), document);
    }

    /** The options panel of the subclass, made once per dialog. */
    protected JPanel createOptions() {
        return createOptionsPanel(settings instanceof PrintOptions ? (PrintOptions) settings : null);
    }

    /** Enables printing only while there is something chosen to print. */
    protected void setPrintEnabled(boolean enabled) {
        if (printButton != null) {
            printButton.setEnabled(enabled);
        }
    }

    /** The printout of the window, ready to print. */
    protected Printable preparePrintout() {
        buildDocument();
        preparePrintables();
        return printer.getJob();
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible && !laidOut) {
            layOut();
        }
        super.setVisible(visible);
    }

    private void layOut() {
        laidOut = true;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        printButton = new JButton(Language.get("Print"));
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });
        buttons.add(printButton);
        if (isPreviewEnabled()) {
            JButton preview = new JButton(Language.get("Preview"));
            preview.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showPreview();
                }
            });
            buttons.add(preview);
        }
        JButton close = new JButton(Language.get("Close"));
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        buttons.add(close);
        getContentPane().setLayout(new BorderLayout());
        JPanel options = createOptions();
        if (options != null) {
            getContentPane().add(options, BorderLayout.CENTER);
        }
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /** Prints, after the user has picked a printer; errors are shown to the user. */
    protected void print() {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setJobName(title.getText());
            job.setPrintable(preparePrintout());
            if (job.printDialog()) {
                job.print();
                dispose();
            }
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), title.getText(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Shows the pages of the printout, one under the other. */
    protected void showPreview() {
        try {
            List pages = renderPages(preparePrintout(), new PageFormat());
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            for (int i = 0; i < pages.size(); i++) {
                panel.add(new JLabel(new ImageIcon((BufferedImage) pages.get(i))));
            }
            JDialog preview = new JDialog(this, Language.get("Preview"), true);
            JScrollPane scroll = new JScrollPane(panel);
            scroll.setPreferredSize(new Dimension(640, 700));
            preview.getContentPane().add(scroll);
            preview.pack();
            preview.setLocationRelativeTo(this);
            preview.setVisible(true);
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), title.getText(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The pages of the printable, drawn on white images of the page's size. */
    static List renderPages(Printable printable, PageFormat pf) throws PrinterException {
        List pages = new ArrayList();
        for (int i = 0; i < 1000; i++) {
            BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = page.createGraphics();
            try {
                g.setColor(java.awt.Color.white);
                g.fillRect(0, 0, page.getWidth(), page.getHeight());
                g.setColor(java.awt.Color.black);
                if (printable.print(g, pf, i) != Printable.PAGE_EXISTS) {
                    break;
                }
            } finally {
                g.dispose();
            }
            pages.add(page);
        }
        return pages;
    }
}
