package belvalio.chart;

public class ContractSetting {
}
