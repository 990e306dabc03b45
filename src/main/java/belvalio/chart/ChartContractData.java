package belvalio.chart;

public class ChartContractData {
}
