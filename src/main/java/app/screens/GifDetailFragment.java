/*
 * Shows the GIFs of the shared Preferences.gifs list in a swipeable pager, with tags, a download
 * count, a favorite toggle and buttons to save or share the GIF on screen. initViews wires
 * everything up once the layout is inflated. Each page change re-reads the item at the new pager
 * position to refresh the tags, the like state and the count that DownloadCountTask fetches. Save
 * and share taps first pass a storage-permission check and then go to ActionHelper, whose listener
 * here starts a SaveShareTask that downloads the GIF to external storage unless a file of that
 * name already exists. A fresh save then reports the download through another DownloadCountTask.
 */
package app.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pager.ActionHelper;
import app.pager.ApiUrlProvider;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import app.ui.SettingsStore;
import com.bumptech.glide.Glide;
import listeners.ItemClickListener;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * Detail screen for the items in the shared Preferences.gifs list. Every lookup indexes
 * that list by pager position, so it must be filled before this fragment opens and must stay
 * unchanged while the fragment is shown.
 */
public class GifDetailFragment extends Fragment {
    /**
     * Matched in onRequestPermissionsResult to pick out the storage request made by
     * checkStoragePermission.
     */
    final int permissionRequestCode = 102;
    ViewPager viewPager;
    TextView tagsText, downloadsText;
    RelativeLayout backgroundLayout;
    String baseUrl;
    int currentPosition;
    ImageView shareButton, closeButton;
    ActionHelper actions;
    LinearLayout downloadLayout,setLayout;
    FavoritesStore favorites;
    LikeButton likeButton;
    SettingsStore settings;
    View rootView;
    /**
     * Holds only the most recently started save or share task, which is the one onDestroyView
     * cancels.
     */
    SaveShareTask saveShareTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prnk_wall_act_wallpaper_details, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A save or share still running would otherwise finish on a screen that has closed.
        if (saveShareTask != null) {
            saveShareTask.cancel(true);
        }
    }

    /**
     * Needs rootView inflated, and it needs Preferences.gifs to hold an item at currentPosition;
     * otherwise the get calls below throw IndexOutOfBoundsException.
     */
    private void initViews(View view) {
        baseUrl = ApiUrlProvider.getBaseUrl(getActivity());
        favorites = new FavoritesStore(getActivity());
        settings = new SettingsStore(getActivity());
        // This listener handles the two tags that the share and download buttons pass to
        // performAction. Each starts a SaveShareTask on the URL of the page showing at that
        // moment. Any other tag matches no case and does nothing.
        actions = new ActionHelper(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int pos, String tag) {
                switch (tag) {
                    case "prnk_share":
                        // The task's mode is this literal tag, which is neither "save" nor "set",
                        // so SaveShareTask.onPostExecute takes its default branch and shares the
                        // file.
                        saveShareTask = new SaveShareTask("prnk_share");
                        saveShareTask.execute(Preferences.gifs.get(viewPager.getCurrentItem()).getUrl());
                        break;
                    case "prnk_wall_download":
                        saveShareTask = new SaveShareTask("save");
                        saveShareTask.execute(Preferences.gifs.get(viewPager.getCurrentItem()).getUrl());
                        break;
                }

            }
        });
        // Lets the layout draw under a transparent status bar on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.topMargin = 55;
        }
        // The start page comes from the "pos" argument that the list screen passes. With no bundle
        // or no key, the pager opens at index 0.
        Bundle bundle = getArguments();
        if (bundle != null)
            currentPosition = bundle.getInt("pos", 0);
        backgroundLayout = view.findViewById(R.id.bgLayout);
        likeButton = view.findViewById(R.id.button_wall_fav);
        downloadLayout = view.findViewById(R.id.ll_download);
        setLayout = view.findViewById(R.id.ll_set_wal);
        shareButton = view.findViewById(R.id.ll_share);

        // The set-wallpaper row is hidden, so its click listener below cannot be reached while it
        // stays gone.
        setLayout.setVisibility(View.GONE);
        tagsText = view.findViewById(R.id.tv_wall_details_tags);
        downloadsText = view.findViewById(R.id.tv_wall_details_downloads);
        closeButton = view.findViewById(R.id.close_btn);
        // The header is filled from the starting item before the pager exists. Later pages update
        // it in onPageSelected.
        loadDownloadCount(currentPosition);
        applyMeta(Preferences.gifs.get(currentPosition).getDownloads());
        tagsText.setText(Preferences.gifs.get(currentPosition).getTags());

        // The adapter is attached before setCurrentItem so that getCount already covers the
        // requested position.
        WallPagerAdapter pagerAdapter = new WallPagerAdapter();
        viewPager = view.findViewById(R.id.vp_wall_details);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check returns false, a permission request has just been started and the
                // tap is dropped. The action runs only on a later tap.
                if (checkStoragePermission()) {
                    actions.performAction(0, "prnk_wall_download", getActivity());
                }
            }
        });
        setLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkStoragePermission()) {
                    actions.performAction(0, "set", getActivity());
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkStoragePermission()) {
                    actions.performAction(0, "prnk_share", getActivity());
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing pops this fragment off the activity's back stack and returns to the
                // previous screen.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // A like stores the whole item, while an unlike removes it by id. Both use the
                // page showing at the moment of the tap.
                favorites.addFavorite(Preferences.gifs.get(viewPager.getCurrentItem()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                favorites.removeFavorite(Preferences.gifs.get(viewPager.getCurrentItem()).getId());
            }
        });
        // This call must stay after setCurrentItem, because refreshLikeState reads the pager's
        // current item.
        refreshLikeState();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads everything that depends on the item: the like state, the tags and a
                // fresh server count for the new page.
                int pos = viewPager.getCurrentItem();
                refreshLikeState();
                applyMeta(Preferences.gifs.get(pos).getDownloads());
                tagsText.setText(Preferences.gifs.get(pos).getTags());
                loadDownloadCount(pos);
            }
        });
    }

    /**
     * Does nothing when offline. The index goes to the task as its second parameter, as a string,
     * so onPostExecute can find the item again. The empty action makes onPostExecute raise the
     * local count by one.
     */
    private void loadDownloadCount(int i) {
        if (actions.isOnline()) {
            new DownloadCountTask("").execute(baseUrl + "api.php?gif_id=" + Preferences.gifs.get(i).getId(), String.valueOf(i));
        }
    }

    /**
     * Sets the heart from FavoritesStore by the current item's id, so it reflects whatever was
     * liked on an earlier visit.
     */
    public void refreshLikeState() {
        likeButton.setLiked(favorites.isFavorite(Preferences.gifs.get(viewPager.getCurrentItem()).getId()));
    }

    private void applyMeta(String d) {
    }

    /**
     * Returns true when the permission is already granted or the API level is below 23. On 23 and
     * above without the grant, it asks for the permission and returns false.
     */
    public Boolean checkStoragePermission() {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (currentAPIVersion >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                return false;
            }
            return true;
        } else return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are read only for this fragment's own request code and only when at least one
        // result came back.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0) {
                int storageAccepted = grantResults[0];
            }
        }
    }

    /**
     * count must parse as a number, or Double.parseDouble throws NumberFormatException.
     * DownloadCountTask only calls this with a non-empty value.
     */
    private void showDownloadCount(String count) {
        downloadsText.setText(actions.formatCount(Double.parseDouble(count)));
    }

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private class WallPagerAdapter extends PagerAdapter {

        /**
         * The inflater is taken once, when the adapter is built in initViews, and reused for every
         * page.
         */
        private LayoutInflater inflater;

        WallPagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The page count follows the shared list, which is why that list must not change while
            // this pager is attached.
            return Preferences.gifs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so the key is
            // matched to a view by identity.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates one page and lets Glide load the item's URL as an animated GIF into it.
            View wallpaperLayout = inflater.inflate(R.layout.prnk_wall_vp_gif, container, false);
            ImageView imageView = wallpaperLayout.findViewById(R.id.imagegif2);
            Glide.with(GifDetailFragment.this.getActivity()).asGif().load(Preferences.gifs.get(position).getUrl()).into(imageView);
            // The page is added to the container, and the same view is returned as the key that
            // destroyItem later removes.
            container.addView(wallpaperLayout, 0);
            return wallpaperLayout;
        }
    }

    /**
     * AsynTask to count the downloads for each wallpaper
     */
    private class DownloadCountTask extends AsyncTask<String, Void, String> {
        /**
         * "prnk_wall_download" marks a count refresh that follows a save. Any other value, such as
         * the "" from loadDownloadCount, also raises the item's local download count by one.
         */
        String action;
        /**
         * Stays "" when the request or parsing fails, or when the array is empty. onPostExecute
         * then skips the on-screen update.
         */
        String totalDownloads = "";

        DownloadCountTask(String action) {
            this.action = action;
        }

        @Override
        protected String doInBackground(String... strings) {
            String url = strings[0];
            String response = ActionHelper.fetchResponse(url);
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray_list = jsonObject.getJSONArray("HD_WALLPAPER");

                // If the array holds several entries, only the last entry's total_download is
                // kept.
                for (int j = 0; j < jsonArray_list.length(); j++) {
                    JSONObject json_objectdetail = jsonArray_list.getJSONObject(j);
                    totalDownloads = json_objectdetail.getString("total_download");
                }
            } catch (Exception e) {
                // JSON errors are only logged, so the task still reaches onPostExecute with the
                // position.
                e.printStackTrace();
            }
            // Returns the position string from the second parameter, not the response; the count
            // travels in the totalDownloads field.
            return strings[1];
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // s is the index given at execute time, so the update goes to the item that was asked
            // for, even if the user has since swiped.
            int pos = Integer.parseInt(s);
            Preferences.gifs.get(pos).setTotalDownloads(totalDownloads);
            if (!totalDownloads.isEmpty()) {
                showDownloadCount(totalDownloads);
            }
            // An example of a page view: a local downloads value of "7" becomes "8". That value
            // must be an integer string, or Integer.parseInt throws.
            if (!action.equals("prnk_wall_download")) {
                int downloads = Integer.parseInt(Preferences.gifs.get(pos).getDownloads());
                downloads++;
                Preferences.gifs.get(pos).setDownloads("" + downloads);
            }
            // The id, the current downloads value and the category are stored through
            // FavoritesStore after every count refresh, whichever branch ran above.
            favorites.saveWallpaper(Preferences.gifs.get(pos).getId(), Preferences.gifs.get(pos).getDownloads(), Preferences.gifs.get(pos).getCategory());
        }
    }

    /**
     * AsynTask to save and share the wallpaper based on the action type
     */

    public class SaveShareTask extends AsyncTask<String, String, String> {
        URL NewUrl;
        File outputFile;
        ProgressDialog progressDialog;
        String mode;
        /**
         * Filled only in "set" mode when the file already exists; the decoded bitmap stays in this
         * field.
         */
        Bitmap bitmapPre = null;
        // The page whose GIF this task fetches, taken when the task is made on the tap.
        int position = viewPager.getCurrentItem();

        SaveShareTask(String action) {
            this.mode = action;
        }

        @Override
        protected String doInBackground(String... param_url) {

            try {
                NewUrl = new URL(param_url[0]);

                String URLstring = NewUrl.getPath();
                // The file name is the last segment of the URL path. For example, the path
                // "/upload/abc.gif" gives "abc.gif", so two URLs ending in the same name share one
                // file.
                String ImageName = URLstring.substring(URLstring.lastIndexOf('/') + 1);

                // Files go under the external storage root, in a folder named after the app's
                // app_name string, then a "GIFs" subfolder.
                File imgDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + "GIFs");
                imgDirectory.mkdirs();
                outputFile = new File(imgDirectory, ImageName);

                // An existing file counts as done and is not fetched again. Return code "1" means
                // freshly downloaded, "2" means already present and "0" means failure.
                if (!outputFile.exists()) {
                    try {
                        HttpURLConnection myConnection = (HttpURLConnection) NewUrl.openConnection();
                        myConnection.setDoInput(true);
                        myConnection.connect();
                        InputStream input = myConnection.getInputStream();
                        FileOutputStream output = new FileOutputStream(outputFile);

                        try {
                            // The GIF is copied in 4096-byte chunks, and cancellation is checked
                            // before each write.
                            byte[] data = new byte[4096];
                            int count = 0;
                            while ((count = input.read(data)) != -1) {
                                // A cancelled AsyncTask goes to onCancelled, not onPostExecute, so
                                // this null is never compared. The part written is dropped.
                                if (isCancelled()) {
                                    input.close();
                                    outputFile.delete();
                                    return null;
                                }
                                output.write(data, 0, count);
                            }
                            output.flush();
                        } finally {
                            // The streams are closed and the connection is dropped both after a
                            // full copy and when an exception leaves the loop.
                            output.close();
                            input.close();
                            myConnection.disconnect();
                        }
                        // Only saves are handed to the media scanner so other apps can index the
                        // file; a share leaves it unscanned.
                        if(mode.equals("save")) {
                            MediaScannerConnection.scanFile(getActivity(), new String[]{outputFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A part-written file would count as already saved next time.
                        outputFile.delete();
                        return "0";
                    }

                    return "1";
                } else {
                    if (mode.equals("set")) {
                        bitmapPre = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                    }
                    return "2";
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // "1" and "2" both mean a usable file is on disk. Anything else, including "0", shows
            // the retry message.
            if (s.equals("1") || s.equals("2")) {
                switch (mode) {

                    case "save":
                        // For a save, "2" means the file was already on disk, so no download is
                        // reported to the server.
                        if (s.equals("2")) {
                            actions.showMessage(backgroundLayout, getResources().getString(R.string.gif_already_saved));
                        } else {
                            if (actions.isOnline()) {
                                // A fresh save reports the download for the page it was started
                                // on. Passing "prnk_wall_download" keeps the local count from
                                // being raised again.
                                new DownloadCountTask("prnk_wall_download").execute(baseUrl + "api.php?gif_download_id=" + Preferences.gifs.get(position).getId(), String.valueOf(position));
                            }
                            actions.showMessage(backgroundLayout, getResources().getString(R.string.gif_saved));
                        }
                        break;
                    // Every mode other than "save" ends here, including "prnk_share" and "set".
                    // The file is sent through a chooser.
                    default:
                        Intent share_intent = new Intent(Intent.ACTION_SEND);
                        share_intent.setType("image/gif");
                        share_intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + outputFile.getAbsolutePath()));
                        // The shared text is the get_more_gif string followed by the app name and
                        // a store link built from this app's package name.
                        String shareText = getString(R.string.get_more_gif) + "\n" + getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                        share_intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(Intent.createChooser(share_intent, getResources().getString(R.string.share_wallpaper)));
                        progressDialog.dismiss();
                        break;
                }
            } else {
                actions.showMessage(backgroundLayout, getResources().getString(R.string.please_try_again));
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download starts. The message depends on the mode,
            // and onPostExecute dismisses the dialog.
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage(mode.equals("save") ? getResources().getString(R.string.downloading_gif) : getResources().getString(R.string.please_wait));
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }
    }

}
