package jalrorio;

/**
 * The set of options a spread offers for its combinations: the combinations whose legs they are.
 */
public class OptionSetContext {
    private final LegList legs;

    public OptionSetContext(LegList legs) {
        this.legs = legs;
    }

    public LegList getLegs() {
        return legs;
    }
}
