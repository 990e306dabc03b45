/*
 * Checks that alert wizard pages write their fields back into the record given to saveRecord and
 * return that same record. It also checks that the interval page rejects an interval of 1441 with
 * a FilterException while accepting 60.
 */
package trader.alert.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import trader.alert.data.IntervalAlertRecord;
import trader.alert.data.WatchedContract;
import trader.alert.data.ValueAlertRecord;
import trader.common.FilterException;

public class AlertPagesTest {

    @Test
    public void theVolumePageSavesItsThresholdAndContractIntoTheRecord() {
        VolumeAlertPanel page = (VolumeAlertPanel) new VolumeAlertFactory().createPanel();
        ValueAlertRecord record = new ValueAlertRecord();
        record.setContract(WatchedContract.UNDERLYING);
        page.loadRecord(record, true, null);
        // The value field is reached through a static accessor and typed into directly before the
        // save.
        VolumeAlertPanel.valueFieldOf(page).setText("5000");

        assertSame(record, page.saveRecord(record));
        assertEquals("5000", record.getValue());
        assertSame(WatchedContract.UNDERLYING, record.getContract());
    }

    @Test
    public void theIntervalPageRejectsAnIntervalLongerThanADay() {
        IntervalAlertPanel page = (IntervalAlertPanel) new IntervalAlertFactory().createPanel();
        IntervalAlertRecord record = new IntervalAlertRecord();
        record.setValue("1441");
        page.loadRecord(record, true, null);
        // The save throws a FilterException, and the record still reads 1441 afterwards.
        try {
            page.saveRecord(record);
            fail("an interval over a day was saved");
        } catch (FilterException expected) {
            assertEquals("1441", record.getValue());
        }
        // Reloading puts 60 into the page's field, and the save then writes it back to the record.
        record.setValue("60");
        page.loadRecord(record, true, null);
        page.saveRecord(record);
        assertEquals("60", record.getValue());
    }
}
