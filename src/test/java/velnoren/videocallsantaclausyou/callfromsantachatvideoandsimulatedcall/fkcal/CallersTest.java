/*
 * Tests the callers screen opened from the start screen: three built-in callers listed above saved
 * ones, deleting only after confirmation, the add form's checks, the results pickers return, and a
 * scheduled call that rings and plays the chosen caller's video. openCallers() seeds the policy
 * flag and the contact database before starting the activity, so the list reads them when it first
 * loads. screen(), names(), row() and snackbar() read the fragments and rows of the activity that
 * openCallers() stored. The last test reuses FakeCallTest's press() and text() to answer the call.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest.idle;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screens;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

// Tall enough to show every row; the saved callers' pictures are decoded for real.
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CallersTest {
    /** A saved caller's picture, as the picker gives its path. */
    static final String PHOTO = new File("stubs/server/media/videos/elf_call.png").getAbsolutePath();
    /**
     * Set by openCallers(); screen(), snackbar() and pick() all act on this activity.
     */
    OpningAct activity;

    @Before
    public void forgetEarlierSnackbars() throws Exception {
        // JUnit runs this before each test, so whatever Screens keeps of earlier snackbars is
        // cleared before this test's snackbar() reads.
        Screens.forgetEarlierSnackbars();
    }

    /** The callers list opened from the start screen, its policy accepted earlier. */
    RecyclerView openCallers(String... saved) {
        Context app = RuntimeEnvironment.getApplication();
        // SharedPreferences.apply() updates the in-memory values at once, so the activity started
        // below already sees the policy as accepted.
        app.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).edit().putBoolean("policy", true).apply();
        ContactDatabase db = new ContactDatabase(app);
        db.open();
        // Each saved name becomes a full row; for example "Rudolph" gets number "Rudolph number",
        // the picture at PHOTO and the video "/vid/Rudolph.mp4", which the scheduled-call test
        // checks later.
        for (String name : saved) {
            db.addContact(name, name + " number", "9", PHOTO, "/vid/" + name + ".mp4", 0);
        }
        activity = OpningActTest.start(true);
        activity.findViewById(R.id.ll_get_call).performClick();
        // Runs the queued fragment transaction so the callers fragment exists before screen()
        // looks it up.
        idle();
        return screen(AppConfig.userContactTag).findViewById(R.id.rv_lsit);
    }

    View screen(String tag) {
        // Advances the main looper clock by 100 ms and runs the posts that fall due, so short
        // delayed work finishes. If no fragment has the tag, getView() is called on null and the
        // test fails with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows laid out as children are counted, so a row scrolled out of view would be
        // missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            ContactListAdapter.ContactViewHolder row = row(list, i);
            String name = row.nameText.getText().toString();
            // A visible delete button is recorded as " (x)", which is how the assertions tell
            // saved callers from built-in ones.
            names.add(row.deleteButton.getVisibility() == View.VISIBLE ? name + " (x)" : name);
        }
        return names;
    }

    static ContactListAdapter.ContactViewHolder row(RecyclerView list, int i) {
        return (ContactListAdapter.ContactViewHolder) list.getChildViewHolder(list.getChildAt(i));
    }

    /** The text of the snackbar on screen now. */
    String snackbar() {
        // Moves the looper on a full second first, so a snackbar posted with a delay is already
        // shown when its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Screens.snackbar(activity.getWindow().getDecorView());
    }

    @Test
    public void theListShowsTheBuiltInCallersThenTheSavedOnesAndDeletesAfterConfirming() {
        RecyclerView list = openCallers("Rudolph", "Frosty");
        // Rudolph was added before Frosty, yet Frosty lists first among the saved rows, both after
        // the three built-in callers.
        assertEquals(List.of("Santa's Elf", "Mrs. Claus", "Santa Claus", "Frosty (x)", "Rudolph (x)"), names(list));

        // Row 3 is Frosty; the negative button must leave all 5 rows in place.
        row(list, 3).deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(5, list.getChildCount());

        row(list, 3).deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The 100 ms lets the delete and the list update posted by the positive button run before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("Santa's Elf", "Mrs. Claus", "Santa Claus", "Rudolph (x)"), names(list));
        // A fresh database handle shows the delete reached storage, not only the adapter: one of
        // the two saved callers is left.
        ContactDatabase db = new ContactDatabase(activity);
        db.open();
        assertEquals(1, db.getAll().size());
    }

    @Test
    public void aNewCallerIsCheckedFieldByFieldThenSavedAndListed() {
        openCallers();
        // A list left earlier must not hear the saved caller; the one on screen lists it.
        activity.onBackPressed();
        activity.findViewById(R.id.ll_get_call).performClick();
        RecyclerView list = screen(AppConfig.userContactTag).findViewById(R.id.rv_lsit);
        screen(AppConfig.userContactTag).findViewById(R.id.iv_add_user).performClick();
        View form = screen(AppConfig.addUserTag);
        AddContactFragment add = (AddContactFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConfig.addUserTag);
        // An empty form shows the checks in a fixed order: picture, then name, then phone number,
        // then video. Each submit reports only the first field still missing.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please choose a picture", snackbar());
        // The fields are set directly, with the same kind of plain path a picker produces, so no
        // picker has to run.
        add.imagePath = "/img/frosty.png"; // as the pickers give them
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter a name", snackbar());
        add.nameInput.setText("Frosty");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter a phone number", snackbar());
        add.numberInput.setText("555 0101");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please choose a video", snackbar());
        add.videoPath = "/vid/frosty.mp4";
        form.findViewById(R.id.tv_submit).performClick();

        // 1100 ms of looper time lets the toast and the form's removal, posted after the save,
        // take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Contact added", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConfig.addUserTag));
        screen(AppConfig.userContactTag);
        // The same list object from before now shows Frosty, so the screen on display is the one
        // that was updated.
        assertEquals(List.of("Santa's Elf", "Mrs. Claus", "Santa Claus", "Frosty (x)"), names(list));
    }

    /** The picker just started answers with this Uri. */
    void pick(Uri uri) {
        ShadowActivity shadow = shadowOf(activity);
        // Answers the most recent startActivityForResult with RESULT_OK and the Uri as data. It
        // must follow the click that opened a picker; with no pending request, the intent lookup
        // gets null and the test fails.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void picksGiveTheFilesTheyNameOrLeaveTheFormAsking() {
        openCallers();
        screen(AppConfig.userContactTag).findViewById(R.id.iv_add_user).performClick();
        View form = screen(AppConfig.addUserTag);
        AddContactFragment add = (AddContactFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConfig.addUserTag);
        // a gallery that keeps no file for its pictures
        form.findViewById(R.id.rv_user).performClick();
        // A content Uri that maps to no file leaves imagePath null and shows the "Something went
        // wrong" toast.
        pick(Uri.parse("content://gallery.example/picture/7"));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(add.imagePath);

        // a video from the media store, as a plain media Uri
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "elf.mp4");
        // The inserted media row has only a display name; the path the form keeps must still
        // contain "/Movies/elf", and the assertion prints that path if it does not.
        Uri video = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        form.findViewById(R.id.tv_add_video).performClick();
        pick(video);
        assertTrue(add.videoPath, add.videoPath.contains("/Movies/elf"));

        // a video document the media store has no row for
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.providers.media.documents";
        documents.providerInfo.packageName = activity.getPackageName();
        documents.providerInfo.applicationInfo = activity.getApplicationInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        form.findViewById(R.id.tv_add_video).performClick();
        // Document id "video:43" has no media store row behind it, so the form must keep videoPath
        // null.
        pick(DocumentsContract.buildDocumentUri(documents.providerInfo.authority, "video:43"));
        assertNull(add.videoPath);
    }

    @Test
    public void aScheduledCallRingsWithTheChosenCallerAndPlaysTheirVideo() throws Exception {
        RecyclerView list = openCallers("Rudolph", "Frosty");
        // Row 4 is Rudolph, the lowest row in the order checked in the first test.
        row(list, 4).layout.performClick();
        View setTime = screen(AppConfig.setTimeTag);
        int seconds = Integer.parseInt(((TextView) setTime.findViewById(R.id.sec)).getText().toString());
        long now = System.currentTimeMillis();
        setTime.findViewById(R.id.videoCall).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The alarm must fall within 500 ms of now plus the shown seconds; for example, a field
        // reading 10 expects now + 10000 ms.
        assertEquals(now + 1000L * seconds, alarm.getTriggerAtMs(), 500);
        assertEquals("Call set in " + seconds + " seconds", ShadowToast.getTextOfLatestToast());

        // Sending the alarm's PendingIntent starts the ringing screen; Robolectric records it on
        // the application rather than on the activity.
        alarm.operation.send();
        idle();
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecPhoneAct call = Robolectric.buildActivity(RecPhoneAct.class, ringing).setup().get();
        FakeCallTest.press(call, R.id.cust_answer);
        CmrAct video = Robolectric.buildActivity(CmrAct.class, shadowOf(call).getNextStartedActivity()).setup().get();
        assertEquals("Rudolph", FakeCallTest.text(video, R.id.cname));
        // The caller's picture is decoded from PHOTO for real, in native graphics mode, and must
        // come out 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) ((ImageView) video.findViewById(R.id.user)).getDrawable()).getBitmap().getWidth());
        assertEquals("/vid/Rudolph.mp4", shadowOf((VideoView) video.findViewById(R.id.video)).getVideoURIString());
    }
}
