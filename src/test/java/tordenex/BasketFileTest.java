package tordenex;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import org.junit.Test;

import jfix.SecType;

public class BasketFileTest {

    @Test
    public void linesTheFieldRulesRejectAreLeftOutWithTheirError() throws Exception {
        StockDividendAnnotation file = new StockDividendAnnotation(StockDividendAnnotation.standardRules(), "USD");
        List securities = file.read(new BufferedReader(new StringReader(
            "Symbol,SecType,Expiry,Weight\n" + "IBM,STK,,\n" + "ES,XYZ,,\n" + "\n" + "SPX,OPT,20261218,0\n"
                + "SPX,opt,20261218,0.25\n")));

        assertEquals(2, securities.size());
        SecurityFilter stock = (SecurityFilter) securities.get(0);
        assertEquals("IBM", stock.getValue());
        assertEquals(SecType.STOCK, stock.getSecType());
        assertEquals("USD", stock.getBaseCurrency());
        SecurityFilter option = (SecurityFilter) securities.get(1);
        assertEquals(SecType.OPTION, option.getSecType());
        assertEquals(0.25F, option.getWeight(), 0F);

        assertEquals(2, file.getErrors().size());
        assertEquals("XYZ", ((BasketException) file.getErrors().get(0)).getValue());
        assertEquals("0", ((BasketException) file.getErrors().get(1)).getValue());
    }
}
