/*
 * Modal dialog that lets the user pick a day whose audit XML file exists and view it as HTML,
 * either condensed through the summary stylesheet or expanded through the full audit stylesheet.
 * The constructor scans the days from jutils.DateUtil.days for existing '<day>.audit.xml' files
 * under the audit directory, and disables the controls when there are none. On OK, the chosen file
 * is run through an XSLT Transformer. Each stylesheet's Transformer is downloaded first if its
 * .xsl file is missing, built once, and cached in a static field shared by every dialog. The HTML
 * is written next to the XML and opened through AppContext.showUrl. A failed conversion shows the
 * raw XML in a message dialog and opens nothing.
 */
package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import ji18n.Language;

import belvalio.Settings;

import trader.common.BorderFactory2;
import trader.common.ContentSource;

/**
 * Field initializers for panel, label and radio buttons run after super() but before the
 * constructor body, so the body can lay them out directly.
 */
class AuditTrailDialog extends jutils.BaseDialog  {

    AuditTrailDialog(TableView parent) {
        super(parent, true);
        setTitle(Language.get("View_Audit_Trail"));
        boolean auditExists = false;
        // Only days whose audit file is on disk end up in the combo, in the order days() returns
        // them.
        List validDays = new ArrayList();
        String[] days = jutils.DateUtil.days(jutils.Clock.now());
        for (int i = 0; i < days.length; i++) {
            String day = days[i];
            String auditFilePath = auditFilePath(day);
            if (new File(auditFilePath).exists()) {
                validDays.add(day);
                auditExists = true;
            }
        }
        dayCombo = new JComboBox(validDays.toArray());
        ButtonGroup group = new ButtonGroup();
        group.add(condensedButton);
        group.add(expandedButton);
        // With no audit files, neither radio button is selected and OK is disabled, so onOk never
        // runs on an empty combo; otherwise Condensed is the default choice.
        condensedButton.setSelected(auditExists);
        condensedButton.setEnabled(auditExists);
        expandedButton.setEnabled(auditExists);
        getOkButton().setEnabled(auditExists);

        if (!auditExists) {
            // Focus goes to Cancel since it is the only control that can still do anything.
            getCancelButton().requestFocus();
        }
        // Vertical stack of margin, day row, margin, type row, margin; each row is margin,
        // control, spacing, control, margin.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel dayPanel = new JPanel();
        dayPanel.setLayout(new BoxLayout(dayPanel, BoxLayout.X_AXIS));
        dayPanel.add(BorderFactory2.margin());
        dayPanel.add(dayLabel);
        dayPanel.add(BorderFactory2.spacing());
        dayPanel.add(dayCombo);
        dayPanel.add(BorderFactory2.margin());

        JPanel typePanel = new JPanel();
        typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.X_AXIS));
        typePanel.add(BorderFactory2.margin());
        typePanel.add(condensedButton);
        typePanel.add(BorderFactory2.spacing());
        typePanel.add(expandedButton);
        typePanel.add(BorderFactory2.margin());
        
        panel.add(BorderFactory2.margin());
        panel.add(dayPanel);
        panel.add(BorderFactory2.margin());
        panel.add(typePanel);
        panel.add(BorderFactory2.margin());
        setContent(panel);
        pack();
        placeOnScreen();
    }


    @Override
    public boolean onOk() {
        // The selected item is non-null here because OK is only enabled when the combo has
        // entries; Condensed maps to the summary stylesheet, anything else to the full audit
        // stylesheet.
        String fileName = auditFilePath(dayCombo.getSelectedItem().toString());
        if (!condensedButton.isSelected()) {
            showAuditHtml(fileName);
        } else {
            showSummaryHtml(fileName);
        }
        return true;
    }

    private static void showAuditHtml(String fileName) {
        String afterConversion = convertAudit(fileName);
        if (afterConversion != null) {
            // Null means the transformer was unavailable or the conversion failed, which has
            // already been logged or shown, so nothing is opened.
            context.showUrl(afterConversion);
        }
    }

    private static void showSummaryHtml(String fileName) {
        String afterConversion = convertAuditSummary(fileName);
        if (afterConversion != null) {
            context.showUrl(afterConversion);
        }
    }

    private static String auditFilePath(String day) {
        // For example, day D in audit directory A gives A joined with D, followed by '.audit.xml'.
        return jutils.Util.joinPath(AppContext.instance().auditDirectory(), day) + ".audit.xml";
    }

    /**
     * Builds the transformer at most once successfully; a failed attempt leaves the field null, so
     * the next call tries again.
     */
    private static void loadAuditTransformer() {
        jutils.Util.trace("m_auditXsl " + auditXslPath);
        if (auditTransformer != null) return;
        File f = new File(auditXslPath);
        if (!f.exists()) {
            // A missing stylesheet is fetched from ContentSource.AUDIT_XSL into auditXslPath; a
            // failed download is only logged, and checkFile still runs on the target.
            jutils.DownloadStatus receiver = jutils.Downloader.newStatus();
            jutils.Downloader.download(ContentSource.AUDIT_XSL.getLocation(), auditXslPath, receiver);
            if (receiver.failed()) {
                jutils.Util.log("Error downloading file: "
                                           + ContentSource.AUDIT_XSL.getLocation());
            }
            jutils.Downloader.checkFile(f);
        }

        // Checked again because the download may not have produced the file; without it the
        // transformer stays null.
        if (f.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(auditXslPath);
                StreamSource source = new StreamSource(is);
                auditTransformer = TransformerFactory.newInstance().newTransformer(source);
            } catch (Exception e) {
                jutils.Util.log("Error in creating XML tranformer:" + e);
                // Reset so that convertAudit sees null and returns without opening anything.
                auditTransformer = null;
            } finally {
                closeStreams(is, null);
            }
        }
    }

    /**
     * The download status is not inspected here, and the file is opened without an existence
     * check, so a missing stylesheet ends in the FileNotFoundException caught below.
     */
    private static void loadSummaryTransformer() {
        if (summaryTransformer != null) return;
        File f = new File(auditSummaryXslPath);
        if (!f.exists()) {
            jutils.Downloader.download(
                ContentSource.AUDIT_SUMMARY_XSL.getLocation(), auditSummaryXslPath,
                jutils.Downloader.newStatus());
        }

        InputStream is = null;
        try {
            is = new FileInputStream(auditSummaryXslPath);
            StreamSource source = new StreamSource(is);
            summaryTransformer = TransformerFactory.newInstance().newTransformer(source);
        } catch (Exception e) {
            jutils.Util.log("Error in creating the audit XML summary transformer:" + e);
            summaryTransformer = null;
        } finally {
            closeStreams(is, null);
        }
    }

    private static String convertAudit(String werteldosFileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            loadAuditTransformer();
            if (auditTransformer == null) {
                return null;
            }
            inputStream = new FileInputStream(werteldosFileName);
            outputStream = new FileOutputStream(werteldosFileName + ".html");
            StreamSource source = new StreamSource(inputStream);
            StreamResult result = new StreamResult(outputStream);
            auditTransformer.transform(source, result);
            // Ensures that the output stream has been
            // correctly flushed and all output characters
            // are written out.
            result.getOutputStream().close();
        } catch (Exception ex) {
            jutils.Util.logError("Error in audit file conversion from XML format to HTML format.", ex);
            // On failure the raw audit file is read line by line, each line with a trailing
            // newline, and shown to the user as the error message.
            LineNumberReader reader = null;
            try {
                reader = new LineNumberReader(
                    new InputStreamReader(
                        new FileInputStream(werteldosFileName)));
                String line = reader.readLine();
                String content = "";
                while (line != null) {
                    content += line + "\n";
                    line = reader.readLine();
                }
                jutils.Dialogs.showMessage(
                    Language.get("Audit_Error"), content);
            } catch (Exception e) {
                jutils.Util.log(e.getMessage());
                jutils.Util.logException(e);
                jutils.Util.log("Error reading the audit file.");
            } finally {
                closeReader(reader);
            }
            // Returning from the catch still runs the outer finally, which closes both streams.
            return null;
        } finally {
            // The output stream may already be closed through the result; closeStreams skips nulls
            // and swallows close errors, so closing it again does no harm.
            closeStreams(inputStream, outputStream);
        }
        return "file://" + werteldosFileName + ".html";
    }

    /**
     * Same flow as convertAudit but with the summary transformer, and the output name gets
     * 's.html', so D.audit.xml becomes D.audit.xmls.html and stays apart from the expanded HTML.
     */
    private static String convertAuditSummary(String werteldosFileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            loadSummaryTransformer();
            if (summaryTransformer == null) {
                return null;
            }
            inputStream = new FileInputStream(werteldosFileName);
            outputStream = new FileOutputStream(werteldosFileName + "s.html");
            StreamSource source = new StreamSource(inputStream);
            StreamResult result = new StreamResult(outputStream);
            summaryTransformer.transform(source, result);
            // Ensures that the output stream has been
            // correctly flushed and all output characters
            // are written out.
            result.getOutputStream().close();
        } catch (Exception ex) {
            jutils.Util.logError("Error in audit file conversion from XML format to HTML format.", ex);
            LineNumberReader reader = null;
            try {
                reader = new LineNumberReader(
                    new InputStreamReader(
                        new FileInputStream(werteldosFileName)));
                String line = reader.readLine();
                String content = "";
                while (line != null) {
                    content += line + "\n";
                    line = reader.readLine();
                }
                jutils.Dialogs.showMessage(
                    Language.get("Audit_Error"), content);
            } catch (Exception e) {
                jutils.Util.log(ex.getMessage());
                jutils.Util.logException(ex);
                jutils.Util.log("Error reading the audit file.");
            } finally {
                closeReader(reader);
            }
            return null;
        } finally {
            closeStreams(inputStream, outputStream);
        }
        return "file://" + werteldosFileName + "s.html";
    }

    /**
     * Closes each stream in its own try, so a failure on the input does not leave the output open;
     * null arguments are skipped and close errors ignored.
     */
    private static void closeStreams(InputStream is, OutputStream os) {
        try {
            if (is != null) is.close();
        } catch (Exception ignored) {
        }
        try {
            if (os != null) os.close();
        } catch (Exception ignored) {
        }
    }

    private static void closeReader(Reader r) {
        try {
            if (r != null) r.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Taken once at class load and used by the static show methods to open the converted HTML.
     */
    private static final AppContext context =
        AppContext.instance();

    private final JPanel panel = new JPanel();
    private final JLabel dayLabel = new JLabel(Language.get("Select_day"));
    private final JComboBox dayCombo;
    private final JRadioButton condensedButton = new JRadioButton(Language.get("Condensed"));
    private final JRadioButton expandedButton = new JRadioButton(Language.get("Expanded"));

    /**
     * Local stylesheet locations resolved through Settings; downloads are written to these same
     * paths.
     */
    private static String auditXslPath =
        Settings.resolveContextPath("audit.xsl");

    private static String auditSummaryXslPath =
        Settings.resolveContextPath("auditsummary.xsl");

    /**
     * Static caches shared by every dialog instance; null means not yet built, or the last build
     * failed.
     */
    private static Transformer auditTransformer = null;

    private static Transformer summaryTransformer = null;

}
