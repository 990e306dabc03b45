package jalrorio;

/**
 * Gives access to a security definition and its pricing.
 */
public interface OptionContext {
  public elrelin.SecurityDefinition getSecurityDefinition();
  public Pricing getPricing();
}
