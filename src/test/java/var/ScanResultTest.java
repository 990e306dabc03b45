/*
 * Checks scan results: parsing them from answer lines, interpolating their point curves, summing
 * resampled curves into a portfolio, marking results failed or invalid, and matching a follow-up
 * answer to the option it was asked for. Curves are point lists sorted by x that interpolate
 * linearly between points and hold their end values outside them.
 */
package var;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ScanResultTest {

    @Test
    public void parsesTheScansOfAnAnswer() {
        Vector list = new Vector();
        // The first line has an underlying and a price, the second has three extra curves, and the
        // third holds no conid, so it is skipped.
        new TpsParser(null).parse("conid=11 und=5 pts=90:1,100:4,110:9 price=100\n"
                + "conid=12 pts=80:80,120:120 ext1=80:1 ext2=80:2 ext3=80:3\n"
                + "no scan on this line\n", list);
        assertEquals(2, list.size());
        ScanResult option = (ScanResult) list.get(0);
        assertEquals(11, option.getConid());
        assertTrue(option.hasUnderlying());
        assertTrue(option.needsResolving());
        // The price 100 falls on the point 100:4, so the result's price is 4.
        assertEquals(4.0, option.getPrice(), 1e-12);
        assertFalse(option.hasExtPscan());
        ScanResult stock = (ScanResult) list.get(1);
        assertFalse(stock.hasUnderlying());
        assertTrue(stock.hasExtPscan() && stock.extReady());
        assertEquals(3, stock.getExtCurves().length);

        Vector only = new Vector();
        // Given conid 12, the parser keeps only the line for that contract.
        new TpsParser(new Integer(12)).parse("conid=11 pts=1:1\nconid=12 pts=1:1", only);
        assertEquals(1, only.size());
    }

    @Test
    public void curvesInterpolateAndHoldTheirEnds() {
        PointList points = new PointList();
        points.addPoint(110, 9);
        points.addPoint(90, 1);
        points.addPoint(100, 4);
        // Points added out of order are kept sorted by x.
        assertEquals(90, points.get(0).getX(), 0);
        // 95 lies halfway between 90:1 and 100:4, giving 1 + (4 - 1) / 2 = 2.5.
        assertEquals(2.5, points.valueAt(95), 1e-12);
        assertEquals(1, points.valueAt(50), 0);
        assertEquals(9, points.valueAt(200), 0);
        // An empty curve answers Double.MAX_VALUE.
        assertEquals(Double.MAX_VALUE, new PointList().valueAt(1), 0);
        ScanResult scan = new ScanResult();
        scan.getPoints().addPoint(90, 90);
        scan.getPoints().addPoint(110, 110);
        // Points 90:90 and 110:110 give a slope of (110 - 90) / (110 - 90) = 1.
        assertEquals(1.0, scan.getDelta(), 1e-12);
    }

    @Test
    public void portfolioSumsTheResampledCurves() {
        ScanResult a = new ScanResult();
        a.getPoints().addPoint(0, 0);
        a.getPoints().addPoint(10, 10);
        ScanResult b = new ScanResult();
        b.getPoints().addPoint(0, 5);
        b.getPoints().addPoint(20, 5);
        ScanResult portfolio = new ScanResult(true);
        // Resampling 0 to 10 in 3 points gives x = 0, 5 and 10, with values 0, 5, 10 for a and 5,
        // 5, 5 for b, which sum to 5, 10 and 15.
        portfolio.add(a.resample(0, 10, 3));
        portfolio.add(b.resample(0, 10, 3));
        assertEquals(3, portfolio.getPoints().size());
        assertEquals(10, portfolio.getPoints().valueAt(5), 1e-12);
        assertEquals(15, portfolio.getPoints().valueAt(10), 1e-12);
        assertTrue(portfolio.isValid());
        // Adding one invalid result makes the whole portfolio invalid.
        portfolio.add(ScanResult.invalid(3));
        assertFalse(portfolio.isValid());
    }

    @Test
    public void failedAndInvalidResults() {
        ScanResult failed = ScanResult.createFailed(new Integer(8));
        assertTrue(failed.isFailed());
        assertFalse(failed.isValid());
        assertFalse(failed.needsResolving());
        assertEquals(8, ScanResult.invalid(8).getConid());
        assertNull(failed.getExtCurves());
    }

    @Test
    public void followUpAnswerMustMatchTheScanChecked() {
        ScanResult option = new ScanResult();
        option.setConid(11);
        option.setUnderlyingConid(5);
        option.getPoints().addPoint(90, 1);
        option.getPoints().addPoint(110, 9);
        String ok = "conid=5 pts=90:90,100:100,110:110";
        // The answer matches because its conid equals the option's underlying, 5, and its points
        // span 90 to 110 like the option's own.
        assertTrue(new ResponseKey(ok).matches(ok, option));
        String otherRange = "conid=5 pts=80:80,110:110";
        assertFalse(new ResponseKey(otherRange).matches(otherRange, option));
        String otherContract = "conid=6 pts=90:90,110:110";
        assertFalse(new ResponseKey(otherContract).matches(otherContract, option));
        // An answer with no conid, or a conid that is not a number, never matches.
        assertFalse(new ResponseKey("error 200").matches("error 200", option));
        assertFalse(new ResponseKey("conid=x").matches("conid=x", option));
        option.setValid(true);
        // Once it is marked valid, the option no longer needs resolving.
        assertFalse(option.needsResolving());
    }
}
