package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a combination execution, as listed in the report's leg text: "conid,ratio,side,index"
 * per leg, legs separated by ';'.
 */
public class ComboLeg
{
    private final int conid;
    private final int ratio;
    private final char side;
    private final int legIndex;

    public ComboLeg(int conid, int ratio, char side, int legIndex) {
        this.conid = conid;
        this.ratio = ratio;
        this.side = side;
        this.legIndex = legIndex;
    }

    public int getConid() {
        return this.conid;
    }

    public int getRatio() {
        return this.ratio;
    }

    public char getSide() {
        return this.side;
    }

    public int getLegIndex() {
        return this.legIndex;
    }

    /**
     * Reads the legs of a leg text; null for a blank text. A part that is missing or not a number
     * reads as 0 (a blank side as ' ').
     */
    public static ComboLeg[] parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        List legs = new ArrayList();
        String[] entries = text.split(";");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i].trim();
            if (entry.length() == 0) {
                continue;
            }
            String[] parts = entry.split(",", -1);
            String sideText = parts.length > 2 ? parts[2].trim() : "";
            legs.add(new ComboLeg(toInt(parts, 0), toInt(parts, 1),
                sideText.length() > 0 ? sideText.charAt(0) : ' ', toInt(parts, 3)));
        }
        return (ComboLeg[]) legs.toArray(new ComboLeg[legs.size()]);
    }

    private static int toInt(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String toString() {
        return conid + "," + ratio + "," + side + "," + legIndex;
    }
}
