package brabeto;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import portfolio.PortfolioUpdateListener;

import talrenex.Contract;

public class PositionServiceTest {

    private static Contract report(int conid) {
        Contract c = new Contract();
        c.setConid(conid);
        return c;
    }

    /** The IA controller registers its listener late: add, then replay of what came, then news */
    @Test
    public void lateListenerGetsLastReportOfEachContractThenNewOnes() {
        PositionService service = new PositionService();
        Contract first = report(1);
        Contract newer = report(1);
        Contract other = report(2);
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

        Contract later = report(3);
        service.publish(later);
        assertEquals(later, got.get(2));

        service.getListeners().remove(listener);
        service.publish(report(4));
        assertEquals(3, got.size());
    }
}
