/*
 * Shows a raised alert's text in a read-only, word-wrapped area with Close and Resend buttons; the
 * dialog builds, centers and displays itself from the constructor and stays on top. The Close
 * button, the window button and the close action registered on the root pane all end in onOk,
 * which acknowledges the alert when it needs it and disposes the dialog.
 */
package trader.alert;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;

import jclient.AppContext;
import jclient.BaseDialog;

import veldaren.StyledPanel;
import veldaren.TitledHeader;

import jutils.ToolbarSettings;

import trader.action.TradeAction;
import trader.alert.data.Alert;
import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.tag.Tags;

public class AlertMessageDialog extends BaseDialog {

  private static final String TITLE = "Alert Message";

  final Alert alert;
  private final String text;


  /**
   * @return parent client
   */
  public AppContext getClient () {
    return alert.getClient();
  }

  /**
   * Constructor
   * @param alert alert for this message
   */
  public AlertMessageDialog (Alert alert, String text) {
    super(alert.getClient(), TITLE);
    this.alert = alert;
    this.text = text;
    // Appends ': ' and the alert's message to the header when the message is not empty; e.g. name
    // X with message M shows ' X: M'.
    String title = (ToolbarSettings.isNotEmpty(alert.getMessage()) ? ": " + alert.getMessage() : "");
    TitledHeader header = new TitledHeader("", Tags.ALERT_MESSAGE.getText(), " " + alert.getName() + title);
    setHeader(getClient().createHeaderPanel(header));
    setWindowIcon(IconCatalog.ALERT);
    TradeAction okAction = new OkAction(this, Tags.CLOSE);
    TradeAction resendAction = new ResendAlertAction(this, Tags.RESEND);
    // Resend is offered only while the client is connected and the alert has not already been
    // resent.
    boolean enable = getClient().isConnected() && !alert.isResent();
    resendAction.setEnabled(enable);
    // The window button does nothing by itself; AlertMessageCloseListener routes it to onOk.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    BorderFactory2.registerCloseAction((RootPaneContainer) this, (ActionListener) okAction);
    addWindowListener(new AlertMessageCloseListener(this));

    JTextArea area = new JTextArea(this.text, 10, 30);
    area.setEditable(false);
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    area.setBackground(BorderFactory2.getPanelBackground());

    StyledPanel buttonsPanel = new StyledPanel();
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
    buttonsPanel.add(Box.createHorizontalGlue());
    buttonsPanel.add(okAction.createButton());
    buttonsPanel.add(BorderFactory2.createSpacer());
    buttonsPanel.add(resendAction.createButton());

    buttonsPanel.add(Box.createHorizontalGlue());
    buttonsPanel.applyStyle();

    StyledPanel pnl0 = new StyledPanel(new BorderLayout());
    pnl0.add(BorderFactory2.createSpacer(), BorderLayout.NORTH);
    pnl0.add(buttonsPanel, BorderLayout.CENTER);
    pnl0.add(BorderFactory2.createSpacer(), BorderLayout.SOUTH);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
    getContentPane().add(pnl0, BorderLayout.SOUTH);

    // Packed before centering so centerOnScreen uses the final size.
    pack();
    ToolbarSettings.centerOnScreen(this);
    setKeepOnTop(true);
    setVisible(true);
  }


  public boolean onOk () {
    if (alert.needsAcknowledge()) {
      alert.acknowledge();
    }
    dispose();
    return true;
  }

}
