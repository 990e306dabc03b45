package belvalio;

public class AlgoExchangeSettings {
}
