package trader.common.tag;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import ji18n.Language;

/**
 * A language key with the user text it stands for. The key is looked up through
 * Language each time the text is asked for, so a language switch shows at once. A tag may
 * carry a value besides its key (an exchange code, a type code); without one the value is the key.
 */
public class Tag
{
    public static final Tag VOLATILITY = new Tag("Volatility");
    public static final Tag VOLATILITY_TYPE = new Tag("Volatility_type");
    public static final Tag VOLATILITY_VALUE = new Tag("Volatility_value");
    public static final Tag PER_LEG_VOLATILITY = new Tag("Per_leg_volatility");
    public static final Tag DAILY = new Tag("Daily");
    public static final Tag ANNUAL = new Tag("Annual");
    public static final Tag BID_OR_ASK = new Tag("Bid_or_ask");
    public static final Tag AVERAGE = new Tag("Average");
    public static final Tag STOCK_RANGE = new Tag("Stock_range");
    public static final Tag REFERENCE_PRICE = new Tag("Reference_price");
    public static final Tag REFERENCE_FUTURES = new Tag("Reference_futures");
    public static final Tag DELTA_NEUTRAL = new Tag("Delta_neutral");
    public static final Tag DELTA_NEUTRAL_ORDER_TYPE = new Tag("Delta_neutral_order_type");
    public static final Tag DELTA_NEUTRAL_AUX_PRICE = new Tag("Delta_neutral_aux_price");
    public static final Tag HEDGE_CONTRACT = new Tag("Hedge_contract");

    private final String key;

    private final String value;

    public Tag(String key)
    {
        this(key, key);
    }

    public Tag(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public String key()
    {
        return getKey();
    }

    /** Same as the key: tags are registered and stored under it. */
    public String getId()
    {
        return key;
    }

    public String getName()
    {
        return key;
    }

    /** The code this tag stands for, the key where no code was given. */
    public String getValue()
    {
        return value;
    }

    public String value()
    {
        return getValue();
    }

    public String code()
    {
        return getValue();
    }

    /** The translated text of the key. */
    public String getText()
    {
        return Language.get(key);
    }

    public String text()
    {
        return getText();
    }

    /** The text followed by suffix, e.g. ":" for a label. */
    public String text(String suffix)
    {
        return getText() + suffix;
    }

    /** The tag itself, for callers that take it from a holder of tags. */
    public Tag getTag()
    {
        return this;
    }

    /** The help path of a help topic tag, which is its key. */
    public String getPath()
    {
        return key;
    }

    /** The text as a field label, followed by a colon. */
    public String getLabel()
    {
        String text = getText();
        return text.endsWith(":") ? text : text + ":";
    }

    public String label()
    {
        return getLabel();
    }

    public String getHelpKey()
    {
        return key;
    }

    /** The translated text with its placeholders filled from args. */
    public String format(String... args)
    {
        return Language.format(key, args);
    }

    /** A tag whose text is this tag's text followed by the other's. */
    public MenuTag combine(Tag other)
    {
        return new CombinedTag(this, other);
    }

    public JRadioButton createRadioButton()
    {
        return new TagRadioButton(this);
    }

    public JCheckBox createCheckBox()
    {
        return new TagCheckBox(this);
    }

    public LabelTag createLabel()
    {
        return new LabelTag(this);
    }

    public JButton createButton()
    {
        return new ButtonTag(this);
    }

    public Border createBorder()
    {
        return BorderFactory.createTitledBorder(getText());
    }

    public Border getBorder()
    {
        return createBorder();
    }

    /** An empty panel framed by a titled border with this tag's text. */
    public JPanel createPanel()
    {
        JPanel panel = new JPanel();
        panel.setBorder(createBorder());
        return panel;
    }

    /** Shows the text to the user in a message box. */
    public void show()
    {
        JOptionPane.showMessageDialog(null, getText());
    }

    /** The translated text. */
    public String a()
    {
        return getText();
    }

    /** The key. */
    public String b()
    {
        return getKey();
    }

    @Override
    public String toString()
    {
        return getText();
    }
}
