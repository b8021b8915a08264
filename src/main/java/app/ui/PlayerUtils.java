/*
 * Gathers playback-screen helpers: view animations built from three shared interpolators,
 * conversions between duration strings, milliseconds, percentages and timer text, a text download,
 * a network check, and screen-size and window tweaks. Static helpers need no instance, while
 * instance methods use the constructor's Context and a FavoritesStore built from it. State is
 * shared through PlaybackQueue's static fields: formatDurationWithHours reads the current queue
 * song and updateItemWidth writes the grid item width.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import app.adapter.PlaylistAdapter;
import app.common.HttpClientBuilder;
import app.listener.PlaylistSelectListener;
import app.model.PlaylistEntry;
import app.model.Song;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import request.HttpRequest;

/**
 * Helpers for playback screens: animations, duration formatting, item sizes, network status and the playlist dialog
 */
public class PlayerUtils {

    /**
     * These interpolators keep no per-animation state, so one instance each serves every animator
     * here. The overshoot tension of 4 carries scaling past 1 before it settles.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    private Context context;
    /**
     * Supplies the playlists listed in showPlaylistDialog and receives the song added there.
     */
    private FavoritesStore playlistStore;

    public PlayerUtils(Context context) {
        this.context = context;
        this.playlistStore = new FavoritesStore(context);
    }

    // Animate a popping-in transition: a full turn, then scaling up with overshoot
    public static void playEntranceAnimation(View view) {
        AnimatorSet animation = new AnimatorSet();

        // rotating view
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotation.setDuration(300);
        rotation.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
        scaleUpX.setDuration(300);
        scaleUpX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
        scaleUpY.setDuration(300);
        scaleUpY.setInterpolator(overshootInterpolator);

        scaleUpY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // Both scales start together once the 300 ms rotation ends, so the whole entrance takes
        // 600 ms.
        animation.play(scaleUpX).with(scaleUpY).after(rotation);


        animation.start();
    }

