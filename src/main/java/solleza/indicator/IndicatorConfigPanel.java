/*
 * Shows a label and a combo box of the descriptors from an ArIndicatorDescriptor, above the
 * settings UI of the indicator chosen in the combo. The static refresh rebuilds that UI for the
 * current selection. loadSettings fills the panel from a parent's base indicator settings, and
 * writeSettings stores the UI back into them. Primary panels select EMA on load and write into a
 * new settings object.
 */
package solleza.indicator;

import com.ib.support.ib.IBaseIndicatorSettingsView;
import com.ib.support.indicator.IBaseIndicatorDialogConfig;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorDescriptor;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.Utils;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.chart.TwsIndicatorSettings;

import jutils.AdjustmentSettings;

/**
 * IndicatorConfigPanel: SelectionPanel + IndicatorPanel
 *
 */
public class IndicatorConfigPanel extends JPanel implements IBaseIndicatorDialogConfig {

    private final boolean primary;
    private final ArIndicatorDescriptor descriptor;
    private final JLabel label = new JLabel();
    private JComboBox combo = new JComboBox();
    private final JPanel gridPanel = new JPanel(new GridLayout(0, 2, 5, 0));
    private IIndicatorPanel indicatorPanel;
    /**
     * Null until loadSettings sets it for a non-primary panel or writeSettings creates it for a
     * primary one; while null, the UI is configured from defaults.
     */
    private TwsIndicatorSettings settings;

    private boolean configVisible = true;
    /**
     * Kept here because rebuild replaces indicatorPanel and must reapply the label to the new
     * view.
     */
    private String periodLabel = "";

    IndicatorConfigPanel( boolean isPrimary, ArIndicatorDescriptor descriptors) {
        super();
        descriptor = descriptors;
        setLayout( new BoxLayout(this, BoxLayout.PAGE_AXIS));

        primary = isPrimary;

        IIndicatorDescriptor[] d = descriptor.getDescriptors();

        for ( int i = 0; i < d.length; i++) {
            combo.addItem( d[i]);
            if (IndicatorDescriptor.flag != 0) {
                AdjustmentSettings.toggle = !AdjustmentSettings.toggle;
            }
        }

        // The first descriptor added is selected by now, so this view belongs to it; rebuild below
        // replaces it.
        indicatorPanel = Utils.notNull( ((IIndicatorDescriptor) getSelectedDescriptor()).createIndicator().getView());

        // Registered only after the items are added, so filling the combo triggers no rebuild
        // before gridPanel is set up.
        combo.addActionListener( new IndicatorComboListener( this));

        gridPanel.add(label);
        gridPanel.add(combo);
        rebuild();
    }

    public void setDefaultBaseIndicator(String cn) {
        if (IndicatorDescriptor.flag == 0) {
            if( !primary) {
                return;
            }
        }
        // If the lookup yields null, the current selection stays, since selectDescriptor ignores
        // null.
        selectDescriptor( descriptor.findByClassName( cn));
    }

    public void setBaseIndicatorLabel( String s) {
        label.setText( s);
    }

    public void setDefaultPeriod(int i) {
        if (IndicatorDescriptor.flag == 0) {
            if (!primary) {
                return;
            }
        }
        ((IBaseIndicatorSettingsView)indicatorPanel).setDefaultPeriod( i);
    }

    public void setPeriodLabel(String s) {
        this.periodLabel = s;
        ((IBaseIndicatorSettingsView) indicatorPanel).setPeriodLabel( s);
    }

    public void setBaseIndicatorComboVisible( boolean yes) {
        // Label and combo are removed first and re-added only when shown, so repeated calls don't
        // duplicate them.
        gridPanel.removeAll();
        if (IndicatorDescriptor.flag == 0) {
            if ( yes) {
                gridPanel.add( label);
                gridPanel.add( combo);
            }
            revalidate();
        }
    }

    public void setBaseIndicatorConfigVisible( boolean yes) {
        configVisible = yes;
        layoutPanels();
    }

    public void loadSettings(TwsIndicatorSettings parent, int index) {
        boolean isPrimary = primary;
        if (IndicatorDescriptor.flag == 0) {
            if (!isPrimary) {
                // A non-primary panel takes the parent's entry at its index and selects that
                // entry's descriptor; a primary panel keeps no settings and selects the EMA
                // indicator.
                settings = parent.getBaseIndicatorSettings()[index];
            }
            isPrimary = primary;
        }
        if (!isPrimary) {
            selectDescriptor( settings.getDescriptor());
            if (IndicatorDescriptor.flag != 0) {
                selectDescriptor( descriptor.findByClassName( "com.ib.indicators.ema.ExponentialMovingAvgIndicator"));
            }
        } else {
            selectDescriptor( descriptor.findByClassName( "com.ib.indicators.ema.ExponentialMovingAvgIndicator"));
        }

        applyUISettings();
    }

    public boolean writeSettings(TwsIndicatorSettings parent, int index) {
        boolean change = primary;
        if (IndicatorDescriptor.flag == 0) {
            if ( change) {
                // A primary panel stores a new settings object, linked to the parent's class name,
                // at its index. A non-primary panel reuses the object from loadSettings, so
                // loadSettings must run first.
                settings = new TwsIndicatorSettings();
                settings.setParentClassName(parent.className());
                parent.setBaseIndicatorSettings( index, settings);
            }
            settings.className( getSelectedDescriptor().getIndicatorUIClassName());
            change = indicatorPanel.updateSettingsFromUI(settings, true);
        }
        return change;
    }

    private void applyUISettings() {
        if (IndicatorDescriptor.flag == 0) {
            if (settings != null) {
                indicatorPanel.configureUIFromSettings(settings, IDialogAdjuster.NULL);
                return;
            }
        }
        indicatorPanel.configureUIFromDefauls( IDialogAdjuster.NULL);
    }

    private void selectDescriptor( IIndicatorDescriptor d) {
        if ( d != null) {
            combo.setSelectedItem( d);
        }
    }

    private IndicatorDescriptor getSelectedDescriptor() {
        // The cast needs every descriptor put into the combo to be an IndicatorDescriptor.
        return (IndicatorDescriptor)combo.getSelectedItem();
    }

    private void rebuild() {
        // Read before the view is replaced and pushed to the new view by setPeriodLabel, so the
        // label survives a change of indicator.
        String periodLabel = getPeriodLabel();
        indicatorPanel = Utils.notNull(getSelectedDescriptor().createIndicator().getView());

        applyUISettings();
        layoutPanels();

        setPeriodLabel(periodLabel);
    }

    private void layoutPanels() {
        removeAll();
        // The combo row comes first; the settings UI follows only when config is visible and the
        // view supplies a component.
        add( gridPanel);
        if (IndicatorDescriptor.flag == 0) {
            if ( configVisible) {
                JComponent ui = indicatorPanel.getUIPanel();
                if (IndicatorDescriptor.flag != 0) {
                    return;
                }
                if ( ui != null) {
                    add( ui);
                }
            }
        }
        revalidate();
    }

    private String getPeriodLabel() {
        return periodLabel;
    }

    static void refresh( IndicatorConfigPanel p) {
        p.rebuild();
    }
}
