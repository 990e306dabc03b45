/*
 * Reads comma-separated basket text with the standard field rules and USD as the base currency.
 * The tests check that lines the rules reject are dropped and their errors kept in file order, and
 * that lines read from a file render in the editor with the cells the file gave them.
 */
package tordenex;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import jfix.SecType;

public class BasketFileTest {

    @Test
    public void linesTheFieldRulesRejectAreLeftOutWithTheirError() throws Exception {
        BasketFileReader file = new BasketFileReader(BasketFileReader.standardRules(), "USD");
        // The header names the columns. IBM/STK passes with empty expiry and weight, and ES is
        // rejected for the sec type XYZ. The blank line is skipped and records no error, the SPX
        // line with weight 0 is rejected, and the lower-case "opt" line is accepted.
        List securities = file.read(new BufferedReader(new StringReader(
            "Symbol,SecType,Expiry,Weight\n" + "IBM,STK,,\n" + "ES,XYZ,,\n" + "\n" + "SPX,OPT,20261218,0\n"
                + "SPX,opt,20261218,0.25\n")));

        assertEquals(2, securities.size());
        BasketLine stock = (BasketLine) securities.get(0);
        assertEquals("IBM", stock.getValue());
        assertEquals(SecType.STOCK, stock.getSecType());
        // The base currency given to the reader is set on each line it accepts.
        assertEquals("USD", stock.getBaseCurrency());
        BasketLine option = (BasketLine) securities.get(1);
        assertEquals(SecType.OPTION, option.getSecType());
        assertEquals(0.25F, option.getWeight(), 0F);

        // Each error keeps the exact cell text that failed its rule: "XYZ" first, then "0".
        assertEquals(2, file.getErrors().size());
        assertEquals("XYZ", ((BasketException) file.getErrors().get(0)).getValue());
        assertEquals("0", ((BasketException) file.getErrors().get(1)).getValue());
    }

    /** The lines of a basket file show in the editor with the cells the file gives them, as typed lines do */
    @Test
    public void linesReadFromAFileShowTheirCellsInTheEditor() throws Exception {
        BasketFileReader file = new BasketFileReader(BasketFileReader.standardRules(), "USD");
        BasketEditPanel editor = new BasketEditPanel();
        // The reader goes to the editor together with the lines it produced.
        editor.setLines(file.read(new BufferedReader(new StringReader("Symbol,SecType,Expiry,Weight\n" + "IBM,STK,,2\n"))), file);

        BasketTable table = BasketEditPanel.getTable(editor);
        assertEquals("IBM", cell(table, 0));
        assertEquals("STK", cell(table, 1));
        assertEquals("2", cell(table, 3));
    }

    /**
     * Renders row 0 through the table's own renderer and reads the label text, so the test checks
     * what is shown, not only the model value.
     */
    private static String cell(BasketTable table, int column) {
        return ((JLabel) table.prepareRenderer(table.getCellRenderer(0, column), 0, column)).getText();
    }
}
