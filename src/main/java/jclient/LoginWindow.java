/*
 * Shows a Swing login frame that collects a user name, password, settings directory and colour
 * palette, plus optional language, region, SSL, store-on-server and migrate rows, and hands the
 * credentials to SessionHandler.connect. The constructor builds the state in a fixed order:
 * controller, then widgets, then layout, then field values. buildLayout can run a second time
 * after onShowAllFields empties the content pane. actionPerformed handles Enter in either text
 * field and the Login button: it applies the palette and settings storage, prepares the settings
 * directory and locale, checks a failed-login file for a lockout, and then connects or shows the
 * wait time. Static helpers at the end forward to private members for code that holds an instance.
 */
package jclient;

import feature.configupload.ConfigUpload;
import feature.configure.ConfigureWindow;
import feature.configure.language.LanguageSelectionDialog;
import feature.configure.language.LanguageSupport;
import feature.configure.language.LocaleManager;
import feature.configure.language.SupportedLocale;
import feature.search.recorder.RecorderService;
import feature.search.recorder.RecorderWindow;
import jclient.login.Credentials;
import jclient.login.LoginConfig;
import jclient.login.LoginNotice;
import jclient.login.SettingsDir;
import jclient.version.VersionChecker;
import jfix.FixVersion;
import veldaren.DirectoryChooser;
import veldaren.FormLayout;
import veldaren.FrameHelperOwner;
import veldaren.IconLabel;
import veldaren.MnemonicGroup;
import veldaren.html.HtmlFactory;
import veldaren.plaf.PaletteSwitcher;
import veldaren.plaf.Theme;
import jutils.prefetch.ClassPrefetcher;
import jutils.prefetch.ObjectPrefetcher;
import trader.common.FrameHelper;
import trader.common.IconCatalog;
import trader.common.SwingHelper;
import trader.common.tag.ButtonTag;
import trader.common.tag.CheckBoxTag;
import trader.common.tag.LabelTag;
import trader.common.url.Region;
import trader.common.url.RegionManager;
import trader.order.entry.CheckBoxLabel;
import trader.order.entry.FormPanel;
import trader.order.entry.OrderEntryWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import ji18n.Language;
import ji18n.LocaleSupport;

import belvalio.IniFile;
import belvalio.Setting;
import belvalio.Settings;

import jutils.ArString;
import jutils.TimeStamp;
import jutils.Util;

/**
 * The login dialog box
 */
public class LoginWindow extends JFrame implements ActionListener, RecorderWindow, FrameHelperOwner
{
	/**
	 * Vertical gap per form row, counted three times in the Browse strut; it matches the literal 6
	 * given to the FormLayout in buildLayout.
	 */
	private static final int fieldGap = 6;
	private static final int borderPadding = 15;
	private static final int borderPaddingSide = 15;
	/**
	 * Five minutes in milliseconds, set on the shared ToolTipManager so the help-icon tips stay up
	 * long enough to read.
	 */
	private static final int tooltipDismissDelay = 300000;
	/**
	 * Stays null unless initSslBox finds an SSL entry in the ini file; buildLayout and
	 * refreshTexts test for null to decide whether the SSL row exists.
	 */
	private JCheckBox useSslBox = null;
	private final JCheckBox storeSettingsBox = new JCheckBox();
	private final JTextField userNameField = new JTextField(15);
	private final JPasswordField passwordField = new JPasswordField(15);
	private final JTextField settingsDirField = new JTextField(15);
	/**
	 * Created only when the login config has a settings-dir list; otherwise it stays null and
	 * settingsDirField is used, so every reader checks hasSettingsDirList first.
	 */
	private JComboBox accountCombo;
	private final JButton loginButton = new ButtonTag("Login");
	private final JButton cancelButton = new ButtonTag("Cancel");
	private final JButton browseButton = new ButtonTag("Browse_dots");
private final JButton selectLanguageButton = new JButton(Language.get("Select") + "...");
	private final JCheckBox migrateSettingsBox = new CheckBoxTag("Attempt_to_migrate_settings");
	private final JLabel userNameLabel = new LabelTag("User_Name");
	private final JLabel colorPaletteLabel = new LabelTag("Color_Palette");
	private final JComboBox colorPaletteCombo = new JComboBox<>(new String[]{"classic", "dark", "light"});
	private final JLabel passwordLabel = new LabelTag("Password");
	private final JLabel settingsDirLabel = new LabelTag("SettingDir");
	private final JLabel languageLabel = new LabelTag("Select_language");
	private final JLabel regionLabel = new LabelTag("Region");
	/**
	 * Label bound to storeSettingsBox, so it acts as the checkbox's caption.
	 */
	private final JLabel storeSettingsLabel = new CheckBoxLabel("Store_settings_on_server", storeSettingsBox);
	private final JLabel storeSettingsHelpLabel = new IconLabel(IconCatalog.HELP.icon());
	private final JLabel sslHelpLabel = new IconLabel(IconCatalog.HELP.icon());
	private final JLabel migrateHelpLabel = new IconLabel(IconCatalog.HELP.icon());
	/**
	 * Collects the side and footer buttons; refreshTexts clears their mnemonics before calling
	 * assignMnemonics again.
	 */
	private final MnemonicGroup buttonGroup = new MnemonicGroup();
	private final JComboBox regionCombo = new JComboBox<>();
	/**
	 * Detached while addRegionRow refills regionCombo, so removing and adding items does not fire
	 * it.
	 */
	private final ActionListener regionListener = new ActionButtonListener(this);
	/**
	 * Result of the most recent addLanguageRow; it also sets the strut offsets and whether the
	 * side buttons get equal widths.
	 */
	private boolean showLanguageRow = false;
	/**
	 * False at start and set to true by onShowAllFields; when true, the language and region rows
	 * are forced in, the migrate row appears and the "show all fields" link is dropped.
	 */
	private boolean allFieldsShown;
	private final FrameHelper frameHelper;
	private VersionChecker versionChecker;
	/**
	 * Set when the incoming credentials carried a password; read through hasSavedPasswordFlag.
	 */
	private boolean hasSavedPassword;
	/**
	 * Holds the login config and credentials; getLoginConfig and SessionHandler.getCredentials
	 * read through it.
	 */
	private SessionHandler controller;
	public FrameHelper getFrameHelper() { return frameHelper; }

