/*
 * Runs PlaylistTask against the stub server, which is started once for the class. The listener
 * appends "start " and then the result code to events, and keeps the song list it receives. run
 * waits on get() for the background work, then runs the main looper so the result callback
 * arrives. Success gives "1" with songs in the playlist's order; an unreachable server gives "0"
 * and a null list.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Song;
import listener.OnResultListener;
import testsupport.StubServer;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SongTasksTest {
    /**
     * JUnit creates a new instance for each test, so events and songs start empty every time.
     */
    private final StringBuilder events = new StringBuilder();
    private ArrayList<Song> songs;

    private final OnResultListener listener = new OnResultListener() {
        @Override
        public void onStart() {
            events.append("start ");
        }

        @Override
        public void onResult(String result, ArrayList<Song> response) {
            events.append(result);
            songs = response;
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private String run(AsyncTask<String, String, String> task, String query) throws Exception {
        // get() only waits for the background work; the result callback is posted to the paused
        // main looper, which idle then runs.
        task.execute(AppConfig.getBaseUrl(RuntimeEnvironment.getApplication()) + query).get();
        shadowOf(Looper.getMainLooper()).idle();
        return events.toString();
    }

    private String titles() {
        StringBuilder s = new StringBuilder();
        for (Song song : songs) {
            s.append(song.getTitle()).append(';');
        }
        return s.toString();
    }

    @Test
    public void playlistTaskKeepsThePlaylistsOrder() throws Exception {
        assertEquals("start 1", run(new PlaylistTask(listener), "api.php?playlist_id=1"));
        assertEquals("Silent Night;Ho Ho Ho;Jingle Time;", titles());
    }

    @Test
    public void anUnreachableServerGivesTheFailureResult() throws Exception {
        // No server listens on this port here, so the request fails and the task reports "0".
        new PlaylistTask(listener).execute("http://127.0.0.1:1/api.php?playlist_id=1").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("start 0", events.toString());
        // Unlike the wallpaper tasks, which deliver an empty list on failure, this task delivers
        // null.
        assertNull(songs);
    }
}
