package feature.oats.enums;

import feature.oats.data.OatsReport;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.data.ReportIdFilter;
import feature.oats.data.ReportWrapper;
import feature.oats.data.ReportAdapter;

import javax.swing.JComboBox;

/** Enum for time in force types */
public class TimeInForceOats extends OatsEnum
{
    public static TimeInForceOats NONE = new TimeInForceOats("?");

    public static TimeInForceOats DAY = new TimeInForceOats("DAY");

    /** Good until date */
    public static TimeInForceOats GTD = new TimeInForceOats("GTD");

    /** Good until time */
    public static TimeInForceOats GTT = new TimeInForceOats("GTT");

    public static TimeInForceOats GTC = new TimeInForceOats("GTC");

    public static TimeInForceOats GTM = new TimeInForceOats("GTM");

    /**
     * NONE is left out, so findByKey never matches it and the combo box never offers it.
     */
    public static TimeInForceOats[] ALL = { DAY, GTD, GTT, GTC, GTM };

    /** For values read from a report; readResolve turns them into the constants. */
    private TimeInForceOats()
    {
    }

    /** Creates a new TimeInForceOats object. */
    private TimeInForceOats(String key)
    {
        super(key, key);
    }

    /** Looks up a time in force by its key, NONE if there is no match. */
    public static TimeInForceOats findByKey(String key)
    {
        return (TimeInForceOats) lookup(ALL, NONE, key);
    }

    /** Text for the time in force of a report; null when the report,
     * its fields or its time in force are missing.
     */
    public static String getTimeInForceText(OatsReport report)
    {
        // Each step gives null when the step before it did, so any missing link ends in the final
        // null branch.
        ReportWrapper wrapper =
            (report == null) ? null : ReportAdapter.adapt(report);
        SubmitOrModifyFields fields =
            (wrapper == null) ? null : wrapper.getFields();
        TimeInForceOats timeInForce =
            (fields == null) ? null : fields.getTimeInForce();

        // Comparing with == works because the constructor is private and only these constants
        // exist.
        if (timeInForce == TimeInForceOats.DAY) {
            return ReportIdFilter.getDayText();
        } else if (timeInForce == TimeInForceOats.GTT) {
            return ReportIdFilter.getDayText();
        } else if (timeInForce == TimeInForceOats.GTD) {
            if (report == null) {
                return null;
            } else {
                return
                    wrapper.getFields()
                           .getExpirationText();
            }
        } else {
            return null;
        }
    }

    /** Fills the combo box with all time in force values. */
    public static void populateComboBox(JComboBox JComboBox)
    {
        fillComboBox(ALL, JComboBox);
    }

    /** Converts a character code; unknown codes give DAY. */
    public static TimeInForceOats fromCode(char c)
    {
        // 'r' is read as DAY, as '0' is, and GTT and GTM have no code of their own.
        switch (c)
        {
            case '0':
            case 'r':
                return DAY;

            case '1':
                return GTC;

            case '6':
                return GTD;

            default:
                return DAY;
        }
    }

    /** Converts to a character code. */
    public static char toCode(TimeInForceOats timeInForce)
    {
        // Only DAY, GTC and GTD have codes, so toCode(GTT) is '0' and fromCode reads that back as
        // DAY.
        if (timeInForce == DAY) {
            return '0';
        } else if (timeInForce == GTC) {
            return '1';
        } else if (timeInForce == GTD) {
            return '6';
        }

        // default to DAY
        return '0';
    }
}
