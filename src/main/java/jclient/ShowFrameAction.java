/*
 * Toolbar action that creates the CertificateFrame held statically by CertificatePanel on first
 * use, then sizes it to 380 by 400 and shows it. Later clicks reuse that frame and its model.
 */
package jclient;

import java.awt.event.ActionEvent;

import trader.action.ToolbarAction;
import trader.common.IconCatalog;

class ShowFrameAction extends ToolbarAction {
    final CertificatePanel owner;

    ShowFrameAction(CertificatePanel owner, String text, IconCatalog icon) {
        super(text, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (CertificatePanel.getFrame() == null) {
            CertificatePanel.setFrame(new CertificateFrame(CertificatePanel
                    .getModel(owner)));
        }
        CertificatePanel.getFrame().setSize(380, 400);
        CertificatePanel.getFrame().setVisible(true);
    }
}