	public LoginConfig getLoginConfig()
	{
		// Valid only after the constructor has assigned controller, which it does before any other
		// method that reads the config.
		return (LoginConfig) controller.getLoginInfo();
	}

	/**
	 * Creates login window, with support flag for whether to check version
	 */
	public LoginWindow(LoginConfig loginInfo, Credentials username, boolean checkVersion)
	{
		// The steps run in order. controller comes first because logStartupInfo and the init
		// methods read the config. initSslBox must run before refreshTexts, which sets the SSL box
		// text. buildLayout needs the account combo and SSL box already made. pack precedes
		// centering so the real size is used. advancedToggle and advancedPanel already exist here
		// because field initializers run before the constructor body.
		setIconImage(IconCatalog.APP.image());
		controller = new SessionHandler(this, loginInfo, username);
		logStartupInfo();
		versionChecker = new VersionChecker(checkVersion);
		frameHelper = new FrameHelper(this);
		frameHelper.addToggle(advancedToggle);
		updateAdvancedVisibility();
		initAccountSelector();
		initStoreSettingsBox();
		initSslBox();
		initColorPalette();
		refreshTexts();
		buildLayout();
		ToolTipManager.sharedInstance().setDismissDelay(tooltipDismissDelay);
		// CANCEL Button:
		cancelButton.addActionListener(new DialogCloseListener(this));
		SwingHelper.install((RootPaneContainer) this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new LoginWindowListener(this));
		pack();
		setResizable(false);
		Util.centerOnScreen(this);
		RecorderService.start();
		// Fields are filled after layout; populateFields also attaches the listeners that the
		// auto-login click below relies on.
		populateFields(username);
		if (AppContext.flag || username.isPasswordless() || username.isAutoLogin())
		{
			// doClick runs actionPerformed at once, so passwordless or auto-login credentials
			// start connecting before showWindow is called.
			loginButton.doClick();
		}
	}

