package app.common;

/**
 * The header half of a BindingPair.
 */
public class Title {
}
