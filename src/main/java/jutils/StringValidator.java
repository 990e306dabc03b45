package jutils;

/** A test of a symbol or other text the user typed. */
public interface StringValidator extends InputValidator {
}
