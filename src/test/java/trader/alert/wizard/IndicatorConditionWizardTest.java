/*
 * Drives the alert wizard pages for indicator conditions through their Swing components. The
 * condition-type page turns a record into the clicked kind, and the indicator condition page picks
 * an output and a threshold and flags validity on its content panel. The settings page writes
 * indicator parameters into the record. The row and find helpers walk the component tree
 * recursively, so tests reach controls without depending on the page layout.
 */
package trader.alert.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import com.ib.indicators.adxdmi.AdxDmiIndicator;

import trader.alert.data.AlertRecord;
import trader.alert.data.ContractAlertRecord;
import trader.alert.data.ConditionTypes;
import trader.alert.data.IndicatorAlertRecord;
import trader.alert.data.IntervalAlertRecord;
import trader.alert.data.WatchedContract;
import trader.alert.data.ValueAlertRecord;

public class IndicatorConditionWizardTest {

    @Test
    public void anIndicatorConditionIsPickedThenFilledInThroughTheWizardPages() throws Exception {
        ValueAlertRecord start = new ValueAlertRecord();
        start.setName("Trend");
        start.setContract(WatchedContract.UNDERLYING);
        WizardPage typePage = ConditionListPanel.panelFactory.createPanel();
        typePage.loadRecord(start, true, null);
        // Clicking the indicator row and then saving replaces the value record with an
        // IndicatorAlertRecord that keeps the name and the watched contract.
        row(typePage, ConditionTypes.INDICATOR).doClick();

        AlertRecord picked = typePage.saveRecord(start);
        IndicatorAlertRecord record = (IndicatorAlertRecord) picked;
        // The AdxDmiIndicator class is set before the condition page loads the record, and that
        // page then offers three outputs.
        record.getSettings().className(AdxDmiIndicator.class.getName());
        assertEquals("Trend", record.getName());
        assertSame(WatchedContract.UNDERLYING, record.getContract());

        WizardPage conditionPage = IndicatorConditionPanel.panelFactory.createPanel();
        conditionPage.loadRecord(record, true, null);
        // The first combo box in the tree is used as the output chooser, and the last text field
        // as the threshold.
        JComboBox output = find(conditionPage.getContentPanel(), JComboBox.class).get(0);
        assertEquals(3, output.getItemCount());
        output.setSelectedIndex(2);
        List<JTextField> fields = find(conditionPage.getContentPanel(), JTextField.class);
        JTextField value = fields.get(fields.size() - 1);
        // An empty threshold sets the panel's VALID client property to FALSE and entering 25 sets
        // it to TRUE, so validity follows the text as it changes.
        value.setText("");
        assertEquals(Boolean.FALSE, conditionPage.getContentPanel().getClientProperty(WizardPage.VALID));
        value.setText("25");
        assertEquals(Boolean.TRUE, conditionPage.getContentPanel().getClientProperty(WizardPage.VALID));

        // Saving returns the same record, now holding output index 2 and value 25.
        assertSame(record, conditionPage.saveRecord(record));
        assertEquals(2, record.getOutputIndex());
        assertEquals("25", record.getValue());
    }

    @Test
    public void theIndicatorSettingsPageWritesTheIndicatorsEntriesIntoTheRecord() throws Exception {
        // convert(null) gives a fresh IndicatorAlertRecord. avgBarsInADX is preset to 9 so the
        // page can be seen loading it into the last text field.
        IndicatorAlertRecord record = (IndicatorAlertRecord) ConditionTypes.INDICATOR.convert(null);
        record.getSettings().className(AdxDmiIndicator.class.getName());
        record.getSettings().put("avgBarsInADX", 9);
        WizardPage page = IndicatorAlertPanel.panelFactory.createPanel();
        page.loadRecord(record, true, null);
        List<JTextField> fields = find(page.getContentPanel(), JTextField.class);
        assertEquals("9", fields.get(fields.size() - 1).getText());
        // Only the last field's edit is asserted: after saving, avgBarsInADX reads back as the int
        // 20.
        fields.get(0).setText("14");
        fields.get(fields.size() - 1).setText("20");

        page.saveRecord(record);
        assertEquals(20, record.getSettings().getInt("avgBarsInADX"));
    }

    @Test
    public void theConditionTypePageSelectsTheKindOfTheRecordAndKeepsARecordOfThatKind() throws Exception {
        WizardPage page = ConditionListPanel.panelFactory.createPanel();
        IntervalAlertRecord interval = new IntervalAlertRecord();
        page.loadRecord(interval, true, null);
        // Loading an interval record selects the interval row, and saving returns that same record
        // because its kind did not change.
        assertTrue(row(page, ConditionTypes.INTERVAL).isSelected());
        assertSame(interval, page.saveRecord(interval));

        ContractAlertRecord filter = new ContractAlertRecord();
        // A contract filter record matches none of the listed types, so no row is selected and
        // saving returns the same object.
        page.loadRecord(filter, true, null);
        for (ConditionTypes type : ConditionTypes.TYPES) {
            assertFalse(row(page, type).isSelected());
        }
        assertSame(filter, page.saveRecord(filter));
    }

    /**
     * Returns the first ConditionTypeRow of the given type found anywhere in the page, and fails
     * the test if there is none.
     */
    private static ConditionTypeRow row(WizardPage page, ConditionTypes type) {
        for (ConditionTypeRow row : find(page.getContentPanel(), ConditionTypeRow.class)) {
            if (row.getType() == type) {
                return row;
            }
        }
        throw new AssertionError("no row for " + type);
    }

    /**
     * Searches depth-first in component order, adding a matching container before the matches
     * inside it, so index 0 and the last index follow tree order.
     */
    private static <T> List<T> find(Container parent, Class<T> kind) {
        List<T> found = new ArrayList<T>();
        for (Component c : parent.getComponents()) {
            if (kind.isInstance(c)) {
                found.add(kind.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, kind));
            }
        }
        return found;
    }
}
