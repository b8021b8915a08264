package app.items;

/**
 * The detail half of a BindingPair.
 */
public class ItemModel {
}
