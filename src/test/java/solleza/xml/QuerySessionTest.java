/*
 * Checks that a QuerySession builds cancel requests only for queries not yet finished. With a
 * finished, only b gets a CancelQuery, and after close there are none.
 */
package solleza.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jfix.InstrumentType;

public class QuerySessionTest {

    @Test
    public void cancelsOnlyOpenQueries() {
        QuerySession session = new QuerySession("s");
        Query a = new Query();
        a.setId("a");
        a.setSecType(InstrumentType.STK);
        Query b = new Query();
        b.setId("b");
        b.setSecType(InstrumentType.STK);
        session.add(a);
        session.add(b);
        session.finished("a");
        assertEquals(1, session.cancelQueries().size());
        assertEquals("b", ((CancelQuery) session.cancelQueries().get(0)).getId());
        session.close();
        assertEquals(0, session.cancelQueries().size());
    }
}
