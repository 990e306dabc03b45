package talrenex;

import java.util.StringTokenizer;

import jutils.AdjustmentSettings;

/**
 * Filters rows by matching their text against an upper-cased pattern.
 * A pattern that starts with a quote is matched exactly, otherwise
 * it is searched for inside the text.
 */

public class BaseTextFilter extends ExecActivity
{
    private String pattern;  // null means match all
    private boolean quoted = false; // true if pattern text starts with a quote

    protected String getPattern()
    {
        return pattern;
    }

    @Override
    public boolean matches( Execution row)
    {
        // check for universal match
        if ( pattern == null){
            return true;
        }

        // check series match
        String sample = pattern;
        String target = row.displayName();
        // A leading "@" switches matching from the display name to the row's series; the "@"
        // itself is not searched for.
        if ( sample.startsWith( "@") ){
            sample = sample.substring(1);
            target = row.getSeries();
        }
        // Combo rows are matched token by token against the display name, even when "@" selected
        // the series; the first matching token accepts the row, and no match rejects it.
        if ( getPattern() != null && row.hasLegs() ){
            // check if this is a combo
            if ( row.isCombo2() ) {
                // special combo case of comma separated expression
                StringTokenizer st = new StringTokenizer( row.displayName(), ","); // comma separated list of symbols
                while ( st.hasMoreTokens() ){
                    if ( matchesText(sample, st.nextToken() ) ){
                        return true;
                    }
                }
                return false;
            }
        }

        // just a vanilla exec row
        return matchesText(sample, target);
    }

    // true if the current pattern differs from the given previous one
    protected boolean matchesExact(String hlText, boolean hlIncludeQuotes)
    {
        // When neither the old nor the new pattern is set, the filter has not changed, so this
        // returns false.
        String rawPattern = pattern == null ? hlText : pattern;
        if (rawPattern == null) {
            return false;
        }
        // Returns true if the text or the quoted flag differs from the saved pair.
        boolean eq = AdjustmentSettings.sameText(pattern, hlText);
        return eq && (quoted == hlIncludeQuotes)
                ? false : true;
    }

    private boolean matchesText( String pattern, String execText )
    {
        boolean b = false;
        // quoted patterns must match exactly
        if (quoted) {
            return AdjustmentSettings.sameText(pattern, execText );
        }
        else if (AdjustmentSettings.hasText(execText)){
            // Unquoted patterns match anywhere inside the text; text that fails hasText never
            // matches.
            int ix = execText.toUpperCase().indexOf(pattern);
            return (ix < 0) ? false : true;
        }
        return b;
    }

    public boolean parsePattern( String text)
    {
        // save old value
        String hlText = pattern; // same string
        boolean hlIncludeQuotes = quoted;

        if ( text == null){
            pattern = null;
            quoted = false;
            return matchesExact(hlText,hlIncludeQuotes);
        }

        // first strip out any quotes around the text
        int start = 0, end = text.length();
        // A single character is never treated as quoted. A closing quote of either kind is
        // dropped, so "ibm" in double quotes becomes the quoted pattern IBM.
        if ( text.length() > 1 
                && ( text.startsWith("\"") || text.startsWith("'")) ){
            start++;
            if ( text.endsWith("\"") || text.endsWith("'") ){
                end--;
            }
            quoted = true;
        }
        else {
            quoted = false;
        }

        // parse out the filter string
        pattern = text.substring(start,end).trim();

        // if we are left with an empty string, it matches nothing,
        // so set filter string to null
        if ( pattern.length() == 0 ||  pattern.equals("\"")
                || pattern.equals("'")){
            pattern = null;
            quoted = false;
        }
        else {
            // all filters are case insensitive
            pattern = pattern.toUpperCase();
        }

        // report whether the filter has changed
        return matchesExact(hlText,hlIncludeQuotes);
    }
}
