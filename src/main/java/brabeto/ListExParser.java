package brabeto;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.dependency.ResponseData;

import jutils.AdjustmentSettings;

/**
 * Reads the ListEx answer of one contract. The answer is text, one entry a line: the first line
 * is the title; a line "name=value" is a named parameter; every other line is a line of the
 * answer. Two parameters tell the contract's scaling rule: "ratio", the id of the contract whose
 * values it follows (0 or absent: none), and "scale", the factor between the two (1 when
 * absent).
 */
public class ListExParser {

    public static final String PARAM_RATIO = "ratio";

    public static final String PARAM_SCALE = "scale";

    private final Integer conId;

    private int ratio;

    private double scale = 1.0D;

    public ListExParser(Integer conId) {
        this.conId = conId;
    }

    /** An empty or null answer gives a response with no title and no lines. */
    public ResponseData parse(String data) {
        ResponseData r = new ResponseData();
        List lines = new ArrayList();
        if (data != null) {
            StringTokenizer t = new StringTokenizer(data, "\r\n");
            boolean first = true;
            while (t.hasMoreTokens()) {
                String line = t.nextToken().trim();
                if (line.length() == 0)
                    continue;
                int eq = line.indexOf('=');
                if (first) {
                    r.setTitle(line);
                    first = false;
                } else if (eq > 0) {
                    r.putParam(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                } else {
                    lines.add(line);
                }
            }
        }
        r.setLines((String[]) lines.toArray(new String[lines.size()]));
        readRule(r);
        return r;
    }

    private void readRule(ResponseData r) {
        try {
            String value = r.getParam(PARAM_RATIO);
            if (value != null)
                ratio = Integer.parseInt(value);
            value = r.getParam(PARAM_SCALE);
            if (value != null)
                scale = Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            AdjustmentSettings.warn("ListEx of " + conId + ": bad scaling rule " + ex.getMessage());
            ratio = 0;
            scale = 1.0D;
        }
    }

    /** The contract whose values this one follows; 0 when the answer names none */
    public int getRatio() {
        return ratio;
    }

    public double getScale() {
        return scale;
    }
}