	public void logStartupInfo()
	{
		// Logs the start time and time zone inside a try, so a failure there is only logged and
		// does not stop the connection details below from being logged.
		LoginConfig loginInfo = getLoginConfig();
		try
		{
			Util.log("Started on " + new TimeStamp().toDisplayString());
			TimeZone zone = TimeZone.getDefault();
			Util.log("Default timezone:" + zone.getID() + " name:" + zone.getDisplayName() + " dst:"
					+ zone.getDSTSavings());
		}
		catch (Exception ex)
		{
			Util.logException(ex);
		}
		Util.warn(FixVersion.INFO);
		Util.log("applet = " + loginInfo.isApplet());
		Util.log("java version = " + System.getProperty("java.version"));
		Util.log("os = " + System.getProperty("os.name"));
		Util.log("host = " + loginInfo.getConnection().getHost());
		Util.log("remotePort = " + loginInfo.getConnection().getRemotePort());
		Util.log("localPort = " + loginInfo.getConnection().getLocalPort());
		// The internal, debug and hmdsDebug flags are logged only when they are true.
		if (loginInfo.isInternal())
		{
			Util.log("internal=" + loginInfo.isInternal());
		}
		if (loginInfo.isDebug())
		{
			Util.log("debug=" + loginInfo.isDebug());
		}
		if (loginInfo.isHmdsDebug())
		{
			Util.log("hmdsDebug=" + loginInfo.isHmdsDebug());
		}
	}
public void showWindow()
	{
		setVisible(true);
		// Icons, the login info and the two window classes are preloaded only when the credentials
		// are not auto-login.
		if (AppContext.flag || !SessionHandler.getCredentials(controller).isAutoLogin())
		{
			IconCatalog.preload();
			ObjectPrefetcher.prefetch(controller.getLoginInfo());
			ClassPrefetcher.prefetch(ConfigureWindow.class);
			ClassPrefetcher.prefetch(OrderEntryWindow.class);
		}
	}
private void populateFields(Credentials username)
	{
		// Empty user names and passwords leave the fields untouched; a password that is present
		// sets hasSavedPassword.
		if (AppContext.flag || Util.isNotEmpty(username.getUserName()))
		{
			userNameField.setText(username.getUserName());
		}
		if (AppContext.flag || Util.isNotEmpty(username.getPassword()))
		{
			passwordField.setText(username.getPassword());
			hasSavedPassword = true;
		}
		// Read-only credentials lock both fields and replace the shown password with the
		// placeholder's.
		if (AppContext.flag || username.isReadOnly())
		{
			userNameField.setEditable(false);
			passwordField.setEditable(false);
			passwordField.setText(Credentials.PLACEHOLDER.getPassword());
		}
		UserNameDocumentListener watcher = new UserNameDocumentListener(this);
		userNameField.getDocument().addDocumentListener(watcher);
		// Enter in either field and the Login button all go to actionPerformed.
		userNameField.addActionListener(this);
		passwordField.addActionListener(this);
		loginButton.addActionListener(this);
		// Outside AppContext.flag, the password field is disabled for passwordless credentials.
		passwordField.setEnabled(AppContext.flag ? username.isPasswordless() : !username.isPasswordless());
	}
private void initAccountSelector()
	{
		// Both branches read accounts[0], so the config must supply at least one SettingsDir; an
		// empty array throws ArrayIndexOutOfBoundsException.
		SettingsDir[] accounts = getLoginConfig().getSettingsDirs();
		if (getLoginConfig().hasSettingsDirList())
		{
			accountCombo = new JComboBox<>(accounts);
			// Starts with the first entry and switches to the first one marked default; for [A,
			// B(default), C(default)], B is selected.
			SettingsDir defaultAccount = accounts[0];
			for (int i = 0; i < accounts.length; i++)
			{
				SettingsDir account = accounts[i];
				if (account.isDefault())
				{
					defaultAccount = account;
					break;
				}
			}
			accountCombo.setSelectedItem(defaultAccount);
			ListCellRenderer wrapped = accountCombo.getRenderer();
			accountCombo.setRenderer(new SettingsDirRenderer(this, wrapped));
			// Fixes the width at 155 px and keeps the combo's natural height.
			accountCombo.setPreferredSize(new Dimension(155, accountCombo.getPreferredSize().height));
			accountCombo.addActionListener(new SettingsDirComboListener(this));
		}
		else
		{
			// Without a list, the field shows the first entry's absolute path and cannot be
			// edited; only Browse changes it.
			settingsDirField.setText(new File(accounts[0].getPath()).getAbsolutePath());
			settingsDirField.setEditable(false);
		}
		Insets margin = browseButton.getMargin();
		int newMarginRight = 2;
		// Only the left and right margins of Browse shrink to 2 px; top and bottom keep the
		// look-and-feel values.
		browseButton.setMargin(new Insets(margin.top, newMarginRight, margin.bottom, newMarginRight));
	}
private void initStoreSettingsBox()
	{
		// Only editable, non-internal logins can choose; otherwise the box is disabled and
		// unchecked, and ConfigUpload is set to server storage.
		if (!SessionHandler.getCredentials(controller).isReadOnly() && !controller.getLoginInfo().isInternal())
		{
			storeSettingsBox.setSelected(getLoginConfig().isStoreSettingsOnServer());
		}
		else
		{
			storeSettingsBox.setEnabled(false);
			storeSettingsBox.setSelected(false);
			ConfigUpload.getInstance().setServerStorage(true);
		}
		storeSettingsBox.setBorder(null);
		browseButton.addActionListener(new BrowseButtonListener(this));
	}
private void initSslBox()
	{
		// A null result means the ini file has no SSL setting, so no SSL checkbox is made and the
		// SSL row is left out.
		String iniPath = IniFile.getSslSetting(IniFile.getPath());
		if (!AppContext.flag)
		{
			if (iniPath == null)
			{
				return;
			}
			useSslBox = new JCheckBox();
			useSslBox.setBorder(null);
			useSslBox.setSelected(getLoginConfig().getConnection().isUseSsl());
		}
		useSslBox.addActionListener(new SslBoxListener(this));
	}
private void initColorPalette()
	{
		final String currentPalette = Theme.getCurrentPalette();
		// The current palette is selected before the listener is added, so this initial selection
		// does not fire ColorPaletteListener.
		colorPaletteCombo.setSelectedItem(currentPalette);
		colorPaletteCombo.addActionListener(new ColorPaletteListener(this));
	}
	private final KeyboardPanel advancedPanel = new KeyboardPanel();
	/**
	 * The toggle's RunnableTask gets this window; the constructor registers the toggle with
	 * frameHelper, and updateAdvancedVisibility reads its selected state.
	 */
	private JToggleButton advancedToggle = new ToggleIconButton(new RunnableTask(this));
private void buildLayout()
	{
		// Can run twice, the second time from onShowAllFields after removeAll: the form goes in
		// the center, a column with the language and Browse buttons goes east, and notice,
		// separator, Login/Cancel and the advanced panel go south.
		getContentPane().setLayout(new BorderLayout());

		FormPanel rightPanel = new FormPanel();
		((FormLayout) rightPanel.getLayout()).setGap(6);
		getContentPane().add(rightPanel, BorderLayout.CENTER);

		JPanel fieldsPanel = new JPanel();
		fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.PAGE_AXIS));

		// The language row is added before the region row. allFieldsShown becomes true once both
		// rows are present. For example, an unset language and a selectable region show both rows
		// and hide the "show all fields" link.
		showLanguageRow = addLanguageRow(rightPanel, fieldsPanel);
		boolean showRegionRow = addRegionRow(rightPanel);
		allFieldsShown = allFieldsShown | (AppContext.flag || showRegionRow ? (AppContext.flag || showLanguageRow) : false);

		userNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		colorPaletteLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		settingsDirLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		storeSettingsLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		rightPanel.addRow(userNameLabel, userNameField);
		rightPanel.addRow(passwordLabel, passwordField);
		SwingHelper.matchHeight(browseButton, userNameField);
		SwingHelper.matchHeight(browseButton, passwordField);
		rightPanel.addRow(colorPaletteLabel, colorPaletteCombo);
		SwingHelper.matchHeight((JComponent) browseButton, (JComponent) colorPaletteCombo);
		// The settings directory row shows the combo when a list exists and the read-only path
		// field otherwise.
		JComponent dirComponent = getLoginConfig().hasSettingsDirList() ? accountCombo : settingsDirField;
		JComponent shownField = dirComponent;
		rightPanel.addRow(settingsDirLabel, shownField);
		SwingHelper.matchHeight(browseButton, shownField);

		boolean storeSettingsShown = false;
		// The store-on-server row appears only for non-internal logins, and storeSettingsShown
		// records whether it was added.
		if (AppContext.flag || !getLoginConfig().isInternal())
		{
			JPanel storePanel = createCheckRow(storeSettingsBox, storeSettingsHelpLabel);
			storePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
			storeSettingsShown = true;
			rightPanel.addRow(new JLabel(), storePanel);
		}
		// The migrate row is added only once the full field set is shown.
		if (AppContext.flag || allFieldsShown)
		{
			JPanel migratePanel = createCheckRow(migrateSettingsBox, migrateHelpLabel);
			rightPanel.addRow(new JLabel(), migratePanel);
		}
		if (AppContext.flag || useSslBox != null)
		{
			JPanel sslPanel = createCheckRow(useSslBox, sslHelpLabel);
			// The 3 px top gap goes on whichever checkbox row comes first, so the SSL row gets it
			// only when the store row is absent.
			if (AppContext.flag || !storeSettingsShown)
			{
				sslPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
			}
			rightPanel.addRow(new JLabel(), sslPanel);
		}
		rightPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 0, 5));

		// height of the rows above the browse button, so that it lines up with the settings dir row
		int topInset = showLanguageRow ? (getLoginConfig().hasSettingsDirList() ? 0 : 4) : 15;
		// Browse is pushed down to the settings-dir row. With field heights 20, 20 and 22, the sum
		// is 62, plus 3×6 gaps makes 80. With no language row the top inset adds 15, giving 95.
		// The language row brings its own strut and button, so the inset drops to 0 or 4.
		int strutHeight = userNameField.getPreferredSize().height + passwordField.getPreferredSize().height + colorPaletteCombo.getPreferredSize().height + fieldGap * 3 + topInset;
		if (showRegionRow)
		{
			// A region row adds its combo height plus 11 px, or 6 px when there is no language row
			// or no settings-dir list.
			strutHeight = strutHeight + (regionCombo.getPreferredSize().height + (showLanguageRow ? (getLoginConfig().hasSettingsDirList() ? 11 : 6) : 6));
		}
		fieldsPanel.add(Box.createVerticalStrut(strutHeight));
		buttonGroup.add(browseButton);
		styleButton(browseButton);
		fieldsPanel.add(browseButton);
		fieldsPanel.add(Box.createVerticalGlue());
		fieldsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
		JPanel eastPanel = new JPanel(new GridLayout(0, 1));
		eastPanel.add(fieldsPanel);
		getContentPane().add(eastPanel, BorderLayout.EAST);

		// Login and Cancel are given equal widths before they are placed in the footer.
		equalizeLoginButtons();

		JPanel footerButtonsPanel = new JPanel();
		footerButtonsPanel.setLayout(new BoxLayout(footerButtonsPanel, BoxLayout.LINE_AXIS));
		JTextPane showAllFieldsLink = null;
		if (!allFieldsShown)
		{
			Font baseFont = UIManager.getFont("Label.font");
			Font linkFont = new Font(baseFont.getFontName(), Font.PLAIN, baseFont.getSize() - 1);
			showAllFieldsLink = HtmlFactory.getInstance().createLink(Language.get("Show_all_fields"), linkFont, new ShowAllFieldsListener(this));
			footerButtonsPanel.add(SwingHelper.createGap());
			footerButtonsPanel.add(showAllFieldsLink);
		}
		footerButtonsPanel.add(Box.createHorizontalGlue());
		footerButtonsPanel.add(loginButton);
		footerButtonsPanel.add(SwingHelper.createGap());
		footerButtonsPanel.add(cancelButton);
		footerButtonsPanel.add(Box.createHorizontalGlue());
		// An invisible pane the size of the link balances it on the right, so the glue keeps Login
		// and Cancel centred; showAllFieldsLink is non-null here because the same test created it.
		if (!allFieldsShown)
		{
			JTextPane spacer = new JTextPane();
			spacer.setOpaque(false);
			spacer.setPreferredSize(showAllFieldsLink.getPreferredSize());
			spacer.setFocusable(false);
			footerButtonsPanel.add(spacer);
			footerButtonsPanel.add(SwingHelper.createGap());
		}
		footerButtonsPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		// Login stays disabled when Util.canLogin refuses; Enter in the fields still reaches
		// actionPerformed.
		if (!Util.canLogin())
		{
			loginButton.setEnabled(false);
		}
		// Inside the south section the notice is north, the separator center and the buttons
		// south.
		JPanel southSection = SwingHelper.wrap(footerButtonsPanel, BorderLayout.SOUTH);
		southSection.add(SwingHelper.createSeparator(), BorderLayout.CENTER);
		southSection.add(LoginNotice.createPanel(), BorderLayout.NORTH);
		southSection.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		buttonGroup.add(loginButton);
		buttonGroup.add(cancelButton);
		// Mnemonics are assigned only after every button in the group has been added.
		buttonGroup.assignMnemonics();
		// Runs after mnemonics so the widths include the final button texts.
		equalizeSideButtons();

		// Glue on both sides centres the advanced panel; its visibility follows the toggle.
		Box advancedRow = new Box(BoxLayout.X_AXIS);
		advancedRow.add(Box.createHorizontalGlue());
		advancedRow.add(advancedPanel);
		advancedRow.add(Box.createHorizontalGlue());
		JPanel advancedAndButtons = SwingHelper.wrap(advancedRow, BorderLayout.CENTER);
		advancedAndButtons.add(southSection, BorderLayout.SOUTH);
		getContentPane().add(advancedAndButtons, BorderLayout.SOUTH);
	}
