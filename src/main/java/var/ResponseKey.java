package var;

import java.util.StringTokenizer;

/**
 * What a follow-up answer of the server is about: the conid (field conid=) and, when given, the
 * price range (fields lower= and upper=) of the scan it checks.
 */
class ResponseKey {
    private int conid = -1;
    private double lower = Double.MAX_VALUE;
    private double upper = Double.MAX_VALUE;
    private final boolean error;

    ResponseKey(String data) {
        error = data == null || data.trim().length() == 0 || data.trim().toLowerCase().startsWith("error");
        if (error) {
            return;
        }
        StringTokenizer fields = new StringTokenizer(data, " \t\r\n");
        while (fields.hasMoreTokens()) {
            String field = fields.nextToken();
            int eq = field.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = field.substring(0, eq);
            String value = field.substring(eq + 1);
            try {
                if (key.equals("conid")) {
                    conid = Integer.parseInt(value);
                } else if (key.equals("lower")) {
                    lower = Double.parseDouble(value);
                } else if (key.equals("upper")) {
                    upper = Double.parseDouble(value);
                }
            } catch (NumberFormatException e) {
                // a field that cannot be read counts as not given
            }
        }
    }

    /**
     * True when the answer is no error, is about the scan's underlying (or the scan itself) and
     * names the scan's price range, if it names one.
     */
    boolean matches(String data, ScanResult scan) {
        if (error || data == null) {
            return false;
        }
        if (conid != scan.getUnderlyingConid() && conid != scan.getConid()) {
            return false;
        }
        if (lower != Double.MAX_VALUE && Math.abs(lower - scan.getLowerBound()) > 1e-9) {
            return false;
        }
        if (upper != Double.MAX_VALUE && Math.abs(upper - scan.getUpperBound()) > 1e-9) {
            return false;
        }
        return true;
    }
}
