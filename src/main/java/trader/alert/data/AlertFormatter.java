package trader.alert.data;

import trader.alert.detail.AlertDetailView;

/**
 * The one-line description of an alert in the alert manager: its conditions and, while its detail
 * view is open, the expiry and sound choices of that view.
 */
public final class AlertFormatter {

    private AlertFormatter() {
    }

    /**
     * Describes the alert. With a detail view the conditions are those being edited in it, and the
     * summaries of its expiry and sound panels follow; without one, the alert's own conditions.
     */
    public static String describe(Alert alert, AlertDetailView view) {
        if (alert == null) {
            return "";
        }
        AlertSettings conditions = view != null ? view.getConditionPanel().getConditionData() : alert.getConditions();
        StringBuffer sb = new StringBuffer();
        for (Alert condition : conditions) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(describeCondition(condition));
        }
        if (view != null) {
            sb.append(view.getExpiryPanel().describe());
            StringBuffer sound = view.getSoundPanel().describe();
            if (sound.length() > 0) {
                sb.append("\n").append(sound);
            }
        }
        // The cell shows one line: the summaries' line breaks become spaces.
        return sb.toString().replace('\n', ' ').trim();
    }

    /** The name of the condition, followed by its contract where the name does not show it. */
    static String describeCondition(Alert condition) {
        String name = condition.getDisplayName();
        String symbol = condition.getSymbol();
        if (symbol == null || symbol.length() == 0 || name.indexOf(symbol) >= 0) {
            return name;
        }
        return name + " " + symbol;
    }
}
