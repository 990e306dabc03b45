package jutils;

/** Builds the html text of error dialogs. */
public class HtmlFormatter {

    public static String toHtml(String text) {
        return AdjustmentSettings.toHtml(text);
    }

    /** One html text of the message and the details below it; html wrappers are merged. */
    public static String combine(String message, String details) {
        String a = strip(message);
        String b = strip(details);
        if (a.length() == 0) {
            return "<html>" + b + "</html>";
        }
        if (b.length() == 0) {
            return "<html>" + a + "</html>";
        }
        return "<html>" + a + "<br><br>" + b + "</html>";
    }

    private static String strip(String text) {
        if (text == null) {
            return "";
        }
        String s = AdjustmentSettings.toHtml(text);
        return s.substring(6, s.length() - (s.toLowerCase().endsWith("</html>") ? 7 : 0));
    }
}
