package tordenex;

import jutils.DateFormats;

/**
 * Checks of the dates a basket line gives.
 */
class DateChecks
{
    private DateChecks()
    {
    }

    /**
     * An expiry names a day as yyyyMMdd or a month as yyyyMM, the two forms CellValue.getDateString
     * gives. For example "20261218" and "202612" pass, while "20261318", "Dec 2026" and null fail.
     */
    static boolean isValidExpiry(String expiry)
    {
        if (expiry == null)
            return false;
        return DateFormats.parse(expiry, DateFormats.DATE_PATTERN) != null
            || DateFormats.parse(expiry, "yyyyMM") != null;
    }
}
