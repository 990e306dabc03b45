package var;

import java.util.Vector;

/**
 * What a follow-up answer of the server is about: the scan it carries (in the form TpsParser
 * reads), which a scan of an option is checked against.
 */
class ResponseKey {
    private final ScanResult answer;

    ResponseKey(String data) {
        ScanResult first = null;
        if (data != null && data.trim().length() > 0) {
            Vector list = new Vector();
            try {
                new TpsParser(null).parse(data, list);
            } catch (NumberFormatException e) {
                // an answer that cannot be read holds no scan
                list.clear();
            }
            if (!list.isEmpty()) {
                first = (ScanResult) list.get(0);
            }
        }
        answer = first;
    }

    /**
     * True when the answer carries the scan of the checked scan's underlying (or of the scan
     * itself) over the same range of prices.
     */
    boolean matches(String data, ScanResult scan) {
        if (answer == null || data == null) {
            return false;
        }
        if (answer.getConid() != scan.getUnderlyingConid() && answer.getConid() != scan.getConid()) {
            return false;
        }
        if (answer.getPoints().size() == 0 || scan.getPoints().size() == 0) {
            return true;
        }
        return Math.abs(answer.getLowerBound() - scan.getLowerBound()) < 1e-9
                && Math.abs(answer.getUpperBound() - scan.getUpperBound()) < 1e-9;
    }
}