private boolean addLanguageRow(FormPanel rightPanel, JPanel fieldsPanel)
	{
		String currentLang = LanguageSupport.getLanguageSetting();
		// The row is shown when no language is saved, the saved one is unsupported, or all fields
		// were requested; it also needs at least one supported locale.
		boolean languageSelectable = AppContext.flag || Util.isEmpty(currentLang) || !LocaleSupport.isSupported(currentLang) || allFieldsShown;
		if (!languageSelectable)
		{
			return false;
		}
		SupportedLocale[] locales = LanguageSupport.getSupportedLocales();
		if (locales.length > 0)
		{
			languageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			JPanel languageFlags = createLocaleFlags(locales);
			rightPanel.addRow(languageLabel, languageFlags);
			// the button listener is only added on the first build of the layout
			LanguageSelectionDialogListener languageListener = new LanguageSelectionDialogListener(this);
			if (!showLanguageRow)
			{
				selectLanguageButton.addActionListener(languageListener);
			}
			// Each build makes a new flags panel, so the click listener is added every time,
			// unlike the button listener.
			SwingHelper.addClickListener(languageFlags, languageListener);
			styleButton(selectLanguageButton);
			// The 15 px strut and Select button are placed before the Browse strut, which is why
			// the Browse top inset shrinks when this row exists.
			fieldsPanel.add(Box.createVerticalStrut(15));
			fieldsPanel.add(selectLanguageButton);
			buttonGroup.add(selectLanguageButton);
			return true;
		}
		return false;
	}
