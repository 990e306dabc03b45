package solleza.update;

public class BidAskUpdater {
}
