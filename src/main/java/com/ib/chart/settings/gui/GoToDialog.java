package com.ib.chart.settings.gui;

import com.ib.chart.gui.ChartPanel;

import feature.date.DateInput;
import feature.date.TimeInput;

import solleza.DataLimits;
import solleza.settings.PeriodLimits;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jclient.AppContext;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;

import jutils.MessageBox;
import jutils.OkCancelDialog;
import jutils.TwsCalendar;

import trader.common.tag.Tags;

/** A dialog shown to the user when the "go to date" button is pressed */
public class GoToDialog extends OkCancelDialog {
    private static final long serialVersionUID = 1L;

    // Constants
    private static final int TIME_FIELD_COLUMNS = 7;

    private static final Insets PANEL_INSETS = new Insets(3, 3, 3, 3); 

    /** The time format (hours minutes) */
    private static final String TIME_FORMAT_PATTERN = "HH:mm"; 

    // The model
    private final TwsChartSettings settings;

    // The time zone to use
    private final TimeZone timeZone;

    // The time formatter        
    private final DateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT_PATTERN);

    // The main panel
    private final JPanel panel = new JPanel();

    // The labels
    private final JLabel dateLabel = new JLabel(Language.get("Date") + ":");
    private final JLabel timeLabel = new JLabel(Language.get("Time") + ":");
    private final JLabel zoneLabel = new JLabel();
    private final JLabel periodLabel = new JLabel(Language.get("Time_Period"));

    // The border
    private final TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null);

    // The editor fields
    private final DateInput dateField = new DateInput();
    private final TimeInput timeField;

    private final String dateText;

    private final JTextField periodField = new JTextField();

    /**
     * Read once per dialog. When history is limited, OK enforces the earliest date and a one-week
     * period locks the date input.
     */
    private final boolean periodEnabled = AppContext.getInstance().isHistoryLimited();

    /**
     * Creates the dialog    
     */
    public GoToDialog(final ChartPanel chartPanel, final long timeToSet, final TwsChartSettings settings, final DateFormat timeFormat, boolean previous) {
        super(chartPanel.getChartHost().getFrame());
        
        boolean loop = ChartSettingsDialog.bypassFlag;

        //
        // Used for updating the time period
        // 
        this.settings = settings;
        // Parsing in onOk and the dialog's own formatter use this zone, taken from the formatter
        // passed in.
        this.timeZone = timeFormat.getTimeZone();

        //
        // The time field is only shown for periods below the limit
        // 
        this.timeField = (this.settings.getTimePeriod().getMillis() < PeriodLimits.TIME_INPUT_LIMIT.getMillis()) ? new TimeInput("HH:mm") : null;

        //
        // The periods
        // 
        this.periodLabel.setEnabled(false);
        // The period is display-only: its label and field are both disabled.
        this.periodField.setText(this.settings.getTimePeriod().toString());
        this.periodField.setEnabled(false);

        //
        // Show the date in the time zone selected by the user
        //
        TwsCalendar date = buildDefaultDate(previous, timeToSet);

        // Use the UI settings time zone
        date.setTimeZone(this.timeZone);

        //
        // Set up the dialog UI
        // 
        this.panel.setLayout(new GridBagLayout());

        // Add the date field
        this.panel.add(this.dateLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, PANEL_INSETS, 0, 0));
        // Grid rows are 0 date, 1 time and zone, 2 period. Column 2 holds only the zone label.
        this.panel.add(this.dateField.getEditorComponent(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, PANEL_INSETS, 0, 0));

        // The default date's time text fills the time field, and onOk uses it in place of that
        // field when there is no time field.
        dateText = date.getTimeText();

        JComponent pl = this.timeField == null ? null : this.timeField.getComponent();

        if (!loop) {
            if (pl != null) {
                // Add the time field
                this.panel.add(this.timeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, PANEL_INSETS, 0, 0));
                this.panel.add(this.timeField.getEditorComponent(), new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, PANEL_INSETS, 0, 0));

                this.timeField.setText(dateText);
                this.timeField.getTextField().setColumns(TIME_FIELD_COLUMNS);

                // With no time field, the zone label stays empty but is still added to the grid.
                this.zoneLabel.setText(timeFormat.getTimeZone().getID());
            }

            // Add the time zone and period
            this.panel.add(this.zoneLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, PANEL_INSETS, 0, 0));
            this.panel.add(this.periodLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, PANEL_INSETS, 0, 0));
            this.panel.add(this.periodField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, PANEL_INSETS, 0, 0));

            // Initialize the formatter
            this.timeFormat.setTimeZone(timeFormat.getTimeZone());
            this.dateField.setText(date.getDateText());
            this.dateField.getTextField().setColumns(TIME_FIELD_COLUMNS);

            // Set the title
            setTitle(Language.get("Go_To"));

            pl = this.panel;
        }

        // Set the border
        pl.setBorder(this.border);

        if (!loop) {
            // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. With limited history, a one-week
            // period disables the date input and the OK button.
            if (periodEnabled) {
                // One week
                if (this.settings.getTimePeriod().getMillis() == 604800000L) {
                    this.dateField.getTextField().setEnabled(false);

                    if (!loop) {
                        // The editor component is checked for null before it is disabled.
                        if (this.dateField.getEditorComponent() != null) {
                            this.dateField.getEditorComponent().setEnabled(false);
                        }
                    }

                    getOkButton().setEnabled(false);
                }
            }

            // Add the panel
            setContent((JComponent) this.panel);

            pack();
        }

        // Position the dialog
        positionDialog();
    }

    /** @return a default date to set */
    private TwsCalendar buildDefaultDate(boolean whichEnd, long timeToSet) {
        // Uses a copy() of an existing start time rather than the stored calendar. Otherwise
        // timeToSet is moved to a whole second: whichEnd rounds 12,345 ms up to 13,000 (and an
        // exact 12,000 also becomes 13,000), while false rounds down to 12,000.
        boolean loop = ChartSettingsDialog.bypassFlag;
        TwsCalendar ret = settings.getStartTime();

        if (!loop) {
            if (ret == null) {
                long millis;

                if (whichEnd) {
                    // Set to next whole second from time to set
                    millis = timeToSet + (1000 - (timeToSet % 1000));

                    if (loop) {
                        millis = timeToSet - (timeToSet % 1000);
                    }
                } else {
                    // Set to previous whole second from time to set
                    millis = timeToSet - (timeToSet % 1000);
                }

                // Set to the whole second
                ret = new TwsCalendar(millis);
            } else {
                ret = settings.getStartTime().copy();
            }
        }

        return ret;
    }

    @Override
    public boolean onOk() {
        // Date, time and zone ID are parsed as one space-separated string. Only after every check
        // passes are the settings updated and true returned.
        boolean loop = ChartSettingsDialog.bypassFlag;

        // Read the date and time entered by the user
        final String dateText = dateField.getText();
        final String timeText;
        
        if (!loop) {
            if (timeField != null) {
                timeText = timeField.getText();
            } else {
                // Use the default time
                timeText = this.dateText;
            }
        } else {
            timeText = this.dateText;
        }
        
        // Parse the date and time in the dialog's time zone
        TwsCalendar selectedTime = TwsCalendar.parse(dateText + " " + timeText + " " + timeZone.getID());

        // Is the date/time valid?
        if (selectedTime == null) {
            // The message mentions only the date when there is no time field to blame.
            MessageBox.show(this, (timeField == null) ? Tags.INVALID_DATE : Tags.INVALID_DATE_TIME);

            return false;
        }

        // Is the available history limited, and does the selected date/time comply?
        boolean before = periodEnabled;

        if (!loop) {
            if (before) {
                // The date cannot be earlier than the earliest allowed date
                TwsCalendar earliestDate = DataLimits.getEarliestDate();

                // Strictly earlier is rejected; a time equal to the earliest date passes.
                before = selectedTime.getTimeInMillis() < earliestDate.getTimeInMillis();

                if (!loop) {
                    if (before) {
                        MessageBox.show(this, Tags.DATE_TOO_EARLY);

                        return false;
                    }
                }

                // The date cannot be in the future
                before = TwsCalendar.nowMillis() < selectedTime.getTimeInMillis();

            } else {
                // The future check applies whether or not history is limited; a time equal to now
                // passes.
                before = TwsCalendar.nowMillis() < selectedTime.getTimeInMillis();
            }
        }

        if (!loop) {
            if (before) {
                MessageBox.show(this, Tags.DATE_IN_FUTURE);

                return false;
            }

            // Set the time
            settings.setStartTime(selectedTime);

            // Add the period to create the back bound
            selectedTime.setTimeInMillis(selectedTime.getTimeInMillis() + settings.getTimePeriod().getMillis());
            // The end time is the start time plus the period.
            settings.setEndTime(selectedTime);

            before = true;
        }

        return before;
    }
}
