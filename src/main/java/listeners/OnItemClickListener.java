package listeners;

/**
 * Told the adapter position of a tapped item.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
