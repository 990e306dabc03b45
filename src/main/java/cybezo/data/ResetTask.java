package cybezo.data;

public class ResetTask {
}