private boolean addRegionRow(FormPanel rightPanel)
	{
		// The row needs an available RegionManager; unless all fields are requested, a fixed
		// region selection also hides it.
		if (AppContext.flag || !RegionManager.getInstance().isAvailable())
		{
			return false;
		}
		if (AppContext.flag || !allFieldsShown)
		{
			boolean selectionFixed = RegionManager.getInstance().isSelectionFixed();
			if (AppContext.flag || selectionFixed)
			{
				return false;
			}
		}
		regionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		JPanel regionWrapper = new JPanel(new BorderLayout());
		regionWrapper.add(regionCombo, BorderLayout.CENTER);
		SwingHelper.matchHeight((JComponent) browseButton, (JComponent) regionCombo);
		rightPanel.addRow(regionLabel, regionWrapper);
		regionCombo.removeActionListener(regionListener);
		regionCombo.removeAllItems();
		// The combo is refilled from the manager, then set to its selected region before the
		// listener is attached again.
		for (Region region : (List<Region>) RegionManager.getInstance().getRegions())
		{
			regionCombo.addItem(region);
			if (AppContext.flag)
			{
				break;
			}
		}
		regionCombo.setSelectedItem(RegionManager.getInstance().getSelectedRegion());
		regionCombo.addActionListener(regionListener);
		// Reaching this point means the region row was added.
		boolean regionRowAdded = AppContext.flag || true;
		return regionRowAdded;
	}
private void styleButton(JButton button)
	{
		Insets margin = button.getMargin();
		// Top and bottom margins are zeroed only when there is no settings-dir list; left and
		// right are always 2 px.
		if (AppContext.flag || !getLoginConfig().hasSettingsDirList())
		{
			margin.top = 0;
			margin.bottom = 0;
		}
		button.setMargin(new Insets(margin.top, 2, margin.bottom, 2));
		// The preferred size is cleared so fixSize works from the natural size for the current
		// text, not from an earlier equalized width.
		button.setPreferredSize(null);
		SwingHelper.fixSize((JComponent) button);
	}
private void equalizeSideButtons()
	{
		styleButton(selectLanguageButton);
		styleButton(browseButton);
		if (AppContext.flag || showLanguageRow)
		{
			// Both side buttons take the wider width; for Select at 80 px and Browse at 90 px,
			// both become 90 px.
			int maxWidth = Math.max(selectLanguageButton.getPreferredSize().width, browseButton.getPreferredSize().width);
			selectLanguageButton.setPreferredSize(new Dimension(maxWidth, selectLanguageButton.getPreferredSize().height));
			browseButton.setPreferredSize(new Dimension(maxWidth, browseButton.getPreferredSize().height));
			SwingHelper.fixSize((JComponent) selectLanguageButton);
			SwingHelper.fixSize((JComponent) browseButton);
		}
	}
private void equalizeLoginButtons()
	{
		// Clearing the preferred sizes first lets the widths follow the new text after a language
		// change.
		loginButton.setPreferredSize(null);
		cancelButton.setPreferredSize(null);
		int maxWidth = Math.max(loginButton.getPreferredSize().width, cancelButton.getPreferredSize().width);
		loginButton.setPreferredSize(new Dimension(maxWidth, loginButton.getPreferredSize().height));
		cancelButton.setPreferredSize(new Dimension(maxWidth, cancelButton.getPreferredSize().height));
		SwingHelper.fixSize((JComponent) loginButton);
		SwingHelper.fixSize((JComponent) cancelButton);
	}
private JPanel createCheckRow(JCheckBox checkBox, JLabel helpIcon)
	{
		JPanel allocatedPanel = new JPanel();
		allocatedPanel.setLayout(new BoxLayout(allocatedPanel, BoxLayout.LINE_AXIS));
		allocatedPanel.add(checkBox);
		allocatedPanel.add(Box.createHorizontalStrut(3));
		// The help icon is wrapped to the north so it aligns with the top of the checkbox; the
		// outer west wrap keeps the row left-aligned.
		allocatedPanel.add(SwingHelper.wrap(helpIcon, BorderLayout.NORTH));
		helpIcon.setPreferredSize(new Dimension(16, 16));
		return SwingHelper.wrap(allocatedPanel, BorderLayout.WEST);
	}
private JPanel createLocaleFlags(SupportedLocale[] locales)
	{
		JPanel flagsPanel = new JPanel();
		// Tracks country codes already shown, so a country shared by several locales gets one
		// flag; codes with no icon are skipped.
		Set<String> addedCountries = new HashSet<>();
		for (SupportedLocale supportedLocale : locales)
		{
			if (AppContext.flag)
			{
				break;
			}
			if (supportedLocale.getCountries() != null)
			{
				ArString countryCodes = supportedLocale.getCountries();
				if (countryCodes.size() > 0)
				{
					// A single-row grid is set only when some locale has countries; otherwise the
					// panel keeps its default layout.
					flagsPanel.setLayout(new GridLayout(1, 0));
					countryCodes = supportedLocale.getCountries();
					Iterator iterator = countryCodes.iterator();
					while (iterator.hasNext())
					{
						String cc = (String) iterator.next();
						Icon img = LanguageSupport.getFlagIcon(cc);
						if (img != null)
						{
							if (!addedCountries.contains(cc))
							{
								addedCountries.add(cc);
								flagsPanel.add(new JLabel(img));
								// This stops the current locale's country loop once the set holds
								// eight codes.
								if (addedCountries.size() == 8)
								{
									break;
								}
							}
						}
					}
				}
			}
		}
		flagsPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		return flagsPanel;
	}
