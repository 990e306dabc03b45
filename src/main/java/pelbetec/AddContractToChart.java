package pelbetec;

/**
 * Charts the selected contracts from the charts menu of a quote table, as a new chart does: each
 * selected contract gets a chart of its own.
 */
public class AddContractToChart extends NewChartAction {
    private static final long serialVersionUID = 1L;

    public static final AddContractToChart INSTANCE = new AddContractToChart();

    public AddContractToChart() {
        super("Add_contract_to_chart");
    }
}
