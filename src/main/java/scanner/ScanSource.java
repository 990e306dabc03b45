package scanner;

import java.util.Comparator;

import jclient.Instrument2;
import jclient.SelectionHandler;

public interface ScanSource extends SelectionHandler {
    /**
     * Shared ordering by contract index, with non-sources last.
     */
    Comparator COMPARATOR = new ScanSourceComparator();

    void bindSource(Instrument2 instrument2);

    /**
     * The contract the scan returned for this source. Not named getContract, which a row, as a
     * RowType, already uses for its instrument.
     */
    Contract getScanContract();

    void onRequest(Contract contract, ScanResponse scanResponse);

    void onResponse(Contract contract, ScanResponse scanResponse);
}
