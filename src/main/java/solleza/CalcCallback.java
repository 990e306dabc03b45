package solleza;

public class CalcCallback {
}
