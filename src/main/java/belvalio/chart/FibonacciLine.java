package belvalio.chart;

public class FibonacciLine {
}
