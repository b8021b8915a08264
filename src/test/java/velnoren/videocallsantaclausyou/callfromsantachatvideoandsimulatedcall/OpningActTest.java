/*
 * Tests the start screen OpningAct. start() is also used by ChatFragmentTest. It makes every sound
 * known to the shadow media player, grants the four permissions the screen asks for, optionally
 * records consent, and builds the activity up to resumed. The tests cover the consent dialog, the
 * policy dialogs that gate the callers list and the chat, both shown under
 * AppConfig.userContactTag, re-asking for denied permissions, sharing, the exit dialog, and the
 * settings screen keeping the record switch. idle runs the fragment transactions and posted work
 * that clicks leave on the main looper.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import chat.ChatFragment;
import consent.ConsentPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.CallListFragment;

@RunWith(RobolectricTestRunner.class)
public class OpningActTest {

    /** The start screen, with the permissions it asks for granted and every sound playable. */
    public static OpningAct start(boolean consentGiven) {
        // MediaInfo takes a duration of 1000 ms and a preparation delay of 0, given for any
        // source, so every sound the screen plays can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Passing false does not clear consent; a call after agreeing still starts with consent
        // stored.
        if (consentGiven) {
            ConsentPrefs.setConsentGiven(app, true);
        }
        // setup runs the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(OpningAct.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView inside the dialog; anything else fails the cast.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void consentIsAskedUntilAgreedAndThenNeverAgain() {
        OpningAct activity = start(false);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // Disagreeing opens the terms and stores nothing: the next start asks again.
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The terms open as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        start(false);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog on the next start shows that disagreeing stored nothing.
        assertNotSame(first, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        start(false);
        // After agreeing, the third start shows no new alert dialog, so the latest is still the
        // one agreed to.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void callersListAndChatOpenOnlyAfterTheirPolicyIsAccepted() {
        OpningAct activity = start(true);
        // Each row pairs a button with the policy text it should show; screens gives the fragment
        // class at the same index.
        int[][] cases = {{R.id.ll_get_call, R.string.fack_policy}, {R.id.btn_fake_chat, R.string.fack_chat_policy}};
        Class<?>[] screens = {CallListFragment.class, ChatFragment.class};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(cases[i][0]).performClick();
            Dialog policy = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(cases[i][1]), text(policy, R.id.textDesc));
            idle();
            // Running the looper first shows that nothing opens before the policy is accepted.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConfig.userContactTag));

            policy.findViewById(R.id.tv_okay).performClick();
            idle();
            assertFalse(policy.isShowing());
            assertTrue(screens[i].isInstance(activity.getSupportFragmentManager().findFragmentByTag(AppConfig.userContactTag)));
            // Back removes the fragment from the tag, so the next check starts from the bare start
            // screen.
            activity.onBackPressed();
            idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConfig.userContactTag));

            activity.findViewById(cases[i][0]).performClick();
            idle();
            // The second click shows no new dialog and opens the screen straight away, so
            // acceptance was remembered.
            assertSame(policy, ShadowDialog.getLatestDialog());
            assertTrue(screens[i].isInstance(activity.getSupportFragmentManager().findFragmentByTag(AppConfig.userContactTag)));
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void aDeniedPermissionIsAskedAgainOnlyWhileTheSystemStillShowsTheRequest() {
        OpningAct activity = start(true);
        // Storage and camera are now denied for the checks the screen makes itself.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // While the system would still show the storage request, a denial leads the screen to ask
        // for both storage permissions again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        activity.onRequestPermissionsResult(1234, storage, denied);
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Denied for good: storage goes on to the camera, and a denied camera is not asked again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        activity.onRequestPermissionsResult(1234, storage, denied);
        ShadowActivity.PermissionsRequest camera = shadowOf(activity).getLastRequestedPermission();
        // Only the camera is asked for next.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, camera.requestedPermissions);
        activity.onRequestPermissionsResult(21, camera.requestedPermissions, denied);
        // The same request object stays the latest, so the denied camera result started no new
        // request.
        assertSame(camera, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        OpningAct activity = start(true);
        activity.findViewById(R.id.ll_share_app).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is AppConfig.shareText followed by the package name.
        assertEquals(AppConfig.shareText + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnTheStartScreenAsksBeforeClosingAndOffersRating() {
        OpningAct activity = start(true);
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog's negative button reads "Rate now".
        assertEquals("Rate now", text(exit, R.id.btnNegative));
        exit.findViewById(R.id.btnNegative).performClick();
        // Rating opens the app's store page and leaves the activity running.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The positive button closes the start screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsKeepTheRecordSwitchAndShareRateAndShowAbout() {
        OpningAct activity = start(true);
        activity.findViewById(R.id.ll_setting_menu).performClick();
        idle();
        Fragment settings = activity.getSupportFragmentManager().findFragmentByTag(AppConfig.settingTag);
        Switch record = settings.getView().findViewById(R.id.switch_vdo);
        // The record switch starts off because preferences are empty in a fresh test.
        assertFalse(record.isChecked());
        record.performClick();
        // The click stores "isRecord" at once, before the settings screen closes.
        assertTrue(activity.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).getBoolean("isRecord", false));

        settings.getView().findViewById(R.id.ll_share_app).performClick();
        assertEquals(AppConfig.shareText + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        settings.getView().findViewById(R.id.ll_rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        settings.getView().findViewById(R.id.ll_about).performClick();
        // About shows the same policy text as the callers list.
        assertEquals(activity.getString(R.string.fack_policy), text(ShadowDialog.getLatestDialog(), R.id.textDesc));

        settings.getView().findViewById(R.id.img_back).performClick();
        idle();
        activity.findViewById(R.id.ll_setting_menu).performClick();
        idle();
        // The settings fragment is looked up again because the first one closed; the new one reads
        // the stored value, so the switch is on.
        settings = activity.getSupportFragmentManager().findFragmentByTag(AppConfig.settingTag);
        assertTrue(((Switch) settings.getView().findViewById(R.id.switch_vdo)).isChecked());
    }
}
