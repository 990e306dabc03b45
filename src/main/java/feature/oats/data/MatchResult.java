package feature.oats.data;

/**
 * Whether a report matched, and the user the match is made for.
 */
public class MatchResult
{
    private final boolean match;
    private final String userId;

    public MatchResult(boolean match)
        { this(match, null); }

    public MatchResult(boolean match, String userId)
    {
        this.match = match;
        this.userId = userId;
    }

    public boolean isMatch()
        { return match; }

    public String getUserId()
        { return userId; }
}
