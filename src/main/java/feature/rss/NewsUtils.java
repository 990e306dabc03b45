/*
 * Static helpers for the news feature that render a Link as an HTML body, header or anchor, turn
 * dates into relative text, and reshape HTML in a StringBuffer by inserting line breaks and
 * rewriting table markup. They also find or open a NewsTab for a set of instruments. Entries are
 * checked with isValid before their fields are read, and the shared NULL_ENTRY is an invalid
 * entry.
 */
package feature.rss;

import java.awt.Dimension;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import jclient.AppContext;
import jclient.Instrument2;

import jutils.AdjustmentSettings;
import jutils.Formats;

import trader.common.NewsLinks;
import trader.common.tag.Tags;
import trader.tab.Page;
import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;

import feature.rss.tabable.NewsTab;

public class NewsUtils {
    public static final Date startTime = new Date();

    private static final long DAY_MILLIS = 86400000L;

    public static final Comparator DATE_ORDER = new DateOrder();

    public static final Link NULL_ENTRY = new NullNewsEntry();

    public static final LinkList EMPTY_LIST = new EmptyLinkList();

    public static final LinkTableModel DEFAULT_SOURCE = new LinkTableModel();

    private static final Pattern IMG_URL_PATTERN = Pattern.compile("img src=http://([^ ]*)imgurl=");

    private static final String IMG_PREFIX = "img src=http://";

    private static AppContext client() {
        return AppContext.getInstance();
    }

    public static boolean isNewer(Link first, Link second) {

        // Equal dates give false, and an invalid first entry is never newer, even than another
        // invalid one.
        return first.isValid() && (!second.isValid() || first.getDate().compareTo(second.getDate()) > 0);
    }

    public static String formatInstrumentDate(Instrument2 instrument) {
        return formatDate(instrument.getContract().getLastNews());
    }

    public static String formatDate(Link entry) {
        return !entry.isValid()? null : Formats.date(entry.getDate());
    }

    public static String getInstrumentTitle(Instrument2 instrument) {
        return getTitle(instrument.getContract().getLastNews());
    }

    public static String getTitle(Link entry) {

        return entry.getTitle();
    }

    /**
     * Returns an empty string for an invalid entry; otherwise it builds an escaped bold title, or
     * an anchor when a link is set, then the summary and the formatted date.
     */
    public static String buildHtml(Link entry) {
        StringBuffer buffer = new StringBuffer();
        if (entry.isValid()) {
            buffer.append("<html><body>");

            if (!AdjustmentSettings.isNotEmpty(entry.getLink()))
                buffer.append("<b>" + escapeHtml(entry.getTitle()) + "</b>");
            else {
                buffer.append(NewsUtils.buildLink(escapeHtml(entry.getLink()), escapeHtml(entry.getTitle())));
            }

            if (AdjustmentSettings.isNotEmpty(entry.getSummary())) {
                // The summary goes only through rewriteImages, not escapeHtml, so its own markup
                // stays in the result.
                buffer.append("<p>" + NewsUtils.rewriteImages(entry.getSummary()) + "</p>");
            }

            buffer.append("<p><i>" + formatDate(entry) + "</i></p>");
            buffer.append("</body></html>");
        }
        return buffer.toString();
    }

    public static String buildLink(String url, String text) {
        return "<a href=\"" + url + "\">" + text + "</a>";
    }

    /**
     * Replaces the five HTML-special characters with entities; null input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null)
            return null;
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public static String rewriteImages(CharSequence text) {
        return IMG_URL_PATTERN.matcher(text).replaceAll("img src=http://");
    }

    public static String buildHeader(Link entry) {
        StringBuffer buffer = new StringBuffer();

        if (entry.isValid()) {
            buffer.append("<html><body>");
            buffer.append("<b>&nbsp;Date:</b>&nbsp;" + formatDate(entry));
            buffer.append("&nbsp;&nbsp;&nbsp;");
            buffer.append("<b>&nbsp;From:</b>&nbsp;" + escapeHtml(getSourceName(entry)));
            buffer.append("</body></html>");
        }
        return buffer.toString();
    }

    private static String getSourceName(Link entry) {
        return !entry.isValid()? null : entry.getSource().getName();
    }

    public static String wrapText(String text) {
        StringBuffer buffer = new StringBuffer();
        StringTokenizer st = new StringTokenizer(text, " ", true);
        int lineLength = 0;

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            lineLength+= token.length();
            // Spaces come back as tokens too, so they count toward the length. When a token pushes
            // the running count past 100, "<br>" goes before it and the count restarts at 0
            // without that token; for example, 98 plus a 4-character word gives 102, so the break
            // comes before the word.
            if (lineLength>100) {
                buffer.append("<br>");
                lineLength = 0;
            }
            buffer.append(token);
        }

        return buffer.toString();
    }

    public static String getSourceLink(Link entry) {
        return !entry.isValid()? null : entry.getSource().getUrl();
    }

    public static void openLink(Link entry) {
        if (entry.isValid() && AdjustmentSettings.isNotEmpty(entry.getLink()))
            NewsLinks.browse(entry.getLink());
    }

    /**
     * Reuses the first existing news tab that accepts any of the instruments and adds the whole
     * set to it; otherwise it creates a tab and puts it in the open news frame or a new one.
     */
    public static void openTab(Set instruments) {
        NewsTab tab = null;
        Iterator it = instruments.iterator();
        while (it.hasNext()) {
            tab = (NewsTab) findTab((Instrument2) it.next());

            if (tab != null) {
                tab.addTo(instruments);
                tab.refresh();
                return;
            }
        }
        tab = NewsTab.create(instruments);

        // Only a newly opened frame gets the NEWS tag, because the else branch returns first.
        TabFrame frame = client().getTabs().frameOfClass(NewsTab.class);
        if (frame == null) {
            client().getTabs().openInFrame(tab, new Dimension(1024, 768));
            frame = tab.getFrame();
        } else {
            frame.addPage(tab, TabLayoutStrategy.rightPlacement);
            frame.toFront();
            return;
        }

        frame.applyTag(Tags.NEWS);
    }

