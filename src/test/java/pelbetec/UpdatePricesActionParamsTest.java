/*
 * Round-trips update-prices settings through their saved form. The settings are copied into
 * UpdatePricesActionParams, written to XML, parsed into a fresh params object and turned back into
 * settings. The assertions compare each edited field with what is read back. They also fix the
 * values that fields never set take after the round trip.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

import norrivio.attribs.OutsideRth;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceUnit;
import trader.order.MultipleOrdersPresets;
import trader.order.UpdatePricesParameters;
import trader.order.UpdatePricesSettings;

public class UpdatePricesActionParamsTest {

    @Test
    public void savedSettingsReadBackSideBySide() throws Exception {
        UpdatePricesSettings edited = new UpdatePricesSettings();
        edited.setWhichOrders(UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY);
        edited.setTimeInForce("GTC");
        edited.getBuyAttributes().setInt(ConfigureOrdersLmtPriceType.class, 3);
        edited.getBuyAttributes().setDouble(ConfigureOrdersLmtPriceOffset.class, 0.05);
        edited.getSellAttributes().setDouble(ConfigureOrdersLmtPriceOffset.class, -0.02);
        edited.getSellAttributes().setInt(ConfigureOrdersStopPriceUnit.class, 1);
        edited.getAttributes().setBoolean(OutsideRth.class, true);
        edited.setSellTrailingAmt(0.25);
        edited.setMirrorImage(false);
        edited.setValidationFaultAction(MultipleOrdersPresets.ValidationInstruction.ABORT_OPERATION);

        // fromRequest copies the edited settings in, and toRequest below builds new settings from
        // the parsed copy.
        UpdatePricesActionParams params = new UpdatePricesActionParams();
        params.fromRequest(edited);
        UpdatePricesActionParams saved = new UpdatePricesActionParams();
        // Parsing into a separate instance means only what the XML carries can reach the result.
        XmlParser.parse(saved, XmlGenerator.getXml(params, XmlGenerator.NEW_HEADER));
        UpdatePricesSettings read = saved.toRequest();

        assertSame(UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY, read.getWhichOrders());
        assertEquals("GTC", read.getTimeInForce());
        // The order type was never set and reads back as null.
        assertNull(read.getOrderType());
        assertEquals(3, read.getBuyAttributes().getInt(ConfigureOrdersLmtPriceType.class));
        assertEquals(0.05, read.getBuyAttributes().getDouble(ConfigureOrdersLmtPriceOffset.class), 1e-12);
        assertEquals(-0.02, read.getSellAttributes().getDouble(ConfigureOrdersLmtPriceOffset.class), 1e-12);
        assertEquals(1, read.getSellAttributes().getInt(ConfigureOrdersStopPriceUnit.class));
        // Only the buy side's limit price type was set (to 3), yet the sell side's reads back as
        // 1.
        assertEquals(1, read.getSellAttributes().getInt(ConfigureOrdersLmtPriceType.class));
        assertEquals(true, read.getAttributes().getBoolean(OutsideRth.class));
        assertEquals(0.25, read.getSellTrailingAmt(), 1e-12);
        // The buy trailing amount was never set and reads back as exactly Double.MAX_VALUE, so
        // zero tolerance is used.
        assertEquals(Double.MAX_VALUE, read.getBuyTrailingAmt(), 0.0);
        assertFalse(read.isMirrorImage());
        assertSame(MultipleOrdersPresets.ValidationInstruction.ABORT_OPERATION, read.getValidationFaultAction());
    }
}
