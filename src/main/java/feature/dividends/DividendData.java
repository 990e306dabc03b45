package feature.dividends;

/**
 * The values of one dividend as the server sends them: the ex-date (yyyyMMdd), a label (the
 * period, such as "Q1"), the amount per share and an optional note such as "special".
 */
public class DividendData {
    private final String exDate;
    private final String label;
    private final double amount;
    private final String note;

    public DividendData(String exDate, String label, double amount, String note) {
        this.exDate = exDate;
        this.label = label;
        this.amount = amount;
        this.note = note;
    }

    public String getExDate() {
        return exDate;
    }

    public String getLabel() {
        return label;
    }

    public double getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public String toString() {
        return exDate + " " + label + "/" + amount + (note == null || note.length() == 0 ? "" : "/" + note);
    }
}
