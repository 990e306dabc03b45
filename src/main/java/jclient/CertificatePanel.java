package jclient;

import java.awt.FlowLayout;
import java.security.cert.X509Certificate;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.IconCatalog;

/**
 * Names the server's certificate and offers to show its details (ShowFrameAction); the window
 * of the details is made once and shared.
 */
class CertificatePanel extends JPanel {

    private static CertificateFrame frame;

    private final X509Certificate certificate;

    CertificatePanel(X509Certificate certificate) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.certificate = certificate;
        add(new JLabel(certificate.getSubjectX500Principal().getName()));
        add(new ShowFrameAction(this, Language.get("Details"), IconCatalog.INFO).createButton());
    }

    static synchronized CertificateFrame getFrame() {
        return frame;
    }

    static synchronized void setFrame(CertificateFrame certificateFrame) {
        frame = certificateFrame;
    }

    static X509Certificate getModel(CertificatePanel panel) {
        return panel.certificate;
    }
}
