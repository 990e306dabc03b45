/*
 * Asks the user whether to turn on a disabled feature, offering an optional help link, and acts on
 * the answer. There are two paths. askConfirm shows a modal dialog and returns the stored result
 * once it closes. showConfirm shows a non-modal floating dialog and leaves the answer to the
 * caller's MenuCallback. Both refuse when the feature manager is locked, and the public entry
 * points check restricted mode first, showing a notice instead of the dialog. enableFeature and
 * enableFeatures wrap the question in a beginEdit/commitEdit batch that enables the chosen
 * features, and package-level static accessors expose the dialog's state to other classes in the
 * package.
 */
package feature.selector.menu;

import feature.selector.Feature;
import feature.selector.FeatureManager;
import feature.selector.FeatureSelection;
import feature.selector.FeatureType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.AppContext;

import jhelp.HelpTopic;

import ji18n.Language;

import veldaren.ButtonPanel;
import veldaren.html.HtmlComponentFactory;

import jutils.AdjustmentSettings;
import jutils.WindowUtils;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;

public class FeatureMessageDialog extends JDialog {

	private static final String HELP_MSG_KEY = "Feature_Help_Msg";

	private static final String DISABLED_TITLE_KEY = "Feature_Disabled_Title";

	private static final String DISABLED_MSG_KEY = "Feature_Disabled_Msg";

	private String helpTopic;

	/**
	 * Answer read back by askConfirm after the modal dialog closes; it starts false, so closing
	 * without setting it counts as a refusal.
	 */
	private boolean result;

	/**
	 * True only for dialogs built by askConfirm; other code reads it through isModalDialog.
	 */
	private boolean modal;
	
	public static void showForComponent(Component comp, MenuCallback cb, String featureHelp){
		// When comp is not inside any window, the application's main window becomes the parent
		// instead.
		Window parent = SwingUtilities.getWindowAncestor(comp);
		parent = parent != null ? parent : AppContext.getInstance().getMainWindow();
		showWithParent(parent, cb, featureHelp);
	}
	
	public static void show(MenuCallback cb, String featureHelp){
		Window parent = AppContext.getInstance().getMainWindow();
		showWithParent(parent, cb, featureHelp);
	}
	
	public static boolean checkFeature(String featureHelp){
		Window parent = AppContext.getInstance().getMainWindow();
		return checkAccess(parent, featureHelp);
	}
	
	/**
	 * Returns true only outside restricted mode and only when the user confirms; in restricted
	 * mode it shows the notice and returns false without asking.
	 */
	public static boolean checkAccess(Window parent, String featureHelp){
		if(!AppContext.getInstance().isRestrictedMode()){
			if(askConfirm(parent, DISABLED_MSG_KEY, DISABLED_TITLE_KEY, 
					HELP_MSG_KEY, featureHelp))	
				return true; 
		}else{
			Tags.RESTRICTED_MODE.show();
			return false;
		}
		return false;
	}
	
	public static void enableFeatures(HashSet features, Component watchedComp){
		// The help topic comes from whichever element the iterator yields first and is used for
		// the whole set; an empty set throws NoSuchElementException here, and non-FeatureType
		// elements fail the cast.
		FeatureType sampleFeature = (FeatureType) features.iterator().next();
		Window wnd = SwingUtilities.getWindowAncestor(watchedComp);
		if(checkAccess(wnd, sampleFeature.getHelpTopic())){
			FeatureManager fs = AppContext.getInstance().getFeatureManager();
			fs.beginEdit(FeatureSelection.INITIALIZED_FEATURES);
			Iterator iter = features.iterator();
			while(iter.hasNext()){
				Feature f = fs.getFeatures().getFeature((FeatureType)iter.next());
				// Types with no matching Feature in the feature set are skipped silently.
				if(f != null)
					f.setEnabled(true);
			}
			// Committing once after the loop applies every enabled feature as a single edit.
			fs.commitEdit();
		}

	}


