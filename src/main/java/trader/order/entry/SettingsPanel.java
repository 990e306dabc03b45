package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import belvalio.OrderSettings;
import belvalio.VolatilitySettings;

import jfix.VolType;

import norrivio.attribs.ContinuousUpdate;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * The settings of the volatility section: whether volatilities are entered as daily or annual
 * figures, and whether a new volatility order updates continuously. A new volatility order takes
 * them as its defaults; a change applies at once.
 */
class SettingsPanel extends JPanel implements ActionListener {
    /** The place of the sections' settings in the order entry layout. */
    public static final ComponentElement settingsElement = new ComponentElement( "settings", Tags.SETTINGS.getText(),
            Tags.SETTINGS.getText() );

    private final VolatilityPanel owner;

    private final JRadioButton dailyRadio = Tag.DAILY.createRadioButton();

    private final JRadioButton annualRadio = Tag.ANNUAL.createRadioButton();

    private final JCheckBox continuousUpdateBox = new JCheckBox( ContinuousUpdate.INSTANCE.getLabel() );

    SettingsPanel( VolatilityPanel owner ) {
        this.owner = owner;
        setLayout( new BoxLayout( this, BoxLayout.PAGE_AXIS ) );
        ButtonGroup group = new ButtonGroup();
        group.add( dailyRadio );
        group.add( annualRadio );
        add( dailyRadio );
        add( annualRadio );
        add( continuousUpdateBox );

        dailyRadio.setSelected( getVolatilitySettings().isDaily() );
        annualRadio.setSelected( !getVolatilitySettings().isDaily() );
        continuousUpdateBox.setSelected( getOrderSettings().isContinuousUpdateVolDefault() );

        dailyRadio.addActionListener( this );
        annualRadio.addActionListener( this );
        continuousUpdateBox.addActionListener( this );
    }

    private VolatilitySettings getVolatilitySettings() {
        return owner.getApplication().getSettings().getVolatilitySettings();
    }

    private OrderSettings getOrderSettings() {
        return owner.getApplication().getSettings().getOrderSettings();
    }

    public void actionPerformed( ActionEvent e ) {
        getVolatilitySettings().setVolType( dailyRadio.isSelected() ? VolType.DAILY : VolType.ANNUAL );
        getOrderSettings().setContinuousUpdateVolDefault( continuousUpdateBox.isSelected() );
    }
}
