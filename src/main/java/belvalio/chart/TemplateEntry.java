package belvalio.chart;

public class TemplateEntry {
}
