/*
 * Checks that choosing an instrument in the scanner form's list stores it in the content and
 * replaces the stored scan type with ScanType.INVALID_TYPE.
 */
package scanner;

import static org.junit.Assert.assertEquals;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import org.junit.Test;

import belvalio.ScannerContent;

import jclient.AppContext;

import mivalia.XmlParser;

public class ScannerFormTest {

    @Test
    public void choosingAnotherInstrumentTakesItAndDropsTheStoredScanType() throws Exception {
        ScanType stored = new ScanType();
        XmlParser.parse(stored, "<ScanType><m_displayName>Top gainers</m_displayName>"
                + "<m_scanCode>TOP_PERC_GAIN</m_scanCode></ScanType>");
        ScannerContent content = new ScannerContent();
        content.setScanType(stored);
        ScannerTabPanel page = new ScannerTabPanel(content, AppContext.getInstance());
        try {
            JList list = InstrumentListPanel.getList(page.getInstrumentPanel());
            ((DefaultListModel) list.getModel()).addElement(Instrument.EFP);
            // The choice is made through the list itself, as a user's click would be.
            list.setSelectedIndex(0);

            assertEquals(Instrument.EFP, content.getInstrument());
            assertEquals(ScanType.INVALID_TYPE, content.getScanType());
        } finally {
            // Closes the controller even when an assertion fails.
            page.getController().close();
        }
    }
}
