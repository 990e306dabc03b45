package solleza.freechartbridge;

import java.awt.Color;

import belvalio.chart.TwsGraphSettings;

/**
 * A chart line drawn through a bridge dataset, with a color of its own; a null color leaves the
 * color to the renderer.
 */
public class BridgeSeries extends ChartSeries {
    private Color color;

    public BridgeSeries(String name, TwsGraphSettings graphSettings) {
        super(name, graphSettings);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
