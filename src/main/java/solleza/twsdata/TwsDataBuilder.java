package solleza.twsdata;

public class TwsDataBuilder {
}
