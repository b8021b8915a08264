/*
 * Holds a Title header and an ItemModel detail as final references, set once by the constructor
 * and read back through final getters.
 */
package app.common;

import app.items.ItemModel;

public class BindingPair {

    protected final Title header;
    protected final ItemModel detail;


    public BindingPair(Title header, ItemModel detail) {
        this.header = header;
        this.detail = detail;
    }

    public final Title getHeader() {
        return header;
    }

    public final ItemModel getDetail() {
        return detail;
    }
}