    public static Page findTab(Instrument2 instrument) {
        return client().getTabs().findPage(new TabContractFilter(instrument));
    }

    /**
     * Replaces only the first occurrence, and leaves the buffer unchanged when target is absent.
     */
    public static void replaceFirst(StringBuffer buffer, String target, String replacement) {
        final int index = buffer.indexOf(target);
        if (index>=0)
            buffer.replace(index, index + target.length(), replacement);
    }

    private NewsUtils() {
    }

    /**
     * Starting 100 characters past start, inserts "<br>" before the next space, then skips 100
     * characters and repeats while the space found lies before end.
     */
    public static void insertLineBreaks(StringBuffer buffer, int start, int end) {
        start+= 100 ;

        final String space = " ";

        int position = start;
        while ((position = buffer.indexOf(space, position)) > 0 && position < end) {
            buffer.insert(position, "<br>");
            // Counted from the inserted "<br>", so the next break falls at the first space at
            // least 96 characters after the previous one.
            position+= 100;
        }
    }

    public static boolean isReuters(Link entry) {

        return entry.getSource() != null && entry.getSource().getProvider().startsWith("Reuters");
    }

    /**
     * Text grows coarser with age: "now", minutes, hours, "yesterday", days, and from 14 days on
     * the formatted date. Day limits use the default time zone's calendar.
     */
    public static String relativeTime(Date date) {
        final long now = System.currentTimeMillis();

        final long time = date.getTime();

        Calendar calendar = Calendar.getInstance();

        if (now<=time)
            return "now";
        long minutes = (now - time) / 60000;
        // This covers 0 and 1 elapsed minutes alike.
        if (minutes<2)
            return "1 minute ago";
        if (minutes<60)
            return minutes + " minutes ago";

        calendar.setTimeInMillis(now);
        int elapsed = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = calendar.get(Calendar.MINUTE);
        elapsed= (elapsed * 60 + minuteOfHour) * 60 + calendar.get(Calendar.SECOND);
        elapsed= elapsed * 1000 + calendar.get(Calendar.MILLISECOND); // millis elapsed today
        // Example: at 10:30:00.000, elapsed is 37800000, so midnight is now minus ten and a half
        // hours.
        final long midnight = now - elapsed; // raw millis of 12 am today
        final boolean todayFlag = time>=midnight;
        final boolean yesterdayFlag = !todayFlag && time>=(midnight - DAY_MILLIS);

        int hours = (int) (minutes / 60);
        // A date one hour or more back that falls before today's midnight reads "yesterday", even
        // when it is under 24 hours old.
        if (hours == 1)
            return todayFlag? "1 hour ago" : "yesterday";
        if (hours<24)
            return todayFlag? hours + " hours ago" : "yesterday";
        // Dates 24 to 47 hours old read "yesterday" only if they fall in the calendar day before
        // today.
        if (hours<48 && yesterdayFlag)
            return "yesterday";
        // Example: at 10:00 with hours 40, (40 - 10) / 24 + 1 gives "2 days ago".
        final int days = (hours - calendar.get(Calendar.HOUR_OF_DAY)) / 24 + 1;
        if (days<14)
            return days + " days ago";

        return Formats.date(date);
    }

    /**
     * Acts only on buffers holding "<table": it drops the first cellpadding=2 and the "<br>"
     * before the first lh div, then swaps each "<font size=-1>" that is followed by text for
     * "<font size=-0>" and breaks that text up to the next "<br".
     */
    public static void reformatTables(StringBuffer buf) {
        if (buf.indexOf("<table") < 0)
            return; // fast exit, no tables present

        replaceFirst(buf, "cellpadding=2", "");

        final String SEARCH = "<br><div class=lh>";
        final String DIV = "<div class=lh>";
        final String plainSize = "<font size=-0>";

        replaceFirst(buf, SEARCH, DIV);
        final String SIZE = "<font size=-1>";

        int index = 0; // search index
        // Searching from index + 1 means a match at position 0 is never handled, and the loop
        // stops when indexOf returns -1.
        while ((index = buf.indexOf(SIZE, index + 1)) > 0) {
            final int nextBr = index + SIZE.length();
            if (nextBr<buf.length() - 1 && buf.charAt(nextBr) != '<') {
                // Both tags are 14 characters long, so nextBr still points just past the replaced
                // tag.
                buf.replace(index, nextBr, plainSize);
                int lineEnd = buf.indexOf("<br", nextBr); // next line break
                if (lineEnd > 0)
                    insertLineBreaks(buf, nextBr, lineEnd);
            }
        }
    }
}
