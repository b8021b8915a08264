package listeners;

/**
 * Told which item was chosen (its list position) and with which action tag ("" for a plain tap).
 */
public interface ItemClickListener {
    void onItemClick(int position, String tag);
}
