package trader.common;

import jalrotor.AccountLabel;

import jclient.AppContext;

import trader.common.url.UrlDispatcher;

/**
 * Files the client downloads to render its reports (style sheets of the audit trail). Their
 * address comes from the download address of UrlDispatcher. The selection hotkeys name their
 * sources the same way (HotkeyKeys); such a source acts for the session's current account.
 */
public class ContentSource
{
    public static final ContentSource AUDIT_XSL = new ContentSource("audit.xsl");

    public static final ContentSource AUDIT_SUMMARY_XSL = new ContentSource("audit_summary.xsl");

    private final String fileName;

    public ContentSource(String fileName)
    {
        this.fileName = fileName;
    }

    public String getFileName()
    {
        return fileName;
    }

    /** The address to download the file from, null where no download address is set. */
    public String getLocation()
    {
        return UrlDispatcher.getInstance().getDownloadUrl(fileName);
    }

    /** The session's current account: the selected one, else the default one. */
    public AccountLabel getAccount()
    {
        return new AccountLabel(AppContext.instance().getAccountId(), null, null);
    }
}
