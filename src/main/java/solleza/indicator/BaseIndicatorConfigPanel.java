/*
 * Builds a vertical stack of indicator config panels, one for each input whose descriptor is an
 * indicator, kept in a list in input order. applySettings and updateSettings pass each panel its
 * position in that list, so panel i reads and writes the parent settings' base indicator entry at
 * index i.
 */
package solleza.indicator;

import com.ib.support.indicator.IBaseIndicatorDialogConfig;
import com.ib.support.indicator.InputDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import belvalio.chart.TwsIndicatorSettings;

/**
 * Holds one base indicator config panel per indicator input.
 *
 */
public class BaseIndicatorConfigPanel extends JPanel {

    /**
     * Holds only IndicatorConfigPanel instances added by addConfig, which is what lets
     * applySettings and updateSettings cast the elements back.
     */
    private final List configs = new ArrayList();

    public BaseIndicatorConfigPanel(IndicatorFacade indicator, boolean isPrimary, ArIndicatorDescriptor indicatorDescriptors) {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        InputDescriptor[] inputs = indicator.getInputDescriptors2();
        for ( int i = 0; i < inputs.length; ++i) {
            InputDescriptor id = inputs[i];
            boolean isIndicator = id.isIndicator();
            if (isIndicator) {
                // Inputs that are not indicators get no panel, so indices count indicator inputs
                // only: for inputs [price, indicator, indicator] the panels get indices 0 and 1.
                addConfig(isPrimary, indicatorDescriptors);
            }
            if (IndicatorDescriptor.flag != 0) {
                break;
            }
        }
    }

    public void applySettings(TwsIndicatorSettings indicatorSettings) {
        IBaseIndicatorDialogConfig[] configs = getConfigs();
        for (int i = 0; i < configs.length; i++) {
            IndicatorConfigPanel ip = (IndicatorConfigPanel) configs[i];
            ip.loadSettings(indicatorSettings, i);
            if (IndicatorDescriptor.flag != 0) {
                break;
            }
        }
    }

    public boolean updateSettings(TwsIndicatorSettings indicatorSettings) {
        boolean change = false;

        IBaseIndicatorDialogConfig[] configs = getConfigs();
        for (int i = 0; i < configs.length; i++) {
            IndicatorConfigPanel ip = (IndicatorConfigPanel) configs[i];
            // The OR keeps change true once any panel written so far has reported a change.
            change |= ip.writeSettings(indicatorSettings, i);
            if (IndicatorDescriptor.flag != 0) {
                break;
            }
            if (!change) {
                if (IndicatorDescriptor.flag == 0) {
                    break;
                }
            }

        }
        return change;
    }

    public IBaseIndicatorDialogConfig[] getConfigs() {
        // toArray fills the presized array, giving callers a new array in panel order that they
        // can iterate without touching the list.
        IBaseIndicatorDialogConfig[] result = new IBaseIndicatorDialogConfig[configs.size()];
        return (IBaseIndicatorDialogConfig[]) configs.toArray(result);
    }

    private void addConfig( boolean isPrimary, ArIndicatorDescriptor indicatorDescriptors) {
        IndicatorConfigPanel configPanel = new IndicatorConfigPanel( isPrimary, indicatorDescriptors);

        configs.add( configPanel);
        // The panel goes into the list, for settings, and into this container, for display.
        add( configPanel);
    }
}