	public static void showWithParent(Window parent, MenuCallback cb, String featureHelp) {
		if(!AppContext.getInstance().isRestrictedMode()){
			showConfirm(parent, cb, DISABLED_MSG_KEY, DISABLED_TITLE_KEY, 
					HELP_MSG_KEY, featureHelp);	
		}else{
			Tags.RESTRICTED_MODE.show();
		}
	}
		
	/**
	 * Blocks until the dialog closes. The parent must be null, a Frame or a Dialog; any other
	 * window type throws IllegalArgumentException. A locked feature manager shows a message and
	 * returns false.
	 */
	public static boolean askConfirm(Window parent, String msgKey, String titleKey, 
			String helpMsgKey, String featureHelp){
		if(AppContext.getInstance().getFeatureManager().isLocked()){
			AdjustmentSettings.showMessage(parent, Tags.FEATURES_LOCKED.getText());
			return false;
		}
		
		// Only a frame or a dialog (or no window at all) can be the parent
		if (parent == null || parent instanceof Frame)
		{
		}
		else if (!(parent instanceof Dialog))
		{
			throw new IllegalArgumentException("Wrong parent window");
		}
		// No caller callback exists on this path, so the actions get a ModalCallback and the
		// answer is read from result afterwards.
		ModalCallback pCallback = new ModalCallback();
		FeatureMessageDialog dlg;
		// A null parent takes the Frame branch, since casting null succeeds.
		if (parent instanceof Dialog)
			dlg = new FeatureMessageDialog((Dialog)parent, pCallback, msgKey, titleKey, helpMsgKey, featureHelp);
		else
			dlg = new FeatureMessageDialog((Frame)parent, pCallback, msgKey, titleKey, helpMsgKey, featureHelp);
		// Setting modality before setVisible makes setVisible block until the dialog hides, so the
		// return below sees the final answer.
		dlg.setModal(true);
		dlg.modal = true;
		AdjustmentSettings.centerOnParent(dlg, parent);
		dlg.setVisible(true);
		return dlg.result;
	}

	/**
	 * Returns right after showing the dialog; the answer reaches cb later. When the manager is
	 * locked, cb.onCancel runs before the message so the caller still gets a reply.
	 */
	private static void showConfirm(Window parent, MenuCallback cb, String msgKey, String titleKey, 
			String helpMsgKey, String featureHelp){
		if(AppContext.getInstance().getFeatureManager().isLocked()){
			cb.onCancel();
			AdjustmentSettings.showMessage(parent, Tags.FEATURES_LOCKED.getText());
			return;
		}
		
		// Only a frame or a dialog (or no window at all) can be the parent
		if (parent == null || parent instanceof Frame)
		{
		}
		else if (!(parent instanceof Dialog))
		{
			throw new IllegalArgumentException("Wrong parent window");
		}
		FeatureMessageDialog dlg;
		if (parent instanceof Dialog)	
			dlg = new FeatureMessageDialog((Dialog)parent, cb, msgKey, titleKey, helpMsgKey, featureHelp);
		else
			dlg = new FeatureMessageDialog((Frame)parent, cb, msgKey, titleKey, helpMsgKey, featureHelp);
		AdjustmentSettings.centerOnParent(dlg, parent);
		WindowUtils.setFloating(dlg, true);
		dlg.addComponentListener(new DialogShownListener(dlg));
		dlg.setVisible(true);
		dlg.requestFocus();
	}
	
	/**
	 * The two constructors differ only in parent type, matching JDialog's Frame and Dialog forms;
	 * the title is localized from titleKey.
	 */
	private FeatureMessageDialog(Frame parent, MenuCallback cb, String msgKey, String titleKey, 
			String helpMsgKey, String featureHelp){
		super(parent, Language.get(titleKey));
		buildLayout(cb, msgKey, helpMsgKey, featureHelp);
	}
	
	private FeatureMessageDialog(Dialog parent, MenuCallback cb, String msgKey, String titleKey, 
			String helpMsgKey, String featureHelp){
		super(parent, Language.get(titleKey));
		buildLayout(cb, msgKey, helpMsgKey, featureHelp);
	}
	
