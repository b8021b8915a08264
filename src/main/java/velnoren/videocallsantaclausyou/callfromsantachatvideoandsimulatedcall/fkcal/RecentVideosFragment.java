/*
 * Shows the files saved under the public Movies directory in AppConfig.VIDEO_FOLDER as a grid of
 * thumbnails, and opens a tapped one in SavedVideoFragment. setupViews shows a blocking progress
 * dialog and starts a worker thread that reads the folder through loadVideos and builds the
 * adapter. When the dialog is dismissed, its listener either sets the adapter on the grid or shows
 * the empty-text layout. loadVideos fills parallel lists of thumbnails and paths, and the adapter
 * reads the reversed lists by position.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.SavedVideoFragment;

/**
 * Grid of thumbnails for the files in Movies/VIDEO_FOLDER, newest first.
 */
public class RecentVideosFragment extends Fragment
{
    Context context;
    VideoGridAdapter adapter;
    /**
     * Static, so it is shared by all instances. getView overwrites it with each position it draws,
     * so it ends as the last position rendered, not a tapped one.
     */
    static int selectedIndex;
    /**
     * Drives getCount and stays 0 when the folder is not a directory, giving an empty grid.
     */
    int videoCount = 0;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<Bitmap> reversedBitmaps = new ArrayList<>();
    ArrayList<String> paths = new ArrayList<>();
    ArrayList<String> reversedPaths = new ArrayList<>();
    View rootView;
    GridView gridView;
    RelativeLayout textLayout;
    TextView noImageText;
    /**
     * Static and replaced on each load; it holds the folder's entries after sorting.
     */
    static File[] videoFiles;
    Bitmap lastThumbnail;
    
    private void prepareUi() {}
    
    private void setupViews(final View rootView)
    {
        prepareUi();
        noImageText =rootView.findViewById(R.id.no_image);
        textLayout =rootView.findViewById(R.id.rel_text);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                 getActivity().onBackPressed();
                }
            }
        });
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        // Not cancelable, so the user waits until the worker thread dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new Runnable() {
            public void run()
            {
                try
                {
                    loadVideos();
                    context = getActivity();
                    gridView = rootView.findViewById(R.id.gridView);
                    adapter = new VideoGridAdapter(context);
                    // Holds the dialog for one more second after loading finishes.
                    Thread.sleep(1000);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the work threw, so the dialog always closes and its dismiss
                // listener runs.
                progressDialog.dismiss();
            } }).start();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // The adapter is null when the thread failed before building it, and then the text
                // layout is shown in place of the grid.
                if (adapter != null)
                {
                    gridView.setAdapter(adapter);
                }
                else
                {
                    {
                        textLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }
    
    /**
     * Stored in each grid cell's tag, so a recycled cell reuses its ImageView without another
     * lookup.
     */
    class ThumbnailHolder
    {
        ImageView thumbnail;
      

    }
    
    public void loadVideos()
    {
        File folder= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)+"/"+AppConfig.VIDEO_FOLDER);
        if (folder.isDirectory())
        {
            // listFiles returns every entry of the folder, with no filter on file type.
            videoFiles = folder.listFiles();
            // Sorts oldest first by modification time, which the reversal below turns into newest
            // first.
            Arrays.sort(videoFiles, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            videoCount=videoFiles.length;
            for (int video = 0; video < videoFiles.length; video++)
            {
                // createVideoThumbnail gives null for a file it cannot read as video. The null is
                // still added, which keeps the bitmap and path lists aligned by index.
                lastThumbnail= ThumbnailUtils.createVideoThumbnail(videoFiles[video].getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                bitmaps.add(lastThumbnail);
                paths.add(videoFiles[video].getAbsolutePath());
            }
            // Reversed copies put the newest file at position 0. For files [a, b, c], oldest first,
            // the grid shows c, b, a.
            for (int i = bitmaps.size() - 1; i >= 0; i--) {
                reversedBitmaps.add(bitmaps.get(i));
                reversedPaths.add(paths.get(i));
            }
        }
    }
    
    class VideoGridAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public VideoGridAdapter(Context context){
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {

            // The count comes from loadVideos and matches the length of both reversed lists.
            return  videoCount;

        }

        public Object getItem(int position) {

            return position;
        }

        public long getItemId(int position) {

            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            selectedIndex = position;
            View itemView = null;
            if (convertView == null)
            {
                final ThumbnailHolder holder = new ThumbnailHolder();
                itemView = inflater.inflate(R.layout.grid_item, null);
                holder.thumbnail = itemView.findViewById(R.id.image);
                itemView.setTag(holder);
            }else {
                final ThumbnailHolder holder = (ThumbnailHolder) convertView.getTag();
                itemView = convertView;
            }
            final ThumbnailHolder hold = (ThumbnailHolder) itemView.getTag();
            hold.thumbnail.setId(position);
            // Shows the empty-text layout when there are no videos and hides it otherwise.
            textLayout.setVisibility(videoCount==0?View.VISIBLE:View.INVISIBLE);
            hold.thumbnail.setImageBitmap(reversedBitmaps.get(position));
            // Each draw sets a fresh listener with this position, so a recycled cell opens its
            // current file. The path is passed to SavedVideoFragment under "vdo_path".
            hold.thumbnail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Bundle bundle= new Bundle();
                    bundle.putString("vdo_path",reversedPaths.get(position));
                    ((OpningAct)getActivity()).replaceFragmentWithArgs(new SavedVideoFragment(), AppConfig.saveFullVideoTag,bundle);
                }
            });

            return itemView;



        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView =inflater.inflate(R.layout.act_recent, container, false);
        setupViews(rootView);
        return rootView;
    }
}
