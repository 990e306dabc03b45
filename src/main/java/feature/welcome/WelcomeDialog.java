package feature.welcome;

import java.awt.HeadlessException;

import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import jclient.AppContext;
import jclient.BaseDialog;

import ji18n.Language;

import veldaren.WindowDecorations;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

/**
 * Fixed-size welcome window showing the localized HTML text with the full name and product
 * placeholders filled in.
 */
public class WelcomeDialog extends BaseDialog {

	private static final String welcomeText = Language
			.getText("welcome_html_text");

	private static final String applicationLink = "#application";
	private static final String fullNameTag = "%full_name%";
	private static final String productTag = "%product%";

	private final AppContext m_client;
	private final WelcomeTextPane pane;

	/**
	 * Constructs and shows the welcome dialog.
	 * 
	 * @param client
	 *            the client the dialog belongs to
	 * @param runnable
	 *            handed to the window listener of this dialog
	 * @throws java.awt.HeadlessException
	 */
	public WelcomeDialog(AppContext client, Runnable runnable)
			throws HeadlessException {
		super(client, "Welcome");
		boolean disabled = DeferredTaskQueue.disabled;
		m_client = client;
		pane = new WelcomeTextPane(m_client);
		setTitle("Welcome");
		setResizable(false);
		pane.addHyperlinkListener(new HyperlinkHandler(this));
		getContentPane().add(pane);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		BorderFactory2.applyTo((RootPaneContainer) this);
		// The size is fixed at 650 by 550 and resizing is off, so the welcome HTML has to fit that
		// area.
		setSize(650, 550);
		AdjustmentSettings.centerOnScreen(this);
		WindowDecorations.apply(this, true);
		setVisible(true);
		addWindowListener(new WelcomeWindowListener(this, runnable));
        if (disabled)
            AdjustmentSettings.stateFlag = ((AdjustmentSettings.stateFlag ^ disabled)
		    & true);
	}
	
	/**
	 * The placeholders are replaced literally, so a full name or product name is inserted exactly
	 * as given.
	 */
	static String fillTemplate(AppContext client) {
		return welcomeText
				.replace(fullNameTag, client.getFullName())
				.replace(productTag, client.getProductLabel());
	}
}
