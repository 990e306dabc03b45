package feature.mt.shared.history;

/**
 * One adjustment of a history: the day (yyyyMMdd) and the coefficient that prices before it are
 * adjusted by.
 */
public class AdjustmentEntry {
    private final String date;
    private final double coefficient;

    public AdjustmentEntry(String date, double coefficient) {
        this.date = date;
        this.coefficient = coefficient;
    }

    public String getDate() {
        return date;
    }

    public double getCoefficient() {
        return coefficient;
    }

    public String toString() {
        return date + ":" + coefficient;
    }
}
