/*
 * Runs the screen of a simulated video call: a looping video fills the view, the front camera
 * preview sits on top, the caller's name, number and photo come from AppState, and a call timer
 * counts up once per second. onCreate loads saved calls from ContactDatabase, adds built-in
 * entries, chooses the video URI from the stored call type, and then wires up the timer, the
 * preview surface and the video. The surface callbacks open, preview and release the camera as the
 * surface is created, resized and destroyed. Ending the call or pressing back stops the video and
 * opens OpningAct, and onDestroy cancels the timer.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.BaseActivity;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class CmrAct
        extends BaseActivity {
    private String callerName;
    private String callerNumber;
    private Bitmap callerPhoto;

    private TextView callerNumberView;
    private TextView callerNameView;
    private TextView timerView;
    private CircleImageView userImage;

    private VideoView videoView;
    private Uri videoUri;

    /**
     * Index of the opened front camera; setCameraOrientation reads it, so it has to match the
     * camera passed in alongside it.
     */
    int frontCameraId = 0;
    /**
     * True only between a successful startPreview and the next stop, so surfaceChanged knows
     * whether a running preview must be stopped first.
     */
    boolean previewRunning;
    Camera camera;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;



    private MediaController mediaController;

    private int callType;

    SharedPreferences prefs;
    ContactDatabase callManager;
    List<CallItem> callList;


    /**
     * Opens the first front camera that opens, or returns null when none exists or every open
     * attempt throws. frontCameraId holds the index opened and stays 0 if none was.
     */
    private Camera findFrontCamera() {
        Camera frontCamera = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; ++camIdx) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    frontCamera = Camera.open(camIdx);
                    frontCameraId = camIdx;
                    break;
                } catch (RuntimeException e) {
                }
            }
        }
        return frontCamera;
    }


    /**
     * Matches the preview to the screen. The display rotation becomes degrees; a front camera then
     * uses (360 - (orientation + degrees) % 360) % 360 to undo its mirroring, and any other camera
     * uses (orientation - degrees + 360) % 360. For example, a front sensor at 270 with the screen
     * at 90 gives (360 - 0) % 360 = 0, and a back sensor at 90 with the screen at 0 gives 90.
     */
    private static void setCameraOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // Maps ROTATION_0, 90, 180 and 270 to 0, 90, 180 and 270 degrees; any other value leaves
        // degrees at 0.
        if (rotation == Surface.ROTATION_0) {
            degrees = 0;
        } else if (rotation != Surface.ROTATION_90) {
            if (rotation == Surface.ROTATION_180) {
                degrees = 180;
            } else if (rotation == Surface.ROTATION_270) {
                degrees = 270;
            }
        } else {
            degrees = 90;
        }
        camera.setDisplayOrientation(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - ((cameraInfo.orientation + degrees) % 360)) % 360 : ((cameraInfo.orientation - degrees) + 360) % 360);
    }


    Timer timer;

    /**
     * Elapsed call time, advanced only by TimerUpdateRunnable on the UI thread.
     */
    public int minutes = 0;
    public int seconds = 0;

    private boolean startedFlag = false;


    /**
     * Rebuilds callList from the database and then adds the built-ins. It closes callManager first
     * and opens a fresh one, so callManager must already be non-null; onCreate creates it before
     * calling here.
     */
    private void initCallList() {
        if (callList != null) {
            callList.clear();
        }
        callManager.close();
        callManager = new ContactDatabase(this);
        callManager.open();

        callList = callManager.getAll();
        callManager.close();

        // Appends three built-in calls with ids "21" to "23". Each has its own image and name
        // strings, the bundled video's resource id stored as text, and type 1, which onCreate
        // treats as a raw resource.
        for (int i = 1; i <= 3; i++) {

            int img;
            String name;
            String number;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        img = R.drawable.prnk_s1;
                        name = getResources().getString(R.string.name_1);
                        number = getResources().getString(R.string.number_1);
                    } else {
                        img = R.drawable.prnk_s3;
                        name = getResources().getString(R.string.name_3);
                        number = getResources().getString(R.string.number_3);
                    }
                } else {
                    img = R.drawable.prnk_s2;
                    name = getResources().getString(R.string.name_2);
                    number = getResources().getString(R.string.number_2);
                }
            } else {
                img = R.drawable.prnk_s1;
                name = getResources().getString(R.string.name_1);
                number = getResources().getString(R.string.number_1);
            }

            CallItem item = new CallItem();
            item.setName(name);
            item.setNumber(number);
            item.setId("2" + i);
            item.setImage(String.valueOf(img));
            item.setVideo(String.valueOf(R.raw.video1));
            item.setType(1);

            callList.add(item);

        }
        // Reversal puts the built-ins first, last appended first: index 0 is id "23", index 1 is
        // "22" and index 2 is "21", followed by the stored calls in reverse order. The call-type
        // lookup in onCreate depends on this order.
        Collections.reverse(callList);

    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        super.onBackPressed();
        // Playback is stopped before leaving so the video does not keep running while the next
        // screen starts.
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
        }
        // Opens OpningAct in a new task and finishes this activity, so the call screen does not
        // stay behind it.
        Intent startMain = new Intent(this, OpningAct.class);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second task; without this, the timer thread keeps posting updates to this
        // finished activity.
        timer.cancel();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String videoUriString;
        super.onCreate(bundle);
        setContentView(R.layout.act_cmra);

        prefs = getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);

        this.callerName = AppState.getCallerName(this);
        this.callerNumber = AppState.getCallerNumber(this);

        this.callType = AppState.getCallType(this);
        this.callManager = new ContactDatabase(this);
        this.callManager.open();
        initCallList();

        // Call types 0, 1 and 2 all play the bundled video; only higher types look up an entry in
        // callList.
        if (AppState.getCallType(this) == 0) {
            videoUriString = "android.resource://" + getPackageName() + "/" + (R.raw.video1);
        } else if (AppState.getCallType(this) == 1) {
            videoUriString = "android.resource://" + getPackageName() + "/" + (R.raw.video1);
        } else if (AppState.getCallType(this) == 2) {
            videoUriString = "android.resource://" + getPackageName() + "/" + (R.raw.video1);
        } else {
            // Higher types index callList at type - 2, so type 3 picks index 1, the entry with id
            // "22" after reversal. A list too short for the index falls back to the bundled video.
            // Built-ins (type 1) hold a raw resource id, which gets the same android.resource form.
            int index = AppState.getCallType(this) - 2;
            if (callList == null || callList.size() <= index) {
                videoUriString = "android.resource://" + getPackageName() + "/" + (R.raw.video1);
            } else {
                videoUriString = this.callList.get(index).getVideo();
                if (this.callList.get(index).getType() == 1) {
                    videoUriString = "android.resource://" + getPackageName() + "/" + videoUriString;
                }
            }
        }
        videoUri = Uri.parse(videoUriString);

        // The photo is read from a static field on AppState as it stands when onCreate runs; a
        // null bitmap leaves the image view empty.
        callerPhoto = AppState.callerPhoto;
        userImage = findViewById(R.id.user);
        userImage.setImageBitmap(callerPhoto);

        callerNameView = findViewById(R.id.cname);
        callerNameView.setText(callerName);

        callerNumberView = findViewById(R.id.cnumber);
        callerNumberView.setText(callerNumber);

        timerView = findViewById(R.id.timer);
        // The constructor argument names the timer's thread and is not the shown text. The zero
        // delay makes the first tick show "0:0" at once, and later ticks come every 1000 ms.
        timer = new Timer("00:00");
        timer.scheduleAtFixedRate(new TimerTickTask(), 0, 1000);


        surfaceView = findViewById(R.id.surfaceView1);
        surfaceHolder = surfaceView.getHolder();
        // The camera is opened and previewed only from this callback, once the surface exists.
        surfaceHolder.addCallback(new PreviewSurfaceCallback());
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Draws the camera surface above the window, and therefore above the full-screen video.
        surfaceView.setZOrderOnTop(true);



        videoView = findViewById(R.id.video);

        ImageView endCallButton = findViewById(R.id.end);

        this.mediaController = null;
        try {
            // Null leaves the video with no on-screen controls; a failure to set the URI is only
            // logged, and the screen still opens.
            videoView.setMediaController(null);
            videoView.setVideoURI(this.videoUri);

        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();

// When the video file ready for playback.
        videoView.setOnPreparedListener(new VideoPreparedListener());

        // Ending the call takes the same path as the back key, including the video stop and the
        // switch to OpningAct.
        endCallButton.setOnClickListener(new BackClickListener());
    }


    boolean firstFlag = true;
    boolean enabledFlag = true;



    class TimerTickTask extends TimerTask {
        TimerTickTask() {
        }

        /**
         * Runs on the Timer's own thread, so it only posts the update, because views may be
         * changed only on the UI thread.
         */
        public void run() {
            CmrAct.this.runOnUiThread(new TimerUpdateRunnable());
        }
    }

    class TimerUpdateRunnable implements Runnable {
        TimerUpdateRunnable() {
        }

        @SuppressLint({"SetTextI18n"})
        public void run() {
            // seconds counts ticks and rolls over to 0 at 60, bumping minutes; the text shows
            // minutes, then seconds, unpadded, e.g. "1:5".
            CmrAct.this.timerView.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));
            seconds++;
            if (seconds == 60) {
                CmrAct.this.timerView.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));
                seconds = 0;
                minutes++;
            }

        }
    }

    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        VideoPreparedListener() {
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

            // Looping makes the video restart whenever it reaches its end.
            mediaPlayer.setLooping(true);

            // Starts playback.
            videoView.start();
        }
    }

    private final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        private PreviewSurfaceCallback() {
        }

        /**
         * Restarts the preview on every surface change: it stops a running preview, attaches the
         * holder, starts again and then sets the orientation. An exception from attaching or
         * starting, including the one a null camera causes, is swallowed and leaves previewRunning
         * false.
         */
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (CmrAct.this.previewRunning) {
                CmrAct.this.camera.stopPreview();
                previewRunning = false;
            }
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewRunning = true;
                setCameraOrientation(CmrAct.this, frontCameraId, camera);

            } catch (Exception e) {
            }
        }

        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Stores null when no front camera opens; surfaceChanged and surfaceDestroyed both
            // handle that case.
            CmrAct.this.camera = CmrAct.this.findFrontCamera();
        }

        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // No camera was opened when the device has no usable front camera
            if (camera != null) {
                camera.stopPreview();
                camera.release();
            }
            // Cleared so that a recreated surface opens a fresh camera and surfaceChanged does not
            // try to stop a released one.
            camera = null;
            previewRunning = false;
        }
    }




    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }
}
