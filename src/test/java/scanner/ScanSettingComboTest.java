/*
 * Checks that a scan type's setting combo offers only the settings the type names, in the
 * parameters' order, and that picking one stores it in the content. The settings come from a
 * parsed ScanParameterResponse with three entries, of which the scan type names two. There is no
 * combo until the controller has received parameters.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.ScannerContent;

import jclient.AppContext;

import mivalia.XmlParser;

public class ScanSettingComboTest {

    @Test
    public void theComboOffersTheSettingsOfTheScanTypeAndThePickedOneRunsWithTheScan() throws Exception {
        // Three settings are known; the scan type below names only VOL_ANN and VOL_DAY.
        ScanParameterResponse parameters = new ScanParameterResponse();
        XmlParser.parse(parameters, "<ScanParameterResponse><m_settingList>"
                + "<Setting><m_settingCode>VOL_ANN</m_settingCode><m_displayName>Annual</m_displayName></Setting>"
                + "<Setting><m_settingCode>VOL_DAY</m_settingCode><m_displayName>Daily</m_displayName></Setting>"
                + "<Setting><m_settingCode>OTHER</m_settingCode><m_displayName>Other</m_displayName></Setting>"
                + "</m_settingList></ScanParameterResponse>");
        ScanType scanType = new ScanType();
        // no scan code: the page waits for a scan instead of subscribing one
        XmlParser.parse(scanType, "<ScanType><m_displayName>Hot by volatility</m_displayName>"
                + "<m_settings>VOL_ANN,VOL_DAY</m_settings></ScanType>");
        ScannerContent content = new ScannerContent();
        ScannerTabPanel page = new ScannerTabPanel(content, AppContext.getInstance());
        // The scan type is set on the content after the page is built.
        content.setScanType(scanType);
        ScanController controller = page.getController();
        try {
            assertNull(controller.getComboSetting());
            // The parameters are delivered as if from the server, and invokeAndWait then flushes
            // the events they queued.
            controller.onParameters(parameters);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            // the form took the parameters' lists; the user picks the scan type again
            content.setScanType(scanType);

            ComboSetting combo = controller.getComboSetting();
            // VOL_ANN and VOL_DAY only; OTHER is not named by the scan type.
            assertEquals(2, combo.getValues().size());
            Value daily = (Value) combo.getValues().get(1);
            assertEquals("VOL_DAY", daily.getValue());
            // Nothing is picked yet.
            assertNull(controller.getSelectedValue());

            controller.setSelectedValue(daily);
            assertSame(daily, controller.getSelectedValue());
            // The picked value becomes the first entry of the content's setting list.
            assertEquals(daily, content.getSettingList().get(0));
        } finally {
            controller.close();
        }
    }
}
