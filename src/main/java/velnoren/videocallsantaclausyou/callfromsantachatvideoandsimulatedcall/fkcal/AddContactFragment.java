/*
 * Collects a new contact (a photo, a name, a phone number, an optional age and a video) and stores
 * it in ContactDatabase. onCreateView inflates the layout, and initViews binds the views, routes
 * their clicks to onClick and opens the database. Taps launch the system image or video picker.
 * onActivityResult turns each returned Uri into a file path, kept in imagePath or videoPath, and
 * previews the photo or loops the video. submit() checks the inputs, writes the row and shows a
 * timed dialog, after which the screen closes and the activity and broadcast listeners are told.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class AddContactFragment extends Fragment implements View.OnClickListener
{
    /**
     * Request codes that let onActivityResult tell the image pick from the video pick, so the two
     * values must differ.
     */
    int requestPickImage=1;
    int requestPickVideo=2;
    ImageView backButton;
    CircleImageView userPic;
    RelativeLayout userLayout;
    TextView submitButton;
    EditText nameInput, numberInput, ageInput;
    ContactDatabase contactDb;
    LinearLayout addVideoLayout;
    VideoView videoView;
    private MediaController mediaController;
    /**
     * Both stay null until a pick resolves to a path, and submit() refuses to save while either is
     * null.
     */
    String videoPath, imagePath;
    
    private void pickImage()
    {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // ACTION_PICK with an image MIME type; the result comes back to onActivityResult under
        // requestPickImage.
        startActivityForResult(pickIntent, requestPickImage);
    }
    
    private void pickVideo()
    {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser wraps ACTION_GET_CONTENT so any app that serves video content can answer;
        // the result arrives under requestPickVideo.
        startActivityForResult(Intent.createChooser(intent, "Select Video"), requestPickVideo);

    }
    
    private void initViews(View rootView)
    {
        backButton= rootView.findViewById(R.id.iv_back);
        userLayout=rootView.findViewById(R.id.rv_user);
        userPic=rootView.findViewById(R.id.userPic);
        nameInput=rootView.findViewById(R.id.et_name);
        numberInput=rootView.findViewById(R.id.et_number);
        ageInput=rootView.findViewById(R.id.et_age);
        videoView=rootView.findViewById(R.id.videoview);
        addVideoLayout=rootView.findViewById(R.id.tv_add_video);
        submitButton=rootView.findViewById(R.id.tv_submit);
        backButton.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        addVideoLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The database is opened here, once per view creation, and submit() writes through this
        // same instance.
        contactDb = new ContactDatabase(getActivity());
        contactDb.open();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so any earlier image or video path stays as it was.
        if (resultCode==Activity.RESULT_OK )
        {
            if (requestCode==requestPickImage)
            {
                try{
                    final Uri imageUri = data.getData();
                    // The stored path is what gets saved, while the preview below is decoded from
                    // the Uri's own stream, apart from the path lookup.
                    imagePath=getImagePath(imageUri);
                    Log.e("tag","image_path______"+imagePath);
                    final InputStream imageStream = getActivity().getContentResolver().openInputStream(imageUri);
                    final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    userPic.setImageBitmap(selectedImage);
                }
                catch (Exception e){
                    // A failure in the path lookup, the stream or the decode lands here and is
                    // shown only as a toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
            else if (requestCode==requestPickVideo)
            {
                Uri videoUri=data.getData();
                videoPath=getVideoPath(videoUri);
                Log.e("tag","video_path______"+videoPath);
                // The add-video view is swapped for the player only when a file path was found;
                // without one, submit() keeps asking for a video.
                if (videoPath!=null)
                {
                    addVideoLayout.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                }
                mediaController = null;
                try {
                    // Passing null removes playback controls, so the preview shows no on-screen
                    // controls.
                    videoView.setMediaController(null);
                    videoView.setVideoURI(videoUri);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                videoView.requestFocus();
                // Playback begins once the player is prepared, in PlayerPreparedListener, not
                // here.
                videoView.setOnPreparedListener(new PlayerPreparedListener());
                    
            }
        }
    }
    
    public String getImagePath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // Asks the content provider for the DATA column of the picked image and reads the first
        // row as its file system path.
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }
    
    public String getVideoPath(Uri uri)
    {
        // From API 28 a document Uri's id such as "video:42" splits on ':' to "42", which is then
        // looked up by _ID in external video storage.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P && DocumentsContract.isDocumentUri(getActivity(), uri))
        {
            String wholeID = DocumentsContract.getDocumentId(uri);
            String id = wholeID.split(":")[1];
            String[] column = { MediaStore.Video.Media.DATA };
            String sel = MediaStore.Video.Media._ID + "=?";
            Cursor cursor = getActivity().getContentResolver().
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{ id }, null);
            // If no row matches, this returns null, which leaves submit() asking for a video.
            String filePath = null;
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        }
        else
        {
            // Below API 28, and for any other Uri, the Uri is queried directly. A null cursor, no
            // data column or no row gives a null path, which leaves submit() asking for a video.
            String[] projection = { MediaStore.Video.Media.DATA };
            Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            if(cursor!=null)
            {
                int columnIndex = cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA);
                String filePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                cursor.close();
                return filePath;
            }
            return null;
        }
    }
    
    /**
     * Shows the dialog for 1000 ms, then broadcasts AppConfig.refreshAction, leaves this screen and
     * tells the activity a contact was added.
     */
    void showUploadDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.UploadDialog);
        final hd.DialogMaker dialogMaker = new hd.DialogMaker();
        dialogMaker.show(dialog);
        // The delayed task runs after 1000 ms on the looper of the thread that called this, here
        // the one that handled the submit click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent=new Intent(AppConfig.refreshAction);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                stopVideoAndExit();
                ((OpningAct)getActivity()).onContactAdded();
                
            }
        }, 1000);
        
    }
    
    public void stopVideoAndExit(){
        // Leaves the screen first, then stops the preview if it is still running, so the looping
        // video does not keep playing.
        getActivity().onBackPressed();
        if (videoView.isPlaying())
        {
            videoView.pause();
            videoView.stopPlayback();
        }
    }
    
    private void submit()
    {
        // Checks run in this order and only the first failure is reported; with a photo and name
        // but no number, only the phone-number message shows. Age is never checked, so an empty
        // age string is stored as it is.
        if (imagePath==null)
        {
           Snackbar.make(nameInput,R.string.please_select_image, Snackbar.LENGTH_SHORT).show();
        }
        else if (nameInput.getText().toString().isEmpty())
        {
           Snackbar.make(nameInput,R.string.enter_user_name, Snackbar.LENGTH_SHORT).show();
        }
        else if (numberInput.getText().toString().isEmpty())
        {
           Snackbar.make(numberInput,R.string.enter_phone_number, Snackbar.LENGTH_SHORT).show();
        }else if (videoPath==null)
        {
           Snackbar.make(ageInput,R.string.please_select_video, Snackbar.LENGTH_SHORT).show();
        }
        else
        {
            // Field values are passed as typed, with no trimming, and the photo and video are
            // passed as the file paths found earlier.
            contactDb.addContact(nameInput.getText().toString(),numberInput.getText().toString(),ageInput.getText().toString(),imagePath,videoPath,0);
            showUploadDialog();
        }
    }
    
    @Override
    public void onClick(View view)
    {
        // Only the four views wired in initViews reach this listener, each mapped to one action.
        switch (view.getId())
        {
            case R.id.iv_back:getActivity().onBackPressed();break;
            case R.id.rv_user:pickImage();break;
            case R.id.tv_add_video:pickVideo();break;
            case R.id.tv_submit:submit();break;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.act_add_new_contact, container, false);
        initViews(rootView);
        return rootView;
    }
    
    /**
     * Sets the prepared player to loop, so the picked video repeats until stopVideoAndExit stops
     * it.
     */
    class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.setLooping(true);
            videoView.start();
        }
    }
}
