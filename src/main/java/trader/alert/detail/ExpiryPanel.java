/*
 * Edits how long an alert stays active, and whether it repeats and may trigger outside regular
 * trading hours. The alert's time-in-force code picks between until-cancelled ('1') and until-date
 * ('6'), shown as two grouped radio buttons, with the date picker enabled only for the date
 * choice. load copies the alert into the controls, save validates them and writes them back,
 * isInputValid reports whether the controls differ from the alert, and describe builds an English
 * summary.
 */
package trader.alert.detail;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import jutils.DateUtil;
import jutils.SimpleDate;
import jutils.Util;

import feature.date.DatePicker;
import trader.alert.data.AlertListener;
import trader.common.BorderFactory2;
import trader.common.tag.CheckBoxTag;
import trader.common.tag.RadioTag;
import trader.common.tag.Tags;

public class ExpiryPanel extends AlertDetailPanel{

    /**
     * Both radios join one ButtonGroup in the constructor, so selecting one clears the other.
     */
    private final RadioTag cancelRadio = new RadioTag(Tags.UNTIL_CANCELLED);
    private final RadioTag dateRadio = new RadioTag(Tags.UNTIL_DATE);
    private final CheckBoxTag repeatCheckBox = new CheckBoxTag(Tags.REPEAT);
    private final CheckBoxTag outsideHoursCheckBox = new CheckBoxTag(Tags.OUTSIDE_RTH);
    private final DatePicker datePicker = new DatePicker();

    private final ActionListener radioListener;

    private final AlertListener alertListener;
    public ExpiryPanel(AlertDetailView view) {
        super(view);
        // Grid rows: repeat in row 0, until-cancelled in row 1, the until-date radio and the date
        // picker side by side in row 2, and outside-hours in row 3; rows 0, 1 and 3 span both
        // columns.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.add(repeatCheckBox, new GridBagConstraints(0, 0, 2,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));
        panel.add(cancelRadio, new GridBagConstraints(0, 1, 2,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));
        panel.add(dateRadio, new GridBagConstraints(0, 2, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));
        panel.add(outsideHoursCheckBox, new GridBagConstraints(0, 3, 2,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));

        panel.add(datePicker.getComponent(), new GridBagConstraints(1, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));

        setBorder(BorderFactory.createEtchedBorder());

        // A left-aligned FlowLayout keeps the grid at its preferred size instead of stretching it
        // across the panel.
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(panel);

        ButtonGroup group = new ButtonGroup();
        group.add(cancelRadio);
        group.add(dateRadio);

        this.radioListener = new ExpiryRadioListener(this);
        this.alertListener = new ExpiryAlertListener(this);
    }

    @Override
    public void addListeners() {
        this.getAlert().addAlertListener(alertListener);
        // Each radio gets both the panel's radio listener and the shared change listener; the date
        // field reports typing through its document, since typing fires no action events.
        cancelRadio.addActionListener(this.radioListener);
        dateRadio.addActionListener(this.radioListener);

        repeatCheckBox.addActionListener(getChangeListener());
        cancelRadio.addActionListener(getChangeListener());
        dateRadio.addActionListener(getChangeListener());
        outsideHoursCheckBox.addActionListener(getChangeListener());
        datePicker.getTextField().getDocument().addDocumentListener(getDocumentListener());
    }

    @Override
    public void removeListeners() {
        this.getAlert().removeAlertListener(this.alertListener);
        cancelRadio.removeActionListener(this.radioListener);
        dateRadio.removeActionListener(this.radioListener);

        repeatCheckBox.removeActionListener(getChangeListener());
        cancelRadio.removeActionListener(getChangeListener());
        dateRadio.removeActionListener(getChangeListener());
        outsideHoursCheckBox.removeActionListener(getChangeListener());
        datePicker.getTextField().getDocument().removeDocumentListener(getDocumentListener());

        super.removeListeners();
    }

    private void updateDateEnabled() {
        datePicker.setEnabled(dateRadio.isSelected());
    }

    private void updateOptionsEnabled() {
        repeatCheckBox.setEnabled(getAlert().canEditOptions());
        outsideHoursCheckBox.setEnabled(getAlert().canEditOptions());
    }

    @Override
    public void load() {
        // In normal mode, code '1' selects until-cancelled and clears the date; code '6' selects
        // until-date and shows the stored expiry date, or a blank field when there is none; any
        // other code is logged and falls back to until-cancelled. For example, '6' with no expiry
        // date leaves until-date selected and the picker empty.
        char value = getAlert().getTimeInForce();
        if(!AlertDetailPanel.altMode && value == '1') {
            cancelRadio.setSelected(true);
            this.datePicker.setText("");
        }else {
            if( !AlertDetailPanel.altMode ) {
                value = getAlert().getTimeInForce();
            }
            if( value == (AlertDetailPanel.altMode ? '1' : '6')) {
                dateRadio.setSelected(true);
                SimpleDate date = getAlert().getExpiryDate();
                this.datePicker.setText(AlertDetailPanel.altMode ? date.format() : (date == null? "" : getAlert().getExpiryDate().format()));
            }
            if( AlertDetailPanel.altMode || value != '6') {
                Util.logError("unrecognized value ["+getAlert().getTimeInForce()+"]");
                cancelRadio.setSelected(true);
                this.datePicker.setText("");
            }
        }
        // Repeat is ticked when the alert already repeats; otherwise, in normal mode, it starts
        // ticked only if options are editable and the settings enable repeat.
        repeatCheckBox.setSelected(AlertDetailPanel.altMode ? getAlert().isRepeating()
                : (getAlert().isRepeating() ? true : getAlert().canEditOptions() && getSettings().isRepeatEnabled()));
        outsideHoursCheckBox.setSelected(getAlert().isOutsideRth());

        updateDateEnabled();
        updateOptionsEnabled();
    }