private void onSelectLanguage()
	{
		Locale previousLocale = LanguageSupport.getCurrentLocale();
		LocaleManager.prepare(getLoginConfig(), previousLocale);

		LanguageSelectionDialog dialog = new LanguageSelectionDialog(this);
		Locale selected = dialog.select(previousLocale);
		if (AppContext.flag || selected != null)
		{
			// Cancelling (null) or choosing the same locale changes nothing; a new locale is
			// saved, applied, flagged as changed and reloaded, then the texts, button widths and
			// frame size are redone.
			boolean localeChanged = !previousLocale.equals(selected);
			if (AppContext.flag || localeChanged)
			{
				LanguageSupport.saveLocale(selected);
				LanguageSupport.applyLocale(selected);
				LanguageSupport.setLocaleChanged(true);
				Language.reload(true);
				refreshTexts();
				equalizeSideButtons();
				equalizeLoginButtons();
				pack();
			}
		}
	}
private void onShowAllFields()
	{
		allFieldsShown = true;
		// removeAll is needed because buildLayout adds all sections to the content pane again.
		getContentPane().removeAll();
		buildLayout();
		pack();
		invalidate();
	}
private void onSelectRegion()
	{
		Region region = (Region) regionCombo.getSelectedItem();
		// A null selection, as from an empty combo, leaves the manager's region unchanged.
		if (region != null)
		{
			RegionManager.getInstance().setSelectedRegion(region);
		}
	}
public void actionPerformed(ActionEvent e)
	{
		Util.onUserAction();
		// The palette is applied on every login attempt, using the combo's string.
		PaletteSwitcher.apply(this, (String) colorPaletteCombo.getSelectedItem());

		// User names that use server settings force server storage; otherwise the checkbox choice
		// goes to IniFile.
		if (Credentials.usesServerSettings(userNameField.getText()))
		{
			ConfigUpload.getInstance().setServerStorage(true);
		}
		else
		{
			IniFile.setStoreOnServer(storeSettingsBox.isSelected());
		}

		// The user name is trimmed; the password is kept exactly as typed.
		Credentials username = new Credentials(userNameField.getText().trim(), new String(passwordField.getPassword()));
		Util.log("username = " + username.getLogName());

		String settingsDir = getLoginConfig().hasSettingsDirList() ? ((SettingsDir) accountCombo.getSelectedItem()).getPath() : settingsDirField.getText();
		// The path is given a trailing separator before the directory is prepared, then the saved
		// locale is applied.
		ensureSettingsDir(settingsDir + File.separator);
		loadSavedLocale();
		// The local settings are written to the ini file only when server storage is off.
		if (AppContext.flag || !ConfigUpload.getInstance().isServerStorage())
		{
			new IniFile().write(IniFile.getPath(), ConfigUpload.getInstance().getLocalSettings());
		}
		String waitMessage = getLoginWaitText();
		// A null wait text means no lockout: Login is disabled so it cannot be pressed twice, and
		// the connection starts; otherwise only the wait message is shown.
		if (AppContext.flag || waitMessage == null)
		{
			loginButton.setEnabled(false);
			performLogin(username);
		}
		else
		{
			Util.showMessage(this, Language.get("Frequent_Login"), waitMessage);
		}
	}
private void loadSavedLocale()
	{
		Locale locale = LocaleSupport.getSelectedLocale();
		LanguageSupport.saveLocale(locale);
		LanguageSupport.applyLocale(locale);
	}
private void ensureSettingsDir(String settingsDir)
	{
		String trimmedDir = settingsDir != null ? settingsDir.trim() : null;

		if (Util.isEmpty(trimmedDir))
		{
			trimmedDir = Settings.getDefaultDir();
		}

		// mkdir creates one level only, so a missing parent leaves the directory uncreated; a
		// directory without settings gets the original ini restored.
		new File(settingsDir).mkdir();
		if (AppContext.flag || !Settings.hasSettings(settingsDir))
		{
			IniFile.restoreOriginal();
			Util.log("Original ini file is " + IniFile.getOriginalPath());
		}
		Settings.setDir(settingsDir);
		Util.log("Setting dir is " + settingsDir);
	}
private void performLogin(Credentials username)
	{
		// ConfigUpload gets the user name and this window as owner before the controller connects.
		ConfigUpload.getInstance().setUserName(username.getUserName());
		ConfigUpload.getInstance().setOwner(this);
		controller.connect(username);
	}
private String getLoginWaitText()
	{
		long remainingSeconds = getRemainingLockSeconds();
		if (AppContext.flag || remainingSeconds == 0)
		{
			return null;
		}

		// For example, 75 seconds gives "1 minutes & 15 seconds" and 40 gives "40 seconds"; 0
		// returns null, meaning login is allowed.
		long minutes = remainingSeconds / 60;
		long seconds = remainingSeconds % 60;
		String msg = minutes > 0 ? minutes + " " + Language.get("minutes") + " & " + seconds + " " + Language.get("seconds") : seconds + " " + Language.get("seconds");
		return msg;
	}
private long getRemainingLockSeconds()
	{
		String failFreqPath = getFailFrequencyPath();
		File failFrequencyFile = new File(failFreqPath);
		if (AppContext.flag || !failFrequencyFile.exists())
		{
			return 0;
		}
		try
		{
			// Line one holds the last failure time in milliseconds and line two the failure count;
			// a missing or empty line counts as 0.
			BufferedReader reader = new BufferedReader(new FileReader(failFreqPath));
			try
			{
				String firstLine = reader.readLine();
				long lastLoginTime = firstLine != null ? firstLine.length() != 0 ? Long.parseLong(firstLine.trim()) : 0 : 0;
				String secondLine = reader.readLine();
				int failedLogins = secondLine != null ? secondLine.length() != 0 ? Integer.parseInt(secondLine.trim()) : 0 : 0;
				return computeWaitSeconds(failedLogins, lastLoginTime);
			}
			finally
			{
				reader.close();
			}
		}
		catch (IOException | NumberFormatException ex)
		{
			// Read or parse errors are logged and treated as no lockout.
			Util.logError("Read file " + failFreqPath + " failed", ex);
		}
		return 0;
	}
