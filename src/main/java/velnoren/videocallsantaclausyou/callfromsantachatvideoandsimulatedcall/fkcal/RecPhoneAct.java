/*
 * Shows a simulated incoming-call screen. It plays a ringtone, vibrates once, loops a frame
 * animation and waits for a press on the answer or ignore control. A press on either control
 * creates handler and, 700 ms later, switches to CmrAct (answer, carrying the caller's name and
 * number) or to OpningAct (ignore). A non-null handler is the shared flag that blocks a second
 * press and keeps the 15-second timeout from finishing the screen. The ringtone pauses and resumes
 * with the activity, and onDestroy releases it and drops any switch still waiting.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.Timer;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.BaseActivity;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class RecPhoneAct extends BaseActivity {

    /**
     * Read from AppState in onCreate and used only as extras when the call is answered.
     */
    private String callerName;
    private String callerNumber;
    /**
     * Started in onCreate, paused and restarted with the activity, stopped by whichever switch
     * runs, and released in onDestroy.
     */
    private MediaPlayer ringtonePlayer;
    /**
     * Stays null until the first press on either control, and then holds that press's delayed
     * switch so onDestroy can remove it.
     */
    private Handler handler;

    private ImageView answerImage;
    private ImageView ignoreImage;
    private ImageView custAnswerImage;
    private ImageView custIgnoreImage;

    Timer callTimer;
    /**
     * Reassigned on each press, so it refers to whichever frame animation was started last.
     */
    AnimationDrawable frameAnimation;
    private Vibrator vibrator;
    private AudioManager audioManager;

    /**
     * The empty body swallows the Back key, so the screen closes only through a switch or the
     * timeout.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ringtonePlayer != null) {
            // Stop comes before release because a released player cannot be used again.
            ringtonePlayer.stop();
            ringtonePlayer.release();
        }
        // A switch still pending would otherwise stop the released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (ringtonePlayer != null) {
            // Paired with onResume so the ringtone is silent while the screen is not in front.
            ringtonePlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ringtonePlayer != null) {
            ringtonePlayer.start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_call);
        // Both values come from AppState for this context and are kept only to pass on to CmrAct.
        callerName = AppState.getCallerName(this);
        callerNumber = AppState.getCallerNumber(this);
        answerImage = findViewById(R.id.canswer1);
        ignoreImage = findViewById(R.id.cignore1);
        custAnswerImage = findViewById(R.id.cust_answer);
        custIgnoreImage = findViewById(R.id.cust_ignore);
        ringtonePlayer = new MediaPlayer();
        // MediaPlayer.create returns a player already prepared with the raw ringtone, so start can
        // follow at once.
        ringtonePlayer = MediaPlayer.create(this, R.raw.prnk_call_ringtn);
        ringtonePlayer.start();
        // The body ends in return, so the loop runs again only when the audio lookup below throws.
        while (true) {
            try {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The ringer mode value is not kept. The call only tests that the service
                // responds.
                audioManager.getRingerMode();
            } catch (Exception e) {
                // retry until the audio service is available
                continue;
            }
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // One vibration of 1000 ms, with no repeat pattern.
            vibrator.vibrate(1000);
            ImageView screenImage = findViewById(R.id.screen1gif);
            try {
                // Marks the result as canceled for any caller that started this screen for a
                // result.
                setResult(RESULT_CANCELED);
                frameAnimation = buildScreenAnimation();
                screenImage.setImageDrawable(frameAnimation);
                frameAnimation.start();
                callTimer = new Timer();
            } catch (Exception e) {
            }
            // Touch goes to the cust_ images, while the answer and ignore images only show the
            // arrow animations once pressed.
            custIgnoreImage.setOnTouchListener(new IgnoreTouchListener());
            custAnswerImage.setOnTouchListener(new AnswerTouchListener());
            // A fresh Handler is used here so the handler field stays null, keeping its meaning of
            // no press yet. After 15000 ms FinishRunnable closes an untouched screen.
            new Handler().postDelayed(new FinishRunnable(), 15000);
            return;
        }
    }

    /**
     * The timeout for an unanswered call.
     */
    class FinishRunnable implements Runnable {
        FinishRunnable() {
        }

        @Override
        public void run() {
            // A call already answered or ignored finishes through its own switch.
            if (handler == null) {
                RecPhoneAct.this.finish();
            }
        }
    }

    /**
     * Ten frames of 200 ms give a 2000 ms loop. The ninth image is added twice, so it stays on
     * screen for 400 ms.
     */
    private AnimationDrawable buildScreenAnimation() {
        AnimationDrawable callScreenAnimation = new AnimationDrawable();
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply1), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply2), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply3), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply4), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply5), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply6), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply7), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply8), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply9), 200);
        callScreenAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_animationapply9), 200);
        callScreenAnimation.setOneShot(false);
        return callScreenAnimation;
    }

    class AnswerTouchListener implements View.OnTouchListener {
        AnswerTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN starts the answer. Returning true for DOWN and UP consumes the
            // gesture, and all other actions return false.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the first press of either button switches screens.
                    if (handler != null) {
                        return true;
                    }
                    answerImage.setVisibility(View.VISIBLE);
                    // The answer control slides 200 px right over 1000 ms at constant speed.
                    // Fill-after keeps it at the end position rather than snapping back.
                    Animation middleAnimation = new TranslateAnimation(0.0f, 200.0f, 0.0f, 0.0f);
                    middleAnimation.setDuration(1000);
                    middleAnimation.setFillAfter(true);
                    middleAnimation.setInterpolator(new LinearInterpolator());
                    // Setting the field here is what turns later presses on either control into
                    // no-ops.
                    handler = new Handler();
                    // The switch fires at 700 ms, when the linear slide is about 140 px along (200
                    // × 700 / 1000).
                    handler.postDelayed(new CmrStartRunnable(), 700);
                    try {
                        setResult(RESULT_CANCELED);
                        frameAnimation = buildAnswerArrowAnimation();
                        answerImage.setImageDrawable(frameAnimation);
                        frameAnimation.start();
                        callTimer = new Timer();
                    } catch (Exception e) {
                    }
                    custAnswerImage.startAnimation(middleAnimation);
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Runs once after an answer press and hands the call over to CmrAct.
     */
    class CmrStartRunnable implements Runnable {
        CmrStartRunnable() {
        }

        @Override
        public void run() {
            // The ringtone is stopped here because the screen is about to be finished.
            ringtonePlayer.stop();
            Intent i = new Intent(RecPhoneAct.this, CmrAct.class);
            // Passes the name, the number and a false "position" flag as extras under these keys.
            i.putExtra("name", callerName);
            i.putExtra("number", callerNumber);
            i.putExtra("position", false);
            // If a CmrAct is already in the task, the activities above it are cleared and it is
            // reused instead of stacking another.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    /**
     * Four right-arrow images played twice and then the first again, nine frames of 200 ms for an
     * 1800 ms loop.
     */
    private AnimationDrawable buildAnswerArrowAnimation() {
        AnimationDrawable answerAnimation = new AnimationDrawable();
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_01), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_02), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_03), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_04), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_01), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_02), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_03), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_04), 200);
        answerAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_right_01), 200);
        answerAnimation.setOneShot(false);
        return answerAnimation;
    }

    class IgnoreTouchListener implements View.OnTouchListener {
        IgnoreTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Mirrors the answer listener, and the same handler check makes the two controls
            // exclusive.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (handler != null) {
                        return true;
                    }
                    ignoreImage.setVisibility(View.VISIBLE);
                    // The ignore control slides 200 px left over 2000 ms, so it is only about 70
                    // px along (200 × 700 / 2000) when the switch fires.
                    Animation middleAnimation = new TranslateAnimation(0.0f, -200.0f, 0.0f, 0.0f);
                    middleAnimation.setDuration(2000);
                    middleAnimation.setFillAfter(true);
                    middleAnimation.setInterpolator(new LinearInterpolator());
                    handler = new Handler();
                    handler.postDelayed(new OpeningRunnable(), 700);
                    try {
                        setResult(RESULT_CANCELED);
                        frameAnimation = buildIgnoreArrowAnimation();
                        ignoreImage.setImageDrawable(frameAnimation);
                        frameAnimation.start();
                        callTimer = new Timer();
                    } catch (Exception e) {
                    }
                    custIgnoreImage.startAnimation(middleAnimation);
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Runs once after an ignore press and opens OpningAct with no extras or flags.
     */
    class OpeningRunnable implements Runnable {

        OpeningRunnable() {
        }

        @Override
        public void run() {
            ringtonePlayer.stop();
            Intent i = new Intent(RecPhoneAct.this, OpningAct.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * The left-arrow mirror of the answer animation, also nine frames and 1800 ms per loop.
     */
    private AnimationDrawable buildIgnoreArrowAnimation() {
        AnimationDrawable ignoreAnimation = new AnimationDrawable();
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_01), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_02), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_03), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_04), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_01), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_02), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_03), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_04), 200);
        ignoreAnimation.addFrame(getResources().getDrawable(R.drawable.prnk_gs5_call_circle_arrow_left_01), 200);
        ignoreAnimation.setOneShot(false);
        return ignoreAnimation;
    }
}
