package brabeto;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import portfolio.PortfolioUpdateListener;

import talrenex.Contract;

public class PositionServiceTest {

    private static Contract report(String order, int conid) {
        return new Contract(jfix.FieldDecoder.parse("11=" + order + "\u000148=" + conid));
    }

    /** The IA controller registers its listener late: add, then replay of what came, then news */
    @Test
    public void lateListenerGetsLastReportOfEachOrderThenNewOnes() {
        PositionService service = new PositionService();
        Contract first = report("a", 1);
        Contract newer = report("a", 1);
        Contract other = report("b", 1);
        service.publish(first);
        service.publish(newer);
        service.publish(other);

        final List got = new ArrayList();
        PortfolioUpdateListener listener = new PortfolioUpdateListener() {
            public void handlePortfolioUpdate(Contract contract) {
                got.add(contract);
            }
        };
        service.getListeners().add(listener);
        service.getListeners().replay(listener);
        assertEquals(2, got.size());
        assertEquals(newer, got.get(0));
        assertEquals(other, got.get(1));

        Contract later = report("c", 3);
        service.publish(later);
        assertEquals(later, got.get(2));

        service.getListeners().remove(listener);
        service.publish(report("d", 4));
        assertEquals(3, got.size());
    }
}
