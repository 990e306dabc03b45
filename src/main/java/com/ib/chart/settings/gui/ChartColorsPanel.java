/*
 * Builds the chart color settings panel: a checkbox deciding whether the chart border takes the
 * chart color, a ColorChooserPanel table with one ColorEntryRow per color from the window's
 * ChartColorMgr, and a restore-defaults button. The constructor adds the rows once, and each row
 * is given the manager's color object plus this panel, which implements ChangeListener so that any
 * change marks colorMgr as initialized. loadSettings copies stored values into the table and
 * checkbox. saveSettings copies them back into the ChartWindowConfig, and it also marks colorMgr
 * initialized when the border choice changed.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ColorIterator;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

public class ChartColorsPanel extends JPanel implements ChangeListener
{
    /**
     * Holds every color row in the order addColorRows adds them; it gets the same readOnly value
     * as each row.
     */
    private final ColorChooserPanel colorTable;
    /**
     * Read from windowConfig once, before addColorRows, because every row takes its color object
     * from one of this manager's getters.
     */
    private final ChartColorMgr colorMgr;
    private final ChartWindowConfig windowConfig;
    private final JCheckBox borderCheckBox = new TagCheckBox("Chart_border_same_color_as_chart");
    /**
     * Its listener receives this panel; the button is placed alone and centered in the south area.
     */
    private JButton restoreButton = new JButton(Language.get("Restore_defaults"));
    private final boolean readOnly;

    public ChartColorsPanel(ChartWindowConfig windowConfig, boolean readOnly)
    {
        super(new BorderLayout());
        this.windowConfig = windowConfig;
        colorMgr = windowConfig.getColorMgr();
        this.readOnly = readOnly;
        colorTable = new ColorChooserPanel(readOnly);
        restoreButton.addActionListener(new RestoreDefaultsListener(this));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(restoreButton);
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(BorderFactory2.createVerticalSpace());
        topPanel.add(borderCheckBox);
        topPanel.add(BorderFactory2.createVerticalSpace());
        add(topPanel, BorderLayout.NORTH);
        add(colorTable, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        // Rows are added last because addColorRows needs colorMgr, readOnly and colorTable, which
        // are all assigned above.
        addColorRows();
    }

    /**
     * Any change event marks the color manager initialized; the event's contents are not read.
     */
    public void stateChanged(ChangeEvent e)
    {
        colorMgr.setInitialized(true);
    }

    /**
     * Overwrites whatever the user has edited with the table's loaded colors and the config's
     * stored border choice.
     */
    public void loadSettings()
    {
        colorTable.loadColors();
        borderCheckBox.setSelected(windowConfig.isBorderSameColorAsChart());
    }

    /**
     * Saves the table first, then the border choice. For example, a stored true with the box
     * unchecked calls setInitialized(true) and then writes false. With ChartSettingsDialog.flag
     * set, the comparison is skipped, but the checkbox value is still written.
     */
    public void saveSettings()
    {
        colorTable.saveColors();
        ChartWindowConfig config = windowConfig;
        if (!ChartSettingsDialog.flag)
        {
            if (config.isBorderSameColorAsChart() != borderCheckBox.isSelected())
            {
                colorMgr.setInitialized(true);
            }
            config = windowConfig;
        }
        config.setBorderSameColorAsChart(borderCheckBox.isSelected());
    }

    /**
     * Asks for confirmation first, and a refusal returns with nothing changed. Once confirmed, the
     * table restores its defaults and colorMgr is marked initialized. With
     * ChartSettingsDialog.flag set, there is no prompt and no restore, and only the initialized
     * mark is set.
     */
    public void onSetToDefault()
    {
        ChartColorsPanel panel = this;
        if (!ChartSettingsDialog.flag)
        {
            if (!AdjustmentSettings.confirm(panel, Tags.RESTORE_DEFAULTS_QUESTION.getText()))
            {
                return;
            }
            colorTable.restoreDefaults();
            panel = this;
        }
        panel.colorMgr.setInitialized(true);
    }

    /**
     * The order of these calls is the order of the rows in the table. Only the background row
     * passes BackgroundContrastAccessor for both accessor arguments and passes colorTable as the
     * fifth argument; every other row passes the foreground/background accessors and null.
     */
    private void addColorRows()
    {
        colorTable.addEntry(new ColorEntryRow(Language.get("Background"), colorMgr.getChartBackgroundColor(), BackgroundContrastAccessor.getInstance2(),
                BackgroundContrastAccessor.getInstance2(), colorTable, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_gridline"), colorMgr.getChartGridlineColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_trendline"), colorMgr.getChartTrendlineMarkerColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_selected_trendline"), colorMgr.getSelectedChartTrendlineMarkerColor(),
                ForegroundColorAccessor.getInstance(), BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_crosshair"), colorMgr.getChartCrosshairColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_bar_up"), colorMgr.getHighLowBarUpColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_bar_down"), colorMgr.getHighLowBarDownColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_bar_base"), colorMgr.getHighLowBarBaseColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Last_highlight"), colorMgr.getLastHighlight(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Bid_highlight"), colorMgr.getBidHighlight(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Ask_highlight"), colorMgr.getAskHighlight(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("High_highlight"), colorMgr.getHighHighlight(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Low_highlight"), colorMgr.getLowHighlight(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Cursor_price_highlight"), colorMgr.getCursorHighlight(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Chart_selected_bar"), colorMgr.getSelectedBarColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Sell_order_color"), colorMgr.getSellOrderColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Buy_order_color"), colorMgr.getBuyOrderColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Mode_line"), colorMgr.getModeLine(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Hidden_item"), colorMgr.getRemovedBarColor(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Scale_top_price"), colorMgr.getScaleTop(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Scale_start_price"), colorMgr.getScaleStart(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Scale_bottom_price"), colorMgr.getScaleBottom(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        colorTable.addEntry(new ColorEntryRow(Language.get("Alert_line"), colorMgr.getAlert(), ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, this, readOnly));

        // The numbered chart line rows always follow the fixed rows above.
        addChartLineRows();
    }

    /**
     * Adds one row per color from colorMgr's color view, titled with the localized "Chart_line"
     * text and the 1-based index joined with no separator, so the third color's title ends in "3".
     * Every element must be an AdjustableChartColor, or the cast throws. With
     * ChartSettingsDialog.flag set, only the first color gets a row.
     */
    private void addChartLineRows()
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        int index = 1;
        String title = Language.get("Chart_line");
        ColorIterator colorIter = colorMgr.createColorView();
        for (; colorIter.hasNext(); )
        {
            AdjustableChartColor color = (AdjustableChartColor) colorIter.next();
            String entryTitle = title + index;
            colorTable.addEntry(new ColorEntryRow(entryTitle, color, ForegroundColorAccessor.getInstance(), BackgroundColorAccessor.getInstance(), null, this, readOnly));
            index++;
            if (extraFlag)
            {
                break;
            }
        }
    }
}
