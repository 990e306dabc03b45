package belvalio.chart;

import trader.alert.data.Alert;

/**
 * A marker line across a chart at one value: a price for a horizontal marker, a time for a
 * vertical one. It may carry a label, a line style and the id of an alert that watches it.
 */
public class TwsAxisMarker extends TwsChartMarker {
    private double m_value;
    private TwsMarkerDirection m_direction;
    private String m_label;
    private int m_labelAnchorIndex;
    private int m_style;
    private String m_alertId;
    private transient Alert m_alert;
    private transient boolean m_triggered;

    public TwsAxisMarker() {
    }

    public TwsAxisMarker(String plotName, double value, TwsMarkerDirection direction) {
        super(plotName);
        m_value = value;
        m_direction = direction;
    }

    @Override
    public boolean isAxisMarker() {
        return true;
    }

    public double getValue() {
        return m_value;
    }

    public void setValue(double value) {
        m_value = value;
    }

    public TwsMarkerDirection getDirection() {
        return m_direction;
    }

    public void setDirection(TwsMarkerDirection direction) {
        m_direction = direction;
    }

    /** @return the label of the subplot the marker stands on */
    public String getPlotName() {
        return getSubplotLabel();
    }

    public boolean isPriceMarker() {
        return m_direction == TwsMarkerDirection.HORIZONTAL;
    }

    public boolean isTimeMarker() {
        return m_direction == TwsMarkerDirection.VERTICAL;
    }

    /** Price and time markers are edited in place; range markers only removed. */
    public boolean isEditable() {
        return isPriceMarker() || isTimeMarker();
    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
    }

    public int getLabelAnchorIndex() {
        return m_labelAnchorIndex;
    }

    public void setLabelAnchorIndex(int labelAnchorIndex) {
        m_labelAnchorIndex = labelAnchorIndex;
    }

    public int getStyle() {
        return m_style;
    }

    public void setStyle(int style) {
        m_style = style;
    }

    public String getAlertId() {
        return m_alertId;
    }

    public void setAlertId(String alertId) {
        m_alertId = alertId;
    }

    public Alert getAlert() {
        return m_alert;
    }

    public void setAlert(Alert alert) {
        m_alert = alert;
    }

    /** @return true when the alert that watches the marker has triggered */
    public boolean isTriggered() {
        return m_triggered;
    }

    /** Takes the state of the marker's alert: triggered or not. */
    public void setTriggerState(boolean triggered) {
        m_triggered = triggered;
    }

    public boolean hasAlert() {
        return m_alert != null;
    }

    /** @return true when an alert is set on the marker (it keeps the alert's id) */
    public boolean isSet() {
        return m_alertId != null;
    }

    /** A horizontal (or range) marker takes the range value, a vertical one the domain value. */
    @Override
    public void setPosition(double x, double y) {
        m_value = isTimeMarker() ? x : y;
    }

    @Override
    public double distanceTo(double x, double y) {
        return Math.abs((isTimeMarker() ? x : y) - m_value);
    }

    @Override
    public String toString() {
        return "TwsAxisMarker: " + m_direction + " " + m_value + " " + getSubplotLabel();
    }
}