    /**
     * Both views are made visible at 0.1 scale. fromView grows to full size in 200 ms while fading
     * from alpha 1 to 0 between 150 and 350 ms. toView grows in 300 ms, then shrinks to nothing by
     * 600 ms, and it keeps whatever alpha it had.
     */
    public static void playCrossfadeAnimation(View fromView, View toView) {

        toView.setVisibility(View.VISIBLE);
        fromView.setVisibility(View.VISIBLE);

        fromView.setScaleY(0.1f);
        fromView.setScaleX(0.1f);
        fromView.setAlpha(1.0f);

        toView.setScaleY(0.1f);
        toView.setScaleX(0.1f);

        AnimatorSet crossfade = new AnimatorSet();

        final ObjectAnimator fromViewY = ObjectAnimator.ofFloat(fromView, "scaleY", 0.1f, 1f);
        fromViewY.setDuration(200);
        fromViewY.setInterpolator(decelerateInterpolator);

        final ObjectAnimator fromViewX = ObjectAnimator.ofFloat(fromView, "scaleX", 0.1f, 1f);
        fromViewX.setDuration(200);
        fromViewX.setInterpolator(decelerateInterpolator);

        final ObjectAnimator fromViewAlpha = ObjectAnimator.ofFloat(fromView, "alpha", 1.0f, 0f);
        fromViewAlpha.setDuration(200);
        fromViewAlpha.setStartDelay(150);
        fromViewAlpha.setInterpolator(decelerateInterpolator);


        final ObjectAnimator toViewY = ObjectAnimator.ofFloat(toView, "scaleY", 0.1f, 1f);
        toViewY.setDuration(300);
        toViewY.setInterpolator(decelerateInterpolator);

        final ObjectAnimator toViewX = ObjectAnimator.ofFloat(toView, "scaleX", 0.1f, 1f);
        toViewX.setDuration(300);
        toViewX.setInterpolator(decelerateInterpolator);

        final ObjectAnimator toViewShrinkY = ObjectAnimator.ofFloat(toView, "scaleY", 1f, 0f);
        toViewShrinkY.setDuration(300);
        toViewShrinkY.setInterpolator(accelerateInterpolator);

        final ObjectAnimator toViewShrinkX = ObjectAnimator.ofFloat(toView, "scaleX", 1f, 0f);
        toViewShrinkX.setDuration(300);
        toViewShrinkX.setInterpolator(accelerateInterpolator);

        crossfade.playTogether(fromViewY, fromViewX, fromViewAlpha, toViewY, toViewX);

        // Chained off toViewY, which already runs in playTogether, so the shrink begins when the
        // growth ends instead of competing for the same scale properties.
        crossfade.play(toViewShrinkY).with(toViewShrinkX).after(toViewY);


        crossfade.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE hides both views yet keeps their layout space.
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.INVISIBLE);
            }


        });

        crossfade.start();
    }

    // Get milliseconds from song duration
    public static int parseDurationMs(String duration) {
        // Tries "." as separator, then ":" on any exception. "1:02:03" is a single "." token, so
        // parseInt fails and ":" gives 3600+120+3 = 3723 s = 3723000 ms; "3.25" parses at once to
        // 205000. Two tokens mean minutes and seconds. A single number or null fails both ways and
        // throws.
        StringTokenizer tokens;
        int hours = 0, minutes, seconds;
        try {
            tokens = new StringTokenizer(duration, ".");
            int sz = tokens.countTokens();

            if (sz == 3)
                hours = Integer.parseInt(tokens.nextToken());

            minutes = Integer.parseInt(tokens.nextToken());
            seconds = Integer.parseInt(tokens.nextToken());
        } catch (Exception e) {
            tokens = new StringTokenizer(duration, ":");
            int sz = tokens.countTokens();

            if (sz == 3)
                hours = Integer.parseInt(tokens.nextToken());

            minutes = Integer.parseInt(tokens.nextToken());
            seconds = Integer.parseInt(tokens.nextToken());
        }

        // Int arithmetic, so results past Integer.MAX_VALUE, about 596 hours, wrap around.
        return (hours * 3600 + minutes * 60 + seconds) * 1000;
    }

    // Get text from http file
    public static String fetchText(String urlString) {
        String strReturn = null;
        InputStream input = null;

        try {

            input = new HttpClientBuilder().execute(new HttpRequest(urlString)).getBody().getStream();
            // Bytes are decoded as UTF-8 whatever the response declares; the 8-char buffer size
            // only changes how often the stream is read.
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"), 8);

            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops each line ending and the loop adds "\n". So "\r\n" becomes "\n", and
            // the result ends with a newline unless the body is empty, which gives "".
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            input.close();
            strReturn = sb.toString();


        } catch (Exception e) {

            e.printStackTrace();
            // A read that breaks off skips the close above.
            try {
                input.close();
            } catch (Exception closeError) {
                // No stream, or it is closed already.
            }
        }

        // Null whenever anything in the try throws, so callers must check for it.
        return strReturn;
    }

    // Calculate Percentage of the songs
    public static int calcPercent(long currentDuration, long totalDuration) {
        Double percentage = 0.0;

        // Both values are cut to whole seconds first, so 1999 of 3000 ms counts as 1 of 3 s and
        // gives 33, and 90500 of 180000 gives 50.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage = totalSeconds > 0 ? (((double) currentSeconds) / totalSeconds) * 100 : 0;

        // intValue truncates. A total under 1000 ms gives 0, and a current position past the total
        // gives more than 100.
        return percentage.intValue();

    }

    // Convert a progress percentage to milliseconds of the total duration
    public static long percentToMillis(int progress, long totalDuration) {
        // Inverse of calcPercent in whole seconds: 33 percent of 185000 ms is 185 * 33 / 100 = 61
        // by integer division, returned as 61000.
        return ((long) progress * (int) (totalDuration / 1000) / 100) * 1000;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null and counts as offline; only the active network is checked.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Function to convert milliseconds time to
     * Timer Format
     * Hours:Minutes:Seconds, showing hours whenever the current song is at least an hour long
     */
    public static String formatDurationWithHours(long duration) {
        // Splits duration into hours, minutes within the hour and seconds within the minute.
        // Minutes and seconds are zero-padded; hours never are.
        String finalTimerString = "";
        String secondsString = "";
        String minutesString = "";

        // Convert total duration into time
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Whether hours appear depends on the current queue song's length, not on duration.
        // PlaybackQueue.queue must hold currentIndex. In a song over an hour long, 5:07 shows as
        // "0:05:07".
        if (parseDurationMs(PlaybackQueue.queue.get(PlaybackQueue.currentIndex).getDuration()) / (1000 * 60 * 60) != 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        if (minutes < 10) {
            minutesString = "0" + minutes;
        } else {
            minutesString = "" + minutes;
        }

        finalTimerString = finalTimerString + minutesString + ":" + secondsString;

        // return formatted duration
        return finalTimerString;
    }

    /**
     * Function to convert milliseconds time to
     * Timer Format
     * Hours:Minutes:Seconds, hours only when not zero
     */
    public static String formatDuration(long duration) {
        String finalTimerString = "";
        String secondsString = "";
        String minutesString = "";

        // Convert total duration into time
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Hours appear only from one hour up and are not padded: 3725000 gives "1:02:05", and
        // 65000 gives "01:05".
        if (hours != 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        if (minutes < 10) {
            minutesString = "0" + minutes;
        } else {
            minutesString = "" + minutes;
        }

        finalTimerString = finalTimerString + minutesString + ":" + secondsString;

        // return formatted duration
        return finalTimerString;

    }

    // check if the string resource is RTL or not.
    public void applyRtlLayout(Window window) {
        // Only an exact "true" switches to RTL; any other value leaves the layout direction as it
        // was rather than forcing LTR.
        if (context.getResources().getString(R.string.isRTL).equals("true")) {
            window.getDecorView().setLayoutDirection(android.util.LayoutDirection.RTL);
        }
    }

    // update the grid view item width.
    public void updateItemWidth() {
        // Three columns with four 3 dp gaps. On a 1080 px screen at density 3, that is (1080 -
        // 4*9) / 3 = 348 px, stored in the shared PlaybackQueue.itemWidth.
        float gridPadding = 3;
        gridPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridPadding, context.getResources().getDisplayMetrics());
        PlaybackQueue.itemWidth = (int) ((getScreenWidth() - (4 * gridPadding)) / 3);

    }

    // Method to get the device width
    public int getScreenWidth() {
        int screenWidth;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        Point point = new Point();
        point.x = display.getWidth();
        point.y = display.getHeight();
        screenWidth = point.x;
        return screenWidth;
    }

    // Shows a dialog for adding the song to one of the playlists.
    public void showPlaylistDialog(Song song) {
        // A new dialog on every call, filled with playlists read once from playlistStore as it
        // opens.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_playlist);

        final ArrayList<PlaylistEntry> playlists = playlistStore.getPlaylists();

        Button closeButton = dialog.findViewById(R.id.button_close_dialog);

        TextView emptyTextView = dialog.findViewById(R.id.textView_empty_dialog_pl);

        // Settings for our RecyclerView
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView_dialog_playlist);

        // Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);

        // Item Animator
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Tells RecyclerView that adapter changes cannot alter its own size, so it skips
        // re-measuring.
        recyclerView.setHasFixedSize(true);

        // Adapter
        PlaylistAdapter adapter = new PlaylistAdapter(context, playlists, new PlaylistSelectListener() {

            // position indexes the same playlists list given to the adapter. The song is added by
            // that playlist's id, the toast appends its name to the string resource, and the
            // dialog closes after one pick.
            @Override
            public void onPlaylistSelected(int position) {


                // add the selected song to the chosen playlist
                playlistStore.addSongToPlaylist(song, playlists.get(position).getId());
                // display a confirmation message.
                Toast.makeText(context, context.getString(R.string.song_add_to_playlist) + playlists.get(position).getName(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);


        // With no playlists, the list is hidden and the empty text shown; the close button still
        // works.
        if (playlists.size() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Copying the current window attributes before changing width and height keeps the other
        // settings, so the dialog spans the screen width and fits its content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    public void setTransparentStatusBar(Window window) {
        // setStatusBarColor exists from API 21 and takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.statusBar));
        }

    }
}
