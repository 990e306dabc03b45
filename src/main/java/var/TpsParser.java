package var;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the price scan answer of the server: one scan per line, as blank-separated key=value
 * fields. conid and und name the contract and its underlying, pts the points of the curve as
 * x:y pairs separated by commas, ext1 to ext3 the extra curves in the same form, and price the
 * current underlying price. Unknown fields are skipped; a line without conid is no scan.
 */
class TpsParser {
    /** When set, only the scan of this conid is kept. */
    private final Integer onlyConid;

    TpsParser(Integer onlyConid) {
        this.onlyConid = onlyConid;
    }

    /**
     * Adds the scans of the text to the list.
     *
     * @throws NumberFormatException for a field whose number cannot be read
     */
    public void parse(String data, Vector list) {
        StringTokenizer lines = new StringTokenizer(data, "\r\n");
        while (lines.hasMoreTokens()) {
            ScanResult scan = parseLine(lines.nextToken());
            if (scan != null && (onlyConid == null || onlyConid.intValue() == scan.getConid())) {
                list.add(scan);
            }
        }
    }

    private ScanResult parseLine(String line) {
        ScanResult scan = new ScanResult();
        PointList[] ext = new PointList[ScanResult.EXT_CURVES];
        boolean hasConid = false;
        StringTokenizer fields = new StringTokenizer(line, " \t");
        while (fields.hasMoreTokens()) {
            String field = fields.nextToken();
            int eq = field.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = field.substring(0, eq);
            String value = field.substring(eq + 1);
            if (key.equals("conid")) {
                scan.setConid(Integer.parseInt(value));
                hasConid = true;
            } else if (key.equals("und")) {
                scan.setUnderlyingConid(Integer.parseInt(value));
            } else if (key.equals("price")) {
                scan.setCurrentPrice(Double.parseDouble(value));
            } else if (key.equals("pts")) {
                readPoints(value, scan.getPoints());
            } else if (key.startsWith("ext") && key.length() == 4) {
                int i = key.charAt(3) - '1';
                if (i >= 0 && i < ext.length) {
                    ext[i] = new PointList();
                    readPoints(value, ext[i]);
                }
            }
        }
        if (!hasConid) {
            return null;
        }
        boolean allExt = true;
        for (int i = 0; i < ext.length; i++) {
            allExt &= ext[i] != null && ext[i].size() > 0;
        }
        if (allExt) {
            scan.setExtCurves(ext);
        }
        scan.setHasExtPscan(allExt);
        scan.setExtReady(allExt);
        return scan;
    }

    static void readPoints(String value, PointList points) {
        StringTokenizer pairs = new StringTokenizer(value, ",");
        while (pairs.hasMoreTokens()) {
            String pair = pairs.nextToken();
            int colon = pair.indexOf(':');
            if (colon > 0) {
                points.addPoint(Double.parseDouble(pair.substring(0, colon)),
                        Double.parseDouble(pair.substring(colon + 1)));
            }
        }
    }
}