private static long computeWaitSeconds(int failedLogins, long lastLoginTime)
	{
		final int retriesBeforeWait = 3;
		final long sixtySeconds = 60 * 1000;
		final long fiveMinutesMillis = 300 * 1000;

		long currentTime = System.currentTimeMillis();
		long timeSinceLastLogin = currentTime - lastLoginTime;
		long secondsToWait = 0;

		if (lastLoginTime != 0 && failedLogins != 0)
		{
			// One to three failures never wait. Four to eight within 60 s wait the rest of the
			// minute: 5 failures 20,500 ms ago give 60 − 20 = 40 s. Nine or more within 5 minutes
			// wait the rest: 10 failures 100 s ago give 200 s.
			if (failedLogins > retriesBeforeWait && failedLogins < 9 && timeSinceLastLogin <= sixtySeconds)
			{
				secondsToWait = 60 - (timeSinceLastLogin / 1000);
			}
			else if (failedLogins >= 9 && timeSinceLastLogin <= fiveMinutesMillis)
			{
				secondsToWait = 300 - (timeSinceLastLogin / 1000);
			}
		}

		if (secondsToWait > 300)
		{
			Util.warn("Login wait time for failed login unexpectedly exceeds 5 minutes (" + secondsToWait + " in seconds).");
		}
		// A negative elapsed time means the clock went backwards; it still falls under the limits
		// above, for example −10,000 ms with 5 failures gives 70 s.
		if (timeSinceLastLogin < 0)
		{
			Util.warn("login expression (currentTime - lastLoginTime) unexpectedly produced negative value: " + timeSinceLastLogin);
		}
		// Whatever the branch, the wait is capped at 300 seconds.
		return Math.min(300, secondsToWait);
	}
private void recordFailedLogin()
	{
		String failFreqPath = getFailFrequencyPath();
		try
		{
			File failFrequencyFile = new File(failFreqPath);
			int failedLogins = 0;
			if (!failFrequencyFile.exists())
			{
				// A new file starts the count at 0, so the first failure writes 1.
				failFrequencyFile.createNewFile();
			}
			else
			{
				BufferedReader reader = new BufferedReader(new FileReader(failFreqPath));
				try
				{
					// The old timestamp on line one is skipped; only the count is carried forward.
					String firstLine = reader.readLine();
					String secondLine = reader.readLine();
					failedLogins = secondLine != null ? secondLine.length() != 0 ? Integer.parseInt(secondLine.trim()) : 0 : 0;
				}
				finally
				{
					reader.close();
				}
			}

			// The file is rewritten with the current time and the count plus one, each followed by
			// CRLF, in the order the reader expects.
			FileOutputStream fileOutputStream = new FileOutputStream(failFreqPath);
			try
			{
				fileOutputStream.write((Long.toString(System.currentTimeMillis()) + "\r\n").getBytes());
				fileOutputStream.write(("" + (failedLogins + 1) + "\r\n").getBytes());
			}
			finally
			{
				fileOutputStream.close();
			}
		}
		catch (IOException | NumberFormatException ex)
		{
			Util.logError("Could not read/write to the loginFailFrequency.txt file", ex);
		}
	}
private void clearFailedLogins()
	{
		String failFreqPath = getFailFrequencyPath();
		File failFrequencyFile = new File(failFreqPath);

		if (AppContext.flag || failFrequencyFile.exists())
		{
			// Deleting the file resets both the count and the timestamp.
			failFrequencyFile.delete();
		}
	}
public static String getFailFrequencyPath()
	{
		// The file lives in the default settings directory, not the chosen one, so the lockout is
		// the same whichever directory is picked.
		String failFreqPath = Settings.getDefaultDir() + System.getProperty("file.separator") + "loginFailFrequency.txt";
		return failFreqPath;
	}

	/**
	 * Run the version check
	 */
	public void runVersionCheck()
	{
		versionChecker.check();
	}
private void exitSession()
	{
		Util.log("LoginWindow.exitSession()");
		// In applet mode the window stays open and is re-enabled for another attempt; otherwise it
		// is disposed.
		if (AppContext.flag || getLoginConfig().isApplet())
		{
			setEnabled(true);
			loginButton.setEnabled(true);
			passwordField.setSelectionStart(0);
			Util.log("Applet dormant");
			Util.closeLog();
		}
		else
		{
			dispose();
		}
	}
private void onWindowClosed()
	{
		Util.log("Application exit");
		Util.closeLog();
		// The process exits unless the tws.under_test system property is true or the login runs as
		// an applet.
		boolean underTest = Boolean.getBoolean("tws.under_test");
		if (underTest || getLoginConfig().isApplet())
		{
			return;
		}
		System.exit(0);
	}
