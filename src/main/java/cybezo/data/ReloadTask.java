package cybezo.data;

public class ReloadTask {
}
