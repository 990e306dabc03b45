/*
 * Checks that a price scan fills the reference store only where no live price has arrived yet. A
 * helper builds a scan of one contract over an underlying, with two points, a current price of 100
 * and a multiplier of 100.
 */
package nia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.refstore.RefStore;

import var.ScanResult;

public class ContractDataServiceTest {

    private static ScanResult scan(int conid, int underlying) {
        ScanResult scan = new ScanResult();
        scan.setConid(conid);
        scan.setUnderlyingConid(underlying);
        scan.getPoints().add(90, 1);
        scan.getPoints().add(110, 3);
        scan.setCurrentPrice(100);
        scan.setMultiplier(100);
        return scan;
    }

    @Test
    public void scanFillsOnlyPricesThatHaveNotCome() {
        RefStore store = new RefStore();
        ContractDataService service = new ContractDataService(store);
        ContractID option = new ContractID(7);
        ContractID underlying = new ContractID(8);

        // With no ticks yet, the scan is expected to set the option's last to 200 and the
        // underlying's to its current price of 100.
        ContractDataService.applyImpliedVolatility(service, scan(7, 8), option);
        ContractDataService.applyPriceScan(service, scan(7, 8));
        assertEquals(200, store.getPrice(option).getLast(), 1e-9);
        assertEquals(100, store.getPrice(underlying).getLast(), 1e-9);

        // A live tick of 101 on the underlying must survive the next scan instead of being set
        // back to 100.
        ContractDataService.updateLast(service, underlying, "tick", 101, 1L);
        ContractDataService.applyPriceScan(service, scan(7, 8));
        assertEquals(101, store.getPrice(underlying).getLast(), 1e-9);
    }
}
