package listeners;

/**
 * Hears a ConfigFetchTask: onStart before the request; onConfigLoaded only after the settings were
 * fetched and saved.
 */
public interface OnConfigLoadedListener {
    void onStart();

    void onConfigLoaded(Boolean saved);
}
