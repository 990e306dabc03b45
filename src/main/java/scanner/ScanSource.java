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

    Contract getContract();

    void onRequest(Contract contract, ScanResponse scanResponse);

    void onResponse(Contract contract, ScanResponse scanResponse);
}