	private void buildLayout(MenuCallback cb, String msgKey, 
			String helpMsgKey, String featureHelp){
		setResizable(false);
		
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(10, 10));
		
		// Stored before building the text, because a null topic drops the help sentence below.
		helpTopic = featureHelp;
	
		String text = "";
		text += Language.get(msgKey);
		
		// With a topic, the HTML becomes message + "<br><br>" + help text + "<br>"; without one,
		// it is just message + "<br>".
		text += (helpTopic != null) ? "<br><br>" + Language.get(helpMsgKey) : "";
		text += "<br>";
		
		HtmlComponentFactory editor = HtmlComponentFactory.getInstance();
		// Link clicks in the HTML pane go to this listener, which is built with this dialog so it
		// can reach the help topic.
		HelpLinkListener helpRefActionListener = new HelpLinkListener(this);
		JComponent label = editor.createHtmlPane(text, helpRefActionListener, false);
		label.setOpaque(false);
		Icon icon = UIManager.getIcon("OptionPane.questionIcon");
		
		contentPanel.add(new JLabel(icon), BorderLayout.WEST);
		contentPanel.add(label, BorderLayout.CENTER);
			
		TradeAction yesAction = new YesAction(this, Language.get("yes"), cb);
		TradeAction noAction = new NoAction(this, Language.get("no"), cb);
		
		ButtonPanel buttons = new ButtonPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));		
		buttons.add(Box.createHorizontalGlue());
		JButton okButton = yesAction.createButton();
		buttons.add(okButton);
		buttons.add(BorderFactory2.createHorizontalSpacer());
		buttons.add(noAction.createButton());
		buttons.add(Box.createHorizontalGlue());
		// Making Yes the default button lets Enter confirm, while the Escape binding below runs
		// the No action.
		getRootPane().setDefaultButton(okButton);
		
		buttons.alignButtons();
		
		contentPanel.add(buttons, BorderLayout.SOUTH);
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		
		
		content.add(BorderFactory2.createVerticalSpacer());
		content.add(contentPanel);
		content.add(BorderFactory2.createVerticalSpacer());
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
		mainPanel.add(BorderFactory2.createHorizontalSpacer());
		mainPanel.add(content);
		mainPanel.add(BorderFactory2.createHorizontalSpacer());
		
		setContentPane(mainPanel);
		BorderFactory2.registerEscapeAction((RootPaneContainer) this, (ActionListener) noAction);
		
		// pack sizes the non-resizable dialog to its content, which centerOnParent needs before
		// placing it.
		pack();	
	}
	
	private void openHelpPage(){
		new HelpTopic(helpTopic).show();
	}
	
	/**
	 * Returns true at once, with no dialog, if the feature is already enabled. Otherwise it asks
	 * through checkAccess and enables the feature only on a yes; the result stays true even when
	 * no Feature entry is found.
	 */
	public static boolean enableFeature(Window parentWindow, FeatureType feature){
		FeatureManager fs = AppContext.getInstance().getFeatureManager();
		boolean flag = fs.isEnabled(feature);
		if(!flag){
			flag = checkAccess(parentWindow, feature.getHelpTopic());
			if(flag){
				fs.beginEdit();
				Feature f = fs.getFeatures().getFeature(feature);
				if(f != null)
					f.setEnabled(true);
				fs.commitEdit();
			}
		}
		return flag;
	}

	static boolean isModalDialog(FeatureMessageDialog dlg){
		return dlg.modal;
	}

	static String getHelpTopic(FeatureMessageDialog dlg){
		return dlg.helpTopic;
	}

	static void showHelp(FeatureMessageDialog dlg){
		dlg.openHelpPage();
	}

	/**
	 * Returns the value it stores so a caller can set and use it in one expression.
	 */
	static boolean setResult(FeatureMessageDialog dlg, boolean result){
		dlg.result = result;
		return result;
	}

	public static int flag;
}
