/*
 * Shows a dialog that lists each supported locale as a radio button in one button group, split
 * into an official box and a third-party box, each with flag icons and a disclaimer text.
 * showDialog builds the layout, checks the button matching the starting locale, shows the dialog,
 * and once setVisible returns hands back whatever selectedLocale then holds. The arrays locales,
 * radioButtons and flagPanels share indexes: entry i of each belongs to the same locale. Two
 * package-level static accessors let other classes in the package set selectedLocale and read the
 * locale of the checked button.
 */
package feature.configure.language;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;

import ji18n.LocaleUtils;

import veldaren.BuildFlags;
import veldaren.ButtonPanel;
import veldaren.plaf.Theme;

import jutils.AdjustmentSettings;
import jutils.ArString;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.order.entry.ComponentPanel;

public class LanguageSelectionDialog extends BuildFlags {
    /**
     * Starts as the locale passed to showDialog and is the value showDialog returns; after that
     * only setSelectedLocale changes it.
     */
    private Locale selectedLocale;
    private final ButtonGroup buttonGroup = new ButtonGroup();
    /**
     * Filled by createLocaleListPanel from LanguageSupport.getSupportedLocales; radioButtons and
     * flagPanels are sized to match it.
     */
    private SupportedLocale[] locales;
    private JRadioButton[] radioButtons;
    private JPanel[] flagPanels;
    private JPanel officialPanel;
    private JPanel thirdPartyPanel;

    public LanguageSelectionDialog(JFrame jFrame) {
        super(jFrame, localize("Select_Language"), true);
    }

    public LanguageSelectionDialog(JDialog jDialog) {
        super(jDialog, localize("Select_Language"), true);
    }

    /**
     * LocaleManager.translate returns a missing key unchanged, so an untranslated title shows the
     * key itself, such as Select_Language.
     */
    private static String localize(String str) {
        return LocaleManager.translate(str);
    }

    public Locale showDialog(Locale locale) {
        int retryCount = LanguageSupport.retryCount;
        selectedLocale = locale;
        // Building the layout fills locales and radioButtons, which selectCurrentLocale reads, so
        // this order must stay.
        buildLayout();
        selectCurrentLocale();
        pack();
        BorderFactory2.setupRootPane((RootPaneContainer) this);
        AdjustmentSettings.centerOnScreen(this);
        setVisible(true);
        // Read after setVisible returns; unless setSelectedLocale ran in between, it is still the
        // locale passed in.
        Locale chosenLocale = this.selectedLocale;
        if (retryCount != 0) {
            AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
        }
        return chosenLocale;
    }

    /** The same as showDialog: the locale chosen, starting from the given one. */
    public Locale select(Locale locale) {
        return showDialog(locale);
    }

    /**
     * Looks for a locale code of the form language_COUNTRY, for Locale("de", "DE") the code
     * "de_DE"; with no exact match the second loop checks the language alone, "de". A null
     * starting locale or no match at all leaves every button unchecked.
     */
    private void selectCurrentLocale() {
        int retryCount = LanguageSupport.retryCount;
        if (this.selectedLocale == null) {
            return;
        }
        // A locale without a country gives a key such as "de_", which reaches the language-only
        // search unless some code is literally "de_".
        String str = this.selectedLocale.getLanguage() + "_" + this.selectedLocale.getCountry();
        int i = 0;
        int equals;
        while (true) {
            if (i < this.locales.length) {
                equals = str.equals(this.locales[i].getCode()) ? 1 : 0;
                if (retryCount != 0) {
                    break;
                }
                if (equals != 0) {
                    this.radioButtons[i].setSelected(true);
                    return;
                }
                i++;
                if (retryCount == 0) {
                    continue;
                }
            }
            equals = 0;
            break;
        }
        // no exact match: look for the language alone
        int i3 = equals;
        // Starts at index 0, since equals is reset to zero when the first loop runs out; the first
        // locale whose code equals the bare language is checked.
        while (i3 < this.locales.length) {
            LanguageSelectionDialog dialog = this;
            if (retryCount == 0) {
                if (!dialog.selectedLocale.getLanguage().equals(this.locales[i3].getCode())) {
                    i3++;
                    if (retryCount != 0) {
                        return;
                    }
                    continue;
                }
                dialog = this;
            }
            dialog.radioButtons[i3].setSelected(true);
            return;
        }
    }

    private void buildLayout() {
        // 2 is DISPOSE_ON_CLOSE and BoxLayout axis 3 is PAGE_AXIS, stacking the locale list above
        // the buttons with spacers at both ends.
        setDefaultCloseOperation(2);
        getContentPane().setLayout(new BoxLayout(getContentPane(), 3));
        getContentPane().add(BorderFactory2.createSpacer());
        getContentPane().add(createLocaleListPanel());
        getContentPane().add(BorderFactory2.createGap());
        getContentPane().add(createButtonPanel());
        getContentPane().add(BorderFactory2.createSpacer());
    }

