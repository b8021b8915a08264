package events;

/**
 * Posted on the EventBus after a wallpaper was downloaded; action names the kind of download.
 */
public class DownloadEvent {
    public final String action;

    public DownloadEvent(String action) {
        this.action = action;
    }
}