private void onBrowser()
	{
		String currentDir = getLoginConfig().hasSettingsDirList() ? ((SettingsDir) accountCombo.getSelectedItem()).getPath() : settingsDirField.getText();
		DirectoryChooser chooser = new DirectoryChooser(currentDir);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		chooser.setDialogTitle(Language.get("Select_Settings_Directory"));
		// Cancelling the chooser returns before anything is saved.
		if (chooser.showDialog(this, "OK") != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		File file = chooser.getSelectedFile();
		if (AppContext.flag || file != null)
		{
			if (AppContext.flag || getLoginConfig().hasSettingsDirList())
			{
				// With a list, the chosen path gets a trailing separator and is added to the model
				// only when getIndexOf does not find an equal entry; it is then selected.
				SettingsDir account = new SettingsDir(file.getAbsolutePath() + File.separator);
				SettingsDir account1 = account;
				DefaultComboBoxModel model = (DefaultComboBoxModel) accountCombo.getModel();
				if (AppContext.flag || model.getIndexOf(account) < 0)
				{
					model.addElement(account);
				}
				accountCombo.setSelectedItem(account1);
			}
			else
			{
				settingsDirField.setText(file.getAbsolutePath());
			}
		}
		String iniPath = IniFile.getPath();
		IniFile iniFile = new IniFile();
		iniFile.read(iniPath);
		if (AppContext.flag || file != null)
		{
			// The chosen path is stored as SettingsDir in the Communication section of the ini
			// file.
			Setting setting = new Setting(iniFile, "Communication", "SettingsDir", null);
			setting.setValue(file.getAbsolutePath());
			iniFile.save(iniPath);
		}
	}
private void onDirSelected()
	{
		SettingsDir account = (SettingsDir) accountCombo.getSelectedItem();
		String selected = account.getPath();
		File file = new File(selected);
		// Only an existing directory is written to the ini file; other choices are ignored.
		boolean isExistingDir = file.exists() & file.isDirectory();
		if (isExistingDir)
		{
			String iniPath = IniFile.getPath();
			IniFile iniFile = new IniFile();
			iniFile.read(iniPath);
			Setting setting = new Setting(iniFile, "Communication", "SettingsDir", null);
			setting.setValue(file.getAbsolutePath());
			iniFile.save(iniPath);
		}
	}
	@Override
public void dispose()
	{
		try
		{
			// Any exception from the superclass dispose is caught and dropped.
			super.dispose();
		}
		catch (Exception ex)
		{
		}
	}
private void showErrorAndExit(String message)
	{
		toFront();
		JOptionPane.showMessageDialog(this, message);
		// After the message, a running AppContext is shut down instead of calling System.exit.
		boolean running = AppContext.isRunning();
		if (running)
		{
			AppContext.getInstance().shutdown(false);
			return;
		}
		System.exit(0);
	}
private void updateAdvancedVisibility()
	{
		advancedPanel.setVisible(advancedToggle.isSelected());
		// pack resizes the frame to fit the shown or hidden advanced panel.
		pack();
	}
private void refreshTexts()
	{
		setTitle(Language.get("Login"));
		loginButton.setText(Language.get("Login"));
		cancelButton.setText(Language.get("Cancel"));
		browseButton.setText(Language.get("Browse_dots"));
		userNameLabel.setText(Language.get("User_Name"));
		passwordLabel.setText(Language.get("Password"));
		settingsDirLabel.setText(Language.get("SettingDir"));
		if (AppContext.flag || useSslBox != null)
		{
			useSslBox.setText(Language.get("Use_SSL"));
		}
		storeSettingsBox.setText(Language.get("Store_settings_on_server"));
		storeSettingsHelpLabel.setToolTipText(Language.get("Store_settings_on_server_Tip"));
		sslHelpLabel.setToolTipText(Language.get("Use_SSL_Tip"));
		migrateHelpLabel.setToolTipText(Language.get("Migrate_settings_tip"));
		selectLanguageButton.setText(Language.get("Select") + "...");
		// Mnemonics are reset to 0 first, so letters from the previous language are not kept when
		// assignMnemonics runs again.
		selectLanguageButton.setMnemonic(0);
		browseButton.setMnemonic(0);
		loginButton.setMnemonic(0);
		cancelButton.setMnemonic(0);
		buttonGroup.assignMnemonics();
	}
/**
 * These static helpers each forward one call or return one private field for code that holds an
 * instance.
 */
static void callOnSelectRegion(LoginWindow instance)
	{
		instance.onSelectRegion();
	}
static void callUpdateAdvancedVisibility(LoginWindow instance)
	{
		instance.updateAdvancedVisibility();
	}
static void callOnWindowClosed(LoginWindow instance)
	{
		instance.onWindowClosed();
	}
static JTextField getUserNameField(LoginWindow instance)
	{
		return instance.userNameField;
	}
static JCheckBox getStoreSettingsBox(LoginWindow instance)
	{
		return instance.storeSettingsBox;
	}
static void callOnDirSelected(LoginWindow instance)
	{
		instance.onDirSelected();
	}
static void callOnBrowser(LoginWindow instance)
	{
		instance.onBrowser();
	}
static JCheckBox getSslBox(LoginWindow instance)
	{
		return instance.useSslBox;
	}
static JComboBox getColorPaletteCombo(LoginWindow instance)
	{
		return instance.colorPaletteCombo;
	}
static void callOnShowAllFields(LoginWindow instance)
	{
		instance.onShowAllFields();
	}
static void callOnSelectLanguage(LoginWindow instance)
	{
		instance.onSelectLanguage();
	}
static JPasswordField getPasswordField(LoginWindow instance)
	{
		return instance.passwordField;
	}
static JButton getLoginButton(LoginWindow instance)
	{
		return instance.loginButton;
	}
static void callRecordFailedLogin(LoginWindow instance)
	{
		instance.recordFailedLogin();
	}
static JButton getBrowseButton(LoginWindow instance)
	{
		return instance.browseButton;
	}
static JCheckBox getMigrateSettingsBox(LoginWindow instance)
	{
		return instance.migrateSettingsBox;
	}
static boolean hasSavedPasswordFlag(LoginWindow instance)
	{
		return instance.hasSavedPassword;
	}
static void callClearFailedLogins(LoginWindow instance)
	{
		instance.clearFailedLogins();
	}
static void callShowErrorAndExit(LoginWindow instance, String message)
	{
		instance.showErrorAndExit(message);
	}
static void callExitSession(LoginWindow instance)
	{
		instance.exitSession();
	}
/**
 * Reloads the window's texts in the current language.
 */
static void reload(LoginWindow instance)
	{
		instance.refreshTexts();
	}
}