    private JPanel createButtonPanel() {
        TradeAction applyAction = new ApplyAction(this, localize("Apply"));
        TradeAction cancelAction = new CancelAction(this, Tags.CANCEL);
        JButton applyButton = applyAction.createButton();
        JButton cancelButton = cancelAction.createButton();
        ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, 2));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(applyButton);
        buttonPanel.add(BorderFactory2.createSpacer());
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.alignButtons();
        // Cancel, not Apply, is the default button, so the default-button key cancels.
        getRootPane().setDefaultButton(cancelButton);
        return buttonPanel;
    }

    private JPanel createLocaleListPanel() {
        // This must run first: the language panels, the flag panels and the later selection all
        // index into these arrays.
        this.locales = LanguageSupport.getSupportedLocales();
        this.radioButtons = new JRadioButton[this.locales.length];
        this.flagPanels = new JPanel[this.locales.length];
        int i = 0;
        while (true) {
            if (i < this.locales.length) {
                // Each label is the translated locale code, and all buttons join one ButtonGroup,
                // so at most one is checked at a time.
                this.radioButtons[i] = new JRadioButton(localize(this.locales[i].getCode()));
                this.buttonGroup.add(this.radioButtons[i]);
                i++;
                if (LanguageSupport.retryCount != 0) {
                    break;
                }
            } else {
                break;
            }
        }
        JPanel jPanel = new JPanel(new BorderLayout());
        jPanel.setBorder(BorderFactory2.createTitledBorder(localize("IB_Translations")));
        // The first call takes official locales and sets officialPanel; the second takes the rest
        // and sets thirdPartyPanel. Since each locale is one or the other, each index gets its
        // flag panel from exactly one call.
        jPanel.add(createLanguagePanel(true), BorderLayout.WEST);
        jPanel.add(createDisclaimerPane(localize("IB_Disclaimer")), BorderLayout.EAST);
        JPanel jPanel2 = new JPanel(new BorderLayout());
        jPanel2.setBorder(BorderFactory.createTitledBorder(localize("Third_Party_Translations")));
        jPanel2.add(createLanguagePanel(false), BorderLayout.WEST);
        jPanel2.add(createDisclaimerPane(localize("Third_Party_Disclaimer")), BorderLayout.EAST);
        // Runs after both createLanguagePanel calls, because it needs officialPanel,
        // thirdPartyPanel and every flagPanels entry.
        equalizePanelWidths();
        JPanel jPanel3 = new JPanel();
        jPanel3.setLayout(new BoxLayout(jPanel3, 3));
        jPanel3.add(jPanel);
        jPanel3.add(jPanel2);
        return jPanel3;
    }

    /**
     * Gives both language panels the larger of their preferred widths plus 5, e.g. 180 and 240
     * become 245 each, and widens every flag panel to the widest one so the radio buttons beside
     * them line up in one column.
     */
    private void equalizePanelWidths() {
        int retryCount = LanguageSupport.retryCount;
        Dimension preferredSize = this.officialPanel.getPreferredSize();
        Dimension preferredSize2 = this.thirdPartyPanel.getPreferredSize();
        int max = Math.max(preferredSize.width, preferredSize2.width) + 5;
        this.officialPanel.setPreferredSize(new Dimension(max, preferredSize.height));
        this.thirdPartyPanel.setPreferredSize(new Dimension(max, preferredSize2.height));
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i2 < this.flagPanels.length) {
                i = Math.max(i, this.flagPanels[i2].getPreferredSize().width);
                i2++;
                if (retryCount != 0) {
                    break;
                }
                if (retryCount == 0) {
                    continue;
                }
            }
            i2 = 0;
            break;
        }
        while (i2 < this.flagPanels.length) {
            JPanel jPanel = this.flagPanels[i2];
            jPanel.setPreferredSize(new Dimension(i, jPanel.getPreferredSize().height));
            i2++;
            if (retryCount != 0) {
                break;
            }
        }
    }

    /**
     * z picks official (true) or third-party (false) locales; each match adds a row of its flag
     * panel and radio button, in locale order. The panel is passed to BorderFactory2.wrap with
     * NORTH and gets 5-pixel empty margins left and right.
     */
    private JPanel createLanguagePanel(boolean z) {
        int retryCount = LanguageSupport.retryCount;
        ComponentPanel componentPanel = new ComponentPanel();
        int i = 0;
        boolean official;
        while (true) {
            if (i < this.locales.length) {
                official = this.locales[i].isOfficial();
                if (retryCount != 0) {
                    break;
                }
                if (official == z) {
                    componentPanel.addRow(createFlagPanel(i), this.radioButtons[i]);
                }
                i++;
                if (retryCount == 0) {
                    continue;
                }
            }
            // After the loop official takes the value of z, so the branch below stores this panel
            // as officialPanel for true and as thirdPartyPanel for false.
            official = z;
            break;
        }
        if (official) {
            this.officialPanel = componentPanel;
            if (retryCount != 0) {
                this.thirdPartyPanel = componentPanel;
            }
        } else {
            this.thirdPartyPanel = componentPanel;
        }
        JPanel wrapper = BorderFactory2.wrap(componentPanel, BorderLayout.NORTH);
        wrapper.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        return wrapper;
    }

    /**
     * Builds a one-row grid of flag labels for locale i and records that inner panel in
     * flagPanels[i]; null or empty flag codes give an empty panel, and codes with no icon are
     * skipped. The wrapper goes into the row, while the stored inner panel is what
     * equalizePanelWidths resizes.
     */
    private JPanel createFlagPanel(int i) {
        int retryCount = LanguageSupport.retryCount;
        JPanel jPanel = new JPanel();
        SupportedLocale supportedLocale = this.locales[i];
        if (retryCount == 0) {
            if (supportedLocale.getFlagCodes() != null) {
                ArString flagCodes = supportedLocale.getFlagCodes();
                if (retryCount == 0) {
                    int size = flagCodes.size();
                    if (retryCount == 0) {
                        if (size <= 0) {
                            this.flagPanels[i] = jPanel;
                            return BorderFactory2.wrap(jPanel, BorderLayout.EAST);
                        }
                        jPanel.setLayout(new GridLayout(1, 0));
                        flagCodes = supportedLocale.getFlagCodes();
                    }
                }
                Iterator it = flagCodes.iterator();
                while (it.hasNext()) {
                    Icon flagIcon = LanguageSupport.getFlagIcon((String) it.next());
                    if (retryCount != 0) {
                        return BorderFactory2.wrap(jPanel, BorderLayout.EAST);
                    } else if (retryCount == 0 && flagIcon != null) {
                        jPanel.add(new JLabel(flagIcon));
                    }
                }
            }
            this.flagPanels[i] = jPanel;
        }
        return BorderFactory2.wrap(jPanel, BorderLayout.EAST);
    }

    /**
     * Makes a read-only, word-wrapping text area 300 pixels wide and str.length() / 3 pixels tall,
     * e.g. 600 characters give 200 pixels and an empty text gives 0, inside a borderless scroll
     * pane.
     */
    private JComponent createDisclaimerPane(String str) {
        JTextArea jTextArea = new JTextArea();
        jTextArea.setEditable(false);
        jTextArea.setText(str);
        jTextArea.setForeground(Theme.getCurrent().getTextColor());
        jTextArea.setWrapStyleWord(true);
        jTextArea.setLineWrap(true);
        jTextArea.setPreferredSize(new Dimension(300, str.length() / 3));
        jTextArea.setBorder(null);
        JScrollPane scrollPane = new JScrollPane(jTextArea);
        scrollPane.setBorder(null);
        return scrollPane;
    }

    /**
     * Returns the locale of the first checked button, converted with LocaleUtils.fromCode; with
     * none checked it falls back to selectedLocale.
     */
    private Locale getChosenLocale() {
        int retryCount = LanguageSupport.retryCount;
        int i = 0;
        LanguageSelectionDialog dialog;
        while (true) {
            if (i < this.radioButtons.length) {
                dialog = this;
                if (retryCount != 0) {
                    break;
                }
                if (retryCount != 0) {
                    return LocaleUtils.fromCode(dialog.locales[i].getCode());
                }
                if (dialog.radioButtons[i].isSelected()) {
                    dialog = this;
                    return LocaleUtils.fromCode(dialog.locales[i].getCode());
                }
                i++;
                if (retryCount == 0) {
                    continue;
                }
            }
            dialog = this;
            break;
        }
        return dialog.selectedLocale;
    }

    /**
     * Static access for other classes in the package; it stores the locale showDialog will return
     * and also hands it back.
     */
    static Locale setSelectedLocale(LanguageSelectionDialog languageSelectionDialog, Locale locale) {
        languageSelectionDialog.selectedLocale = locale;
        return locale;
    }

    static Locale readChosenLocale(LanguageSelectionDialog languageSelectionDialog) {
        return languageSelectionDialog.getChosenLocale();
    }
}
