package veldaren;

/**
 * Marks print settings that a print dialog hands to the options panel of its printout.
 */
public interface PrintOptions {
}
