/*
 * Shows a video file passed in through the fragment arguments, plays it in a loop without playback
 * controls, and offers a back button that pops the back stack and a share button. onCreateView
 * reads the "vdo_path" argument into both videoPath and videoUri before initViews hands the URI to
 * the VideoView, so the arguments must be set before the view is created. Sharing first runs the
 * path through the media scanner and builds the send intent only in the scan callback, using the
 * content URI that the scan returns.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

@SuppressWarnings("ALL")
public class SavedVideoFragment extends Fragment implements View.OnClickListener {


    private VideoView videoView;
    /**
     * Raw path from the arguments, kept as a string because the media scanner takes file paths;
     * videoUri is its parsed form for playback. Both stay null when no arguments were set.
     */
    String videoPath;
    private Uri videoUri;
    View rootView;
    ImageView shareButton;
    private MediaController mediaController;
    ImageView backButton;

    public SavedVideoFragment() {
    }



    private void initViews(View rootView) {

        backButton = rootView.findViewById(R.id.ll_back);
        shareButton = rootView.findViewById(R.id.ll_share);


        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        videoView = rootView.findViewById(R.id.video);
        this.mediaController = null;
        try {
            // Passing null leaves the view with no on-screen playback controls, and a failure to
            // set the URI is only logged.
            videoView.setMediaController(null);
            videoView.setVideoURI(this.videoUri);

        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();

        // When the video file ready for playback.
        videoView.setOnPreparedListener(new SavedVideoPreparedListener());

    }
    /**
     * Takes a file-system path; the scanner indexes it and returns its media content URI, which
     * becomes EXTRA_STREAM, so the chooser opens only after the scan completes.
     */
    public void shareVideo(final String title, String path) {

        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(android.content.Intent.EXTRA_TITLE, title);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                startActivity(Intent.createChooser(shareIntent, "share this video"));


            }
        });

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.ll_share:
                // The subject and title are a fixed message followed directly by this app's
                // package name, and the file shared is videoPath.
                shareVideo("Video Call with Santa Claus" + " and record call with Santa Claus and Share Video !! \n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName(), videoPath);
                break;
        }

    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.act_save_full_video, container, false);


        Bundle bundle = this.getArguments();
        if (bundle != null) {
            videoPath = bundle.getString("vdo_path");
            videoUri = Uri.parse(videoPath);
        }

        initViews(rootView);

        return rootView;
    }


    /**
     * Turns on looping once the player is prepared and then starts it, so playback begins without
     * user action and restarts at the end.
     */
    class SavedVideoPreparedListener implements MediaPlayer.OnPreparedListener {
        public SavedVideoPreparedListener() {
        }


        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

            mediaPlayer.setLooping(true);

            // Starts playback.
            videoView.start();
        }
    }
}
