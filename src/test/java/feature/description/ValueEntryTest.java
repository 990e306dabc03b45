/*
 * Checks that description entries without a value of their own take it from the contract they are
 * bound to. A ValueEntry holding null and a FieldEntry holding "" read symbol and exchange from
 * the instrument after bindSource, while an entry given "USD" keeps it. Before binding, a missing
 * value shows as PENDING. NULL_ENTRY sits among them and is bound by the same loop. findEntry
 * returns the entry its filter accepts.
 */
package feature.description;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jclient.Instrument2;

import org.junit.Test;

import trader.common.tag.Tags;

public class ValueEntryTest {

    @Test
    public void missingValuesComeFromTheBoundContract() {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setSymbol("IBM");
        contract.setExchange("NYSE");

        DescriptionSection section = new DescriptionSection();
        ValueEntry symbol = new ValueEntry(Tags.SYMBOL, null);
        // An empty string counts as missing here, just as null does for the symbol entry, so this
        // entry also fills from the contract.
        ValueEntry exchange = new FieldEntry(Tags.EXCHANGE, "");
        ValueEntry given = new ValueEntry(Tags.CURRENCY, "USD");
        section.addEntry(symbol);
        section.addEntry(DescriptionEntry.NULL_ENTRY);
        section.addEntry(exchange);
        section.addEntry(given);

        assertEquals(ValueEntry.PENDING, symbol.getValues()[0]);
        // Every entry, NULL_ENTRY included, is bound to the contract.
        for (int i = 0; i < section.getEntryCount(); i++) {
            section.getEntry(i).bindSource(contract);
        }
        assertEquals("IBM", symbol.getValue());
        assertEquals("NYSE", exchange.getValue());
        assertEquals("USD", given.getValues()[0]);

        DescriptionEntry found = section.findEntry(new ItemFilter() {
            public boolean accepts(DescriptionEntry entry) {
                return entry.getTag() == Tags.EXCHANGE;
            }
        });
        assertSame(exchange, found);
    }
}
