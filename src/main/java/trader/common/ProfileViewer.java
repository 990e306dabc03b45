package trader.common;

import trader.common.url.UrlDispatcher;

/**
 * Opens the profile page of the account portal for a user, as PortalPages opens the portal's
 * other pages.
 */
public class ProfileViewer
{
    private ProfileViewer()
    {
    }

    /** Opens the portal's profile page of the user; false where no portal address is set. */
    public static boolean open(String user)
    {
        return UrlDispatcher.getInstance().openPage("USER_PROFILE?user=" + user);
    }
}
