/*
 * Drives MainAct's music screens from the categories, search, favourites and downloads lists, and
 * the playlist dialog. Each check waits for lists loaded from the local StubServer, taps rows, and
 * reads the now-playing bar. It then runs the PlayerService start the screen requested and checks
 * what KrnlApp.mediaPlayer plays. PlaybackQueue is static, so setUp resets it before each check.
 * Connectivity is switched off and on through the shadow ConnectivityManager to reach the offline
 * and error states.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.await;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.model.Song;
import app.ui.FavoritesStore;
import app.ui.PlaybackQueue;
import testsupport.StubServer;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.KrnlApp;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.MainAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.PlayerService;

/**
 * The music section's jobs, from MainAct, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    /**
     * Song URLs, both the server's and those built by song(), lie under this address, and
     * assertPlays compares against it.
     */
    private static final String MEDIA = "http://127.0.0.1:18089/music/media/";
    private final Context app = RuntimeEnvironment.getApplication();
    private MainAct act;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts once for the whole class and serves every check.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // Every media source reports a 1000 ms duration and no preparation delay, so prepareAsync
        // completes on the next idle and isPlaying becomes true.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // PlaybackQueue is static and outlives each activity. Without this reset, one check's
        // queue, index or last search would leak into the next.
        PlaybackQueue.queue.clear();
        PlaybackQueue.currentIndex = 0;
        PlaybackQueue.searchQuery = "";
    }

    /** The loading dialog is one for the app: the next test's activity makes a new one. */
    @After
    public void finish() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Idling after finish lets the activity's destroy run before the next check builds a new
        // one.
        act.finish();
        idle();
    }

    private void start() {
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
    }

    private static void idle() {
        // The main looper is paused in Robolectric, so posted work such as adapter updates and
        // dialog shows runs only when idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        return act.findViewById(id);
    }

    private RecyclerView loaded(int id, int count) throws InterruptedException {
        // Lists load off the main thread, so await polls until the adapter exists and holds
        // exactly count rows.
        await(() -> list(id).getAdapter() != null && list(id).getAdapter().getItemCount() == count);
        return list(id);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so the list first scrolls the
        // row into view and idles for layout.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void openMenu(int itemId) {
        // The menu is built without a toolbar and filled by the activity itself. Its item then
        // goes to onOptionsItemSelected, as a tap on that entry would.
        MenuBuilder menu = new MenuBuilder(act);
        act.onCreateOptionsMenu(menu);
        act.onOptionsItemSelected(menu.findItem(itemId));
        idle();
    }

    /** Runs the service the screen started and checks it plays the given address. */
    private void assertPlays(String source) {
        // getNextStartedService returns the intent the screen passed to startService. Building the
        // service with it and calling startCommand runs onStartCommand as the system would.
        Robolectric.buildService(PlayerService.class, shadowOf(act).getNextStartedService()).create().startCommand(0, 1);
        idle();
        assertEquals(DataSource.toDataSource(source), shadowOf(KrnlApp.mediaPlayer).getDataSource());
        // isPlaying turns true only once the prepared callback has started the player, which the
        // idle above lets run.
        assertTrue(KrnlApp.mediaPlayer.isPlaying());
    }

    private void openJingles() throws InterruptedException {
        start();
        // StubServer returns three categories, and Jingles is the third, at position 2.
        RecyclerView categories = loaded(R.id.recyclerView_cat, 3);
        View jingles = row(categories, 2);
        assertEquals("Jingles", ((TextView) jingles).getText());
        float x = jingles.getLeft() + 5, y = jingles.getTop() + 5;
        // The tap reaches the list as a DOWN and an UP 50 ms apart, 5 px inside the row, not as a
        // click on the row view.
        categories.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        categories.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aCategoryListsItsSongsWithAnAdRowAfterTenAndPlaysTheTappedOne() throws Exception {
        openJingles();
        // 11 songs and one ad row after the tenth
        RecyclerView songs = loaded(R.id.recyclerView_songbycat, 12);
        assertEquals("Jingles", act.getSupportActionBar().getTitle());
        assertEquals("Jingle Time", text(R.id.textView_np_title));
        // Position 10 is the ad row, which has no song title view.
        assertNull(row(songs, 10).findViewById(R.id.textView_song_title));
        row(songs, 11).performClick();
        assertEquals("Jingle 11", text(R.id.textView_np_title));
        // Row 11 is the eleventh song. One ad row sits before it, so its queue index is 11 - 1 =
        // 10.
        assertEquals(10, PlaybackQueue.currentIndex);
        assertPlays(MEDIA + "sleigh_bells.mp3");
    }

    @Test
    public void searchListsTheMatchesAsTheUserTypes() throws Exception {
        start();
        openMenu(R.id.menu_open_search);
        // the last search (none yet) lists every song
        loaded(R.id.recyclerView_songbycat, 15);
        SearchFragment search = (SearchFragment) act.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The query is not submitted; the list follows the text as it is typed, and "nigh" matches
        // one song.
        search.searchView.setQuery("nigh", false);
        RecyclerView songs = loaded(R.id.recyclerView_songbycat, 1);
        row(songs, 0).performClick();
        assertEquals("Silent Night", text(R.id.textView_np_title));
        assertPlays(MEDIA + "silent_night.mp3");
    }

    @Test
    public void searchTypedQuicklyListsTheLastSearchOnly() throws Exception {
        start();
        openMenu(R.id.menu_open_search);
        loaded(R.id.recyclerView_songbycat, 15);
        PausedExecutorService tasks = new PausedExecutorService();
        // Search tasks go to a paused executor, so both queries' tasks wait queued until runAll
        // runs them together.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        SearchFragment search = (SearchFragment) act.getSupportFragmentManager().findFragmentById(R.id.fragment);
        search.searchView.setQuery("nigh", false);
        search.searchView.setQuery("night", false);
        tasks.runAll();
        idle();
        assertEquals(1, list(R.id.recyclerView_songbycat).getAdapter().getItemCount());
    }

    private static Song song(String id, String title, String file) {
        // Builds a favourite whose URL lies under MEDIA; only the id, title and file change
        // between songs.
        return new Song(id, "20", "Santa Claus", "Santa Claus", MEDIA + file, "", "", title, "00:01", "", "", "", "", "");
    }

    @Test
    public void favouritesAreListedFromTheStoreAndPlayed() throws Exception {
        FavoritesStore store = new FavoritesStore(app);
        // Favourites are stored in playlist "1" before the activity starts, so the favourites list
        // reads them when it opens.
        store.addSongToPlaylist(song("1", "Ho Ho Ho", "ho_ho_ho.mp3"), "1");
        store.addSongToPlaylist(song("2", "Sleigh Bells", "sleigh_bells.mp3"), "1");
        start();
        openMenu(R.id.menu_favorites);
        // The rows keep the order the songs were added, so row 1 is Sleigh Bells.
        row(loaded(R.id.recyclerView_fav, 2), 1).performClick();
        assertEquals("Sleigh Bells", text(R.id.textView_np_title));
        assertEquals("Santa Claus", text(R.id.textView_np_artist));
        assertPlays(MEDIA + "sleigh_bells.mp3");
    }

    @Test
    public void downloadedMp3FilesAreListedFromTheAppFolderAndPlayed() throws Exception {
        // Downloads are read from the folder named after the app in external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        File song = new File(folder, "carol.mp3");
        Files.write(song.toPath(), new byte[]{1});
        // A non-mp3 file in the folder is skipped, so only carol.mp3 is counted.
        Files.write(new File(folder, "notes.txt").toPath(), new byte[]{1});
        DataSource source = DataSource.toDataSource(song.getAbsolutePath());
        // Metadata is keyed by the file's path: 61000 ms and the artist Elf Band, which the
        // now-playing bar then shows.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Elf Band");
        start();
        openMenu(R.id.menu_downloads);
        row(loaded(R.id.recyclerView_downloads, 1), 0).performClick();
        // The title shown is the file name, extension included.
        assertEquals("carol.mp3", text(R.id.textView_np_title));
        assertEquals("Elf Band", text(R.id.textView_np_artist));
        assertPlays(song.getAbsolutePath());
    }

    @Test
    public void anMp3WithoutADurationIsStillListed() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        // No metadata is registered for this file, so the retriever reports no duration.
        Files.write(new File(folder, "bells.mp3").toPath(), new byte[]{1});
        start();
        openMenu(R.id.menu_downloads);
        loaded(R.id.recyclerView_downloads, 1);
    }

    @Test
    public void thePlaylistDialogAddsTheSongNowPlayingToTheChosenPlaylist() throws Exception {
        openJingles();
        loaded(R.id.recyclerView_songbycat, 12);
        act.findViewById(R.id.button_np_playlist).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView playlists = dialog.findViewById(R.id.recyclerView_dialog_playlist);
        // The dialog's first playlist row is Favourites; tapping it adds the song now playing,
        // which is Jingle Time.
        assertEquals("Favourites", ((TextView) row(playlists, 0)).getText());
        row(playlists, 0).performClick();
        assertEquals("Song added to Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Jingle Time", new FavoritesStore(app).getFavorites().get(0).getTitle());
        act.findViewById(R.id.button_np_playlist).performClick();
        idle();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_dialog_playlist), 0).performClick();
        // A second add of the same song to the same playlist does not make a second entry.
        assertEquals("added again, kept once", 1, new FavoritesStore(app).getFavorites().size());

        // with no playlist the dialog says so
        new FavoritesStore(app).getWritableDatabase().delete("playlist", null, null);
        // With every playlist row deleted, the dialog shows its empty text and hides the list.
        act.findViewById(R.id.button_np_playlist).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.textView_empty_dialog_pl).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.recyclerView_dialog_playlist).getVisibility());
        dialog.findViewById(R.id.button_close_dialog).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aRecreatedScreenShowsTheLoadingDialogOnItself() throws Exception {
        // recreate destroys the screen and builds a new one, and the loading dialog must belong to
        // the new activity.
        act = Robolectric.buildActivity(MainAct.class).setup().recreate().get();
        assertSame(act, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void aCategoryReplyThatBreaksOffShowsTheServerError() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Starting offline keeps the categories from loading from StubServer, so the retry below
        // is the only request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The second category is an empty object without cid or name; the screen must show the
            // server error instead of a partial list.
            byte[] out = "{\"ONLINE_MP3\":[{\"cid\":\"1\",\"category_name\":\"A\",\"category_image\":\"\"},{}]}".getBytes();
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        ((CategoryListFragment) act.getSupportFragmentManager().findFragmentById(R.id.fragment)).baseUrl =
                "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Going back online before tapping retry makes the retry send its request to this one-off
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        act.findViewById(R.id.button_empty_try).performClick();
        await(() -> act.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        server.stop(0);
        assertEquals(app.getString(R.string.server_no_conn), text(R.id.textView_empty_msg));
    }

    @Test
    public void offlineTheScreensSaySoAndRetryLoadsOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        // Offline at start, the categories screen shows its empty panel with the no-connection
        // message.
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("No internet connection", text(R.id.textView_empty_msg));

        new FavoritesStore(app).addSongToPlaylist(song("1", "Ho Ho Ho", "ho_ho_ho.mp3"), "1");
        openMenu(R.id.menu_favorites);
        row(loaded(R.id.recyclerView_fav, 1), 0).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Offline, a tapped favourite shows a toast and starts no PlayerService.
        assertNull(shadowOf(act).getNextStartedService());

        // Popping the back stack returns to the categories, whose retry button then loads all
        // three categories.
        act.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        act.findViewById(R.id.button_empty_try).performClick();
        loaded(R.id.recyclerView_cat, 3);
        assertEquals(View.GONE, act.findViewById(R.id.ll_empty).getVisibility());
    }
}
