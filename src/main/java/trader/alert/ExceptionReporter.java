package trader.alert;

public class ExceptionReporter {
}
