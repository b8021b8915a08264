/*
 * Plays the song at PlaybackQueue.currentIndex whenever the service receives ACTION_FIRST. It
 * reads that song's URL from the shared static queue and hands it to the shared
 * KrnlApp.mediaPlayer.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

import app.ui.PlaybackQueue;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.KrnlApp;

/**
 * Plays the queue's current song (a server URL or a downloaded file's path) on the app's one
 * media player, started with ACTION_FIRST after the screens have set the queue.
 */
public class PlayerService extends Service {
    private static final String ACTION_FIRST = "catfakevideocallprank.fakevideocallsimulatore.fakevideocallcatgame.action.ACTION_FIRST";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the ACTION_FIRST start plays anything; another action, or a null intent, just
        // returns.
        if (intent != null && ACTION_FIRST.equals(intent.getAction())) {
            // The screens must fill PlaybackQueue.queue and set currentIndex to a valid index
            // before starting the service.
            play(PlaybackQueue.queue.get(PlaybackQueue.currentIndex).getUrl());
        }
        return START_NOT_STICKY;
    }

    private void play(String url) {
        MediaPlayer player = KrnlApp.mediaPlayer;
        try {
            // reset returns a player that is playing or prepared to its idle state; setDataSource
            // accepts a new source only from that state.
            player.reset();
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync returns at once, and the listener above starts playback once preparing
            // ends.
            player.prepareAsync();
        } catch (IOException e) {
            // A source that cannot be opened is only logged, so nothing plays.
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