    /**
     * In normal mode, ticking repeat is refused for a restricted account or when the alert's
     * conditions block repeating, and each error points at the repeat box. Until-cancelled stores
     * '1'; until-date stores '6' and then checks the date, so a bad date throws after the code is
     * already set. The option flags are written only once nothing above has thrown.
     */
    public void save() throws AlertException {
        boolean selected = repeatCheckBox.isSelected();
        if (!AlertDetailPanel.altMode) {
            if (selected) {
                if (getView().getAccount().isRestricted()) {
                    throw AlertException.forTag(getAlert(), Tags.REPEAT_NOT_ALLOWED, repeatCheckBox);
                }
                if (getAlert().getConditions().isRepeatBlocked()) {
                    throw AlertException.forTag(getAlert(), Tags.REPEAT_NOT_SUPPORTED, repeatCheckBox);
                }
            }
            if (cancelRadio.isSelected())
                getAlert().setTimeInForce('1');
            // From here on, selected means the until-date radio, not the repeat box.
            selected = dateRadio.isSelected();
        }
        if(selected) {
            getAlert().setTimeInForce('6');
            validateDate();
        }
        getAlert().setOutsideRth(outsideHoursCheckBox.isSelected());
        getAlert().setRepeating(repeatCheckBox.isSelected());
    }


    /**
     * In normal mode, returns true when the controls differ from the alert: a radio that disagrees
     * with the time-in-force code, date text that differs from the formatted expiry date,
     * until-date with no stored date, or a changed option box. For example, a stored '1' with
     * until-cancelled selected and both boxes as stored gives false.
     */
    public boolean isInputValid() {
        boolean selected = cancelRadio.isSelected();
        if (AlertDetailPanel.altMode) {
            return selected;
        }
        boolean flag = false;
        if(selected) {
            flag = '1' != getAlert().getTimeInForce();
        }
        if(dateRadio.isSelected()) {
            flag = flag || '6' != getAlert().getTimeInForce();
            if (getAlert().getExpiryDate() != null) {
                flag = flag || !Util.isEqual(getAlert().getExpiryDate().format(), datePicker.getText());
            } else {
                flag = true;
            }
        }
        // Option boxes are compared only when the radios and date match, since any earlier
        // difference already decides the result.
        if(!flag) {
            flag = !(getAlert().isOutsideRth() == outsideHoursCheckBox.isSelected()
                    && getAlert().isRepeating() == repeatCheckBox.isSelected());
        }
        return flag;
    }

    /**
     * The text must pass DateUtil.isValidDate and then parse into a SimpleDate that reports itself
     * valid. Text that passes the format check but parses to an invalid date gives INVALID_DATE,
     * and text failing the format check gives DATE_FORMAT_ERROR with the text filled in. Only a
     * date that passes both checks is stored.
     */
    private void validateDate() throws AlertException {
        if( !AlertDetailPanel.altMode ) {
            if (DateUtil.isValidDate(datePicker.getText())) {
                SimpleDate date = new SimpleDate();
                date.parse(datePicker.getText());
                if (!date.isValid()) {
                    throw AlertException.forTag(getAlert(), Tags.INVALID_DATE, datePicker.getComponent());
                }
                getAlert().setExpiryDate(date);
                return;
            }
        }
        throw AlertException.forMessage(getAlert(), Tags.DATE_FORMAT_ERROR.format(new String[]{datePicker.getText()}), datePicker.getComponent());
    }

    /**
     * Reads the current controls, not the alert's stored values, and appends one sentence per
     * line: when activity ends, whether conditions may be met outside regular hours, and whether
     * the alert repeats or is cancelled once triggered.
     */
    public StringBuffer describe() {
        StringBuffer sb = new StringBuffer();

        sb.append("\nThis alert will be active until ");
        if( !AlertDetailPanel.altMode ) {
            if(cancelRadio.isSelected() ) {
                sb.append("cancelled.");
            }else {
                sb.append(datePicker.getText() +".");
            }
        }

        if(outsideHoursCheckBox.isSelected()) {
            sb.append("\nThe conditions can be satisfied outside regular trading hours.");
            if( AlertDetailPanel.altMode ) {
                sb.append("\nThe conditions can be satisfied during regular trading hours only.");
            }
        }else {
            sb.append("\nThe conditions can be satisfied during regular trading hours only.");
        }

        // In normal mode a repeating alert returns here, so the cancel-on-trigger sentence appears
        // only for non-repeating ones.
        if( repeatCheckBox.isSelected() ) {
            sb.append("\nThis alert will be repeated until cancelled by user.");
            if( !AlertDetailPanel.altMode ) {
                return sb;
            }
        }
        sb.append("\nThis alert will be cancelled by system once it is triggered.");

        return sb;
    }

    /**
     * Package accessors for the listeners of this panel.
     */
    static void dateEnabledUpdate(ExpiryPanel panel) {
        panel.updateDateEnabled();
    }

    /**
     * Static, like dateEnabledUpdate, so callers in the package can refresh option enabling while
     * the method it calls stays private.
     */
    static void optionsEnabledUpdate(ExpiryPanel panel) {
        panel.updateOptionsEnabled();
    }
}
