/*
 * Dialog that shows one account's margin status in an AccountTable, titled with that account. A
 * portfolio margin link sits under the table and a centred close button below. The constructor
 * builds, packs, centres and shows the dialog, so creating one is enough to display it. The static
 * refreshData lets other package classes reach the private method that opens the portfolio margin
 * link.
 */
package jalrotor;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import jfix.MarginStatus;

import ji18n.Language;

import trader.common.BorderFactory2;

public class WhatIfDialog extends JDialog
{
    public WhatIfDialog(JFrame owner, MarginStatus marginStatus)
    {
        // The false argument makes the dialog non-modal, so the constructor returns while the
        // dialog stays open.
        super(owner, Language.format("What_If_Title", new String[]
        {
            marginStatus.getAccount()
        }), false);
        JPanel panel = new JPanel();
        CloseWindowAction closeAction = new CloseWindowAction(this, trader.common.tag.Tags.CLOSE);
        panel.setLayout(new BorderLayout());
        AccountTable table = new AccountTable(marginStatus, null);
        JScrollPane scrollPane = new JScrollPane(table);
        panel.add(scrollPane, "Center");

        table.setBorder(null);

        JPanel buttonPanel = new JPanel();
        JButton closeButton = closeAction.createButton();

        // Axis 0 is the X axis, so the glue added on both sides centres the close button
        // horizontally.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, 0));

        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(closeButton);
        buttonPanel.add(Box.createHorizontalGlue());

        JPanel panel2 = new JPanel();
        // Axis 1 is the Y axis, placing a spacer above and below the button row.
        panel2.setLayout(new BoxLayout(panel2, 1));
        panel2.add(BorderFactory2.createSpacer());
        panel2.add(buttonPanel);
        panel2.add(BorderFactory2.createSpacer());

        JPanel panel3 = new JPanel(new BorderLayout());
        panel3.add(panel, "Center");
        // link below the table to the portfolio margin information
        JTextPane unitsReference = new JTextPane();
        unitsReference.setEditorKit(new HTMLEditorKit());
        unitsReference.setEditable(false);
        unitsReference.setBackground(BorderFactory2.getBackgroundColor());
        unitsReference.addHyperlinkListener(new MarginLinkListener(this));
        // The href is only '#'; clicks are handled by the hyperlink listener added above, and the
        // small font after the link adds bottom space.
        unitsReference.setText("<br>&nbsp;&nbsp;&nbsp;<a href='#'>" + Language.getString("Portfolio_Marigin_Link") + "</a><font size=-4><br><br></font>");

        // The link goes into the table panel's south area, directly under the scrolling table.
        panel.add(unitsReference, "South");

        panel3.add(buttonPanel, "South");

        // Pressing Enter in the dialog triggers the close button.
        getRootPane().setDefaultButton(closeButton);

        setContentPane(panel3);

        // Closing the window disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        pack();
        jutils.AdjustmentSettings.center(this);
        setVisible(true);
    }

    private void refreshData()
    {
        trader.common.link.PortfolioMarginLink.open();
    }

    /**
     * Static entry point that lets other classes in the package call the private refreshData on a
     * given dialog.
     */
    static void refreshData(WhatIfDialog dialog)
    {
        dialog.refreshData();
    }
}
