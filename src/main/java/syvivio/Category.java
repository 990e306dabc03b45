package syvivio;

/**
 * The group an order attribute is listed under.
 */
public enum Category {
   /** attributes listed with the general ones */
   DEFAULT
}
