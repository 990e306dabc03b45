package trader.common;

/**
 * Portal pages that links of the client's own notes open, such as the link in the note of the
 * login dialog.
 */
public class CommonActions extends Links
{
    public static final CommonActions LOGIN_LINK = new CommonActions("LOGIN_LINK");

    public CommonActions(String pageKey)
    {
        super(pageKey);
    }

    /** Opens the page; false where no portal address is set or the browser cannot be started. */
    public boolean perform()
    {
        return open();
    }
}
