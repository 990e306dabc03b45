package solleza.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuerySessionTest {

    @Test
    public void querySessionCancelsOnlyOpenQueries() {
        QuerySession session = new QuerySession("s");
        Query a = new Query();
        a.setId("a");
        Query b = new Query();
        b.setId("b");
        session.add(a);
        session.add(b);
        session.finished("a");
        assertEquals(1, session.cancelQueries().size());
        assertEquals("b", ((CancelQuery) session.cancelQueries().get(0)).getId());
        session.close();
        assertEquals(0, session.cancelQueries().size());
    }
}
