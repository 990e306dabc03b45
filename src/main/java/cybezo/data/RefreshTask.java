package cybezo.data;

public class RefreshTask {
}
