package app.listeners;

import java.util.ArrayList;

import app.models.Category;

/**
 * Hears a CategoryLoader: onStart before the request, then the result ("1" loaded, "0" failed)
 * with the categories (empty on failure).
 */
public interface CategoryLoadListener {
    void onStart();

    void onLoaded(String result, ArrayList<Category> categories);
}
