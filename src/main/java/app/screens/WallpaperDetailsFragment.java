/*
 * Shows a swipeable detail view over the shared Preferences.wallpapers list, starting at the "pos"
 * argument. The tags, the download count and the favourite toggle follow the current page. The
 * download, set and share buttons check storage permission and then call
 * downloadHelper.performAction, and the ItemClickListener given to downloadHelper starts
 * DownloadWallpaperTask on the current page's URL. That task fetches or reuses the image off the
 * main thread, then shows a snackbar, opens SetWallpaperActivity or launches a share chooser.
 * Every part indexes Preferences.wallpapers by pager position, so the list must not change size or
 * order while this screen is open.
 */
package app.screens;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.wallpaper.WlpAct.SetWallpaperActivity;

import com.squareup.picasso.Callback;
import app.common.HttpClientBuilder;
import java.net.URLEncoder;
import events.DownloadEvent;
import org.greenrobot.eventbus.EventBus;
import listeners.ItemClickListener;
import app.pager.ActionHelper;
import app.pager.ApiUrlProvider;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import app.ui.SettingsStore;
import reader.HttpResponseReader;
import request.HttpRequest;
import response.HttpResponse;

public class WallpaperDetailsFragment extends Fragment {
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    final int PERMISSION_REQUEST_CODE = 102;
    ImageView closeButton;

    TextView tagsText;

    ActionHelper downloadHelper;
    ViewPager wallpaperPager;
    RelativeLayout bgLayout;
    LinearLayout downloadLayout;
    LinearLayout setWallpaperLayout;
    ImageView shareButton;
    TextView downloadsText;

    FavoritesStore favoritesStore;
    LikeButton likeButton;
    /**
     * Used only to pick the starting page. After setup, handlers read
     * wallpaperPager.getCurrentItem() instead.
     */
    int position;

    View rootView;

    String baseUrl;

    RelativeLayout rootLayout;

    SettingsStore settings;

    /**
     * Holds the most recently started download, so onDestroyView cancels only that one.
     */
    DownloadWallpaperTask downloadTask;

    private void setupViews(View view) {
        // On Lollipop and later, content is laid out beneath a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 55;
        }
        Bundle arguments = this.getArguments();
        if (arguments != null)
            position = arguments.getInt("pos", 0);
        baseUrl = ApiUrlProvider.getBaseUrl(getActivity());
        // rootLayout and bgLayout resolve to the same view. rootLayout is the snackbar anchor for
        // downloads.
        rootLayout = view.findViewById(R.id.bgLayout);
        favoritesStore = new FavoritesStore(getActivity());
        settings = new SettingsStore(getActivity());
        // The listener ignores its position argument and reads the pager's current item, so
        // performAction(0, ...) still acts on the wallpaper on screen. Any other action string
        // does nothing.
        downloadHelper = new ActionHelper(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                switch (action) {
                    case "set":
                    case "prnk_wall_download":
                    case "prnk_share":
                        startDownloadTask(Preferences.wallpapers.get(wallpaperPager.getCurrentItem()).getUrl(), action, rootLayout, "wallpaper");
                        break;
                }
            }
        });
        downloadHelper.setupWindow(getActivity().getWindow());
        downloadHelper.configureWindow(getActivity().getWindow());
        bgLayout = view.findViewById(R.id.bgLayout);
        likeButton = view.findViewById(R.id.button_wall_fav);
        downloadLayout = view.findViewById(R.id.ll_download);
        setWallpaperLayout = view.findViewById(R.id.ll_set_wal);
        shareButton = view.findViewById(R.id.ll_share);
        closeButton = view.findViewById(R.id.close_btn);
        tagsText = view.findViewById(R.id.tv_wall_details_tags);
        downloadsText = view.findViewById(R.id.tv_wall_details_downloads);
        // The pager does not exist yet, so the starting count and tags use position directly.
        loadDownloadCount(position);
        tagsText.setText(Preferences.wallpapers.get(position).getTags());
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter();
        wallpaperPager = view.findViewById(R.id.vp_wall_details);
        wallpaperPager.setAdapter(adapter);
        // This must follow setAdapter. ViewPager clamps an index past the list end to the last
        // page.
        wallpaperPager.setCurrentItem(position);
        // checkStoragePermission returns false only after it has asked for the permission. The tap
        // is then dropped and must be repeated once access is granted.
        downloadLayout.setOnClickListener(v -> {
            if (checkStoragePermission())
                downloadHelper.performAction(0, "prnk_wall_download", getActivity());
        });

        setWallpaperLayout.setOnClickListener(v -> {
            if (checkStoragePermission())
                downloadHelper.performAction(0, "set", getActivity());
        });

        shareButton.setOnClickListener(v -> {
            if (checkStoragePermission())
                downloadHelper.performAction(0, "prnk_share", getActivity());
        });
        closeButton.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        // Both callbacks read the current page when the like event fires, so they always act on
        // the wallpaper being shown.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                favoritesStore.addFavorite(Preferences.wallpapers.get(wallpaperPager.getCurrentItem()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                favoritesStore.removeFavorite(Preferences.wallpapers.get(wallpaperPager.getCurrentItem()).getId());
            }
        });

        // This must run after setCurrentItem, because it reads the pager's current item.
        updateLikeState();

        wallpaperPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }

            @Override
            public void onPageSelected(int value) {
                // This reads the same index as the value argument, then refreshes all three
                // per-page displays.
                int pos = wallpaperPager.getCurrentItem();
                updateLikeState();
                tagsText.setText(Preferences.wallpapers.get(pos).getTags());
                loadDownloadCount(pos);
            }
        });
    }

    /**
     * Fetches only when downloadHelper.isOnline(); otherwise downloadsText keeps its current
     * text. The position travels as text, e.g. item 4 with id 17 sends baseUrl +
     * "api.php?wallpaper_id=17" and "4".
     */
    private void loadDownloadCount(int num) {
        if (downloadHelper.isOnline()) {
            // The empty action string sends LoadDownloadCountTask through its increment branch on
            // every call.
            new LoadDownloadCountTask("").execute(baseUrl + "api.php?wallpaper_id=" + Preferences.wallpapers.get(num).getId(), String.valueOf(num));
        }
    }

    /**
     * Writes bmp as a JPEG, or writes data as raw bytes for other categories, and returns true
     * only when the write completes without an exception.
     */
    private boolean saveBitmap(Bitmap bmp, String fname, String action, String category, byte[] data) {
        OutputStream fOut;
        File file = null;
        boolean isSaved = false;

        // From Android 10 downloads go through MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && action.equalsIgnoreCase(getActivity().getString(R.string.download))) {
            // IS_PENDING set to true keeps the new entry hidden from other apps until it is
            // cleared after the write.
            ContentValues values = new ContentValues();
            // Only the "wallpaper" category gets a MIME type and a Pictures subfolder.
            if (category.equals("wallpaper")) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getActivity().getString(R.string.app_name) + "/" + getActivity().getString(R.string.wallpapers));
            }
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so 5,432 ms becomes 5 here.
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.TITLE, fname);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.IS_PENDING, true);
            // insert returns null when the row cannot be created, and isSaved then stays false.
            Uri uri = getActivity().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    fOut = getActivity().getContentResolver().openOutputStream(uri);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.close();
                    // Clearing the pending flag through update makes the finished image visible.
                    values.put(MediaStore.MediaColumns.IS_PENDING, false);
                    getActivity().getContentResolver().update(uri, values, null, null);
                    isSaved = true;
                } catch (Exception e) {
                    isSaved = false;
                }
            }
        } else {
            // Actions other than download write to the app's external cache. A download goes to
            // Pictures/app name/wallpapers on shared storage.
            if (!action.equals(getActivity().getString(R.string.download))) {
                file = new File(getActivity().getExternalCacheDir().getAbsoluteFile().getAbsolutePath() + File.separator);
            } else {
                if (category.equals("wallpaper")) {
                    file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator
                            + getActivity().getString(R.string.app_name) + File.separator + getActivity().getString(R.string.wallpapers) + File.separator);
                }
            }
            if (!file.exists()) {
                // mkdirs creates every missing parent folder in the chain.
                file.mkdirs();
            }

            File mypath = new File(file, fname);
            try {
                fOut = new FileOutputStream(mypath);
                // A wallpaper is re-encoded from the bitmap, while any other category writes the
                // given bytes unchanged.
                if (category.equals("wallpaper")) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                } else {
                    fOut.write(data);
                    fOut.flush();
                }
                fOut.close();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, mypath.getAbsolutePath());
                isSaved = true;
            } catch (Exception e) {
                // a part-written file would count as already saved next time
                mypath.delete();
                isSaved = false;
            }
        }
        return isSaved;
    }

    private void showDownloadCount(String count) {
        // count must be numeric text, or parseDouble throws. The only caller skips empty text.
        double downloads = Double.parseDouble(count);
        downloadsText.setText(downloadHelper.formatCount(downloads));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    public void updateLikeState() {
        // The favourite check is by id, so the same wallpaper shows as liked on every page
        // position it appears at.
        likeButton.setLiked(favoritesStore.isFavorite(Preferences.wallpapers.get(wallpaperPager.getCurrentItem()).getId()));
    }

    public Boolean checkStoragePermission() {
        // Returns false only when the permission is missing on API 23 or later, after it has shown
        // the request. Below API 23 permissions are granted at install, so the method returns
        // true.
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                return false;
            }
            return true;
        }
        return true;
    }

    public boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports itself connected.
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void startDownloadTask(String imageUrl, String action, View view, String category) {
        downloadTask = new DownloadWallpaperTask(action, category, view);
        downloadTask.execute(imageUrl, URLEncoder.encode(imageUrl));
    }

    /**
     * Background result codes are "1" for written, "2" for already present, and "0" for an
     * IOException or a picture not saved. Only "2" produces the already-saved message after a
     * download, and "0" asks the user to try again.
     */
    public class DownloadWallpaperTask extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        private ProgressDialog progressDialog;
        String filePath;
        String action;
        String category;
        View mContainer;
        /**
         * onPostExecute turns this into a FileProvider URI for the set and share actions.
         */
        File savedFile;

        DownloadWallpaperTask(String action, String category, View mContainer) {
            this.action = action;
            this.category = category;
            this.mContainer = mContainer;
        }

        @Override
        protected String doInBackground(String... params) {
            String imagePath = params[0];
            String imageName = params[1];
            try {
                // Non-download actions use a cache file named by the encoded URL. Downloads point
                // at the same Pictures path that saveBitmap writes to.
                if (!action.equalsIgnoreCase(getActivity().getString(R.string.download))) {
                    filePath = getActivity().getExternalCacheDir().getAbsoluteFile().getAbsolutePath() + File.separator + imageName;
                } else if (category.equals("wallpaper"))
                    filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getActivity().getString(R.string.app_name) + File.separator + getActivity().getString(R.string.wallpapers) + File.separator + imageName;

                savedFile = new File(filePath);
                // An existing file skips the network entirely and yields "2".
                if (!savedFile.exists()) {
                    URL url = new URL(imagePath);

                    InputStream is = null;
                    HttpResponseReader httpResponseReader;
                    // Either scheme goes through HttpRequest, HttpClientBuilder and
                    // HttpResponseReader to get the response body stream.
                    if (imagePath.contains("https://")) {
                        URI uri = URI.create(String.valueOf(url));
                        HttpRequest request = new HttpRequest(uri);
                        HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                        HttpResponse httpResponse = httpClientBuilder.setRequest(request).build();
                        httpResponseReader = new HttpResponseReader(httpResponse);
                        is = httpResponseReader.getStream();
                    } else {
                        URI uri = URI.create(String.valueOf(url));
                        HttpRequest request = new HttpRequest(uri);
                        HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                        HttpResponse httpResponse = httpClientBuilder.setRequest(request).build();
                        httpResponseReader = new HttpResponseReader(httpResponse);
                        is = httpResponseReader.getStream();
                    }

                    // For downloads, the stream is decoded into a bitmap and written by saveBitmap
                    // under imageName. From Android 10 it goes through MediaStore instead of
                    // filePath.
                    if (action.equalsIgnoreCase(getActivity().getString(R.string.download))) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        boolean saved = false;
                        // Any category other than "wallpaper" leaves saved false, so the result is
                        // "0".
                        if (category.equals("wallpaper"))
                            saved = saveBitmap(bitmap, imageName, action, category, null);
                        if (saved)
                            return "1";
                        return "0";
                    } else {
                        if (savedFile.createNewFile()) {
                            savedFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(savedFile);
                        byte[] fileBytes = new byte[1024];
                        int length;

                        try {
                            // The body is copied in 1024-byte chunks until read returns no more
                            // bytes.
                            while ((length = is.read(fileBytes)) > 0) {
                                fos.write(fileBytes, 0, length);
                            }
                        } finally {
                            fos.close();
                            is.close();
                        }
                        return "1";
                    }
                } else {
                    return "2";
                }
            } catch (IOException e) {
                // a part-copied file would be taken as the cached copy next time
                savedFile.delete();
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // "0" means a failure for any action and shows only the retry message.
            if (result.equals("0")) {
                showSnackbar(mContainer, getActivity().getResources().getString(R.string.please_try_again));
            } else if (action.equals("prnk_wall_download")) {
                if (result.equals("2")) {
                    if (category.equals("wallpaper")) {
                        showSnackbar(mContainer, getActivity().getResources().getString(R.string.wallpaper_already_saved));
                    }
                } else {
                    // DownloadEvent is posted only when a network is up, but the saved message is
                    // shown either way.
                    if (isNetworkAvailable())
                        EventBus.getDefault().post(new DownloadEvent(getActivity().getString(R.string.download)));
                    showSnackbar(mContainer, getActivity().getResources().getString(R.string.wallpaper_saved));
                }
            } else if (action.equals("set")) {
                // The authority must match the FileProvider declared for the package. Set and
                // share reach here with "1" or "2", so a cached file is reused.
                AppConfig.currentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", savedFile);

                if (category.equals("wallpaper")) {
                    Intent intent = new Intent(getActivity(), SetWallpaperActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    WallpaperSetter.apply(getActivity());
                }
            } else if (action.equals("prnk_share")) {
                // The MIME type comes from the content resolver, and the URI travels in
                // EXTRA_STREAM. Wallpapers also get promotional text with the app name and an
                // app-store link.
                Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", savedFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setDataAndType(uri, getActivity().getContentResolver().getType(uri));
                if (category.equals("wallpaper")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.get_more_wall) + "\n" + getActivity().getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                getActivity().startActivity(Intent.createChooser(shareIntent, getActivity().getString(R.string.share)));
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // A download of a category other than "wallpaper" gets no message. Every other action
            // shows the generic wait text.
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            if (action.equals("prnk_wall_download")) {
                if (category.equals("wallpaper")) {
                    progressDialog.setMessage(getActivity().getResources().getString(R.string.downloading_wallpaper));
                }
            } else {
                progressDialog.setMessage(getActivity().getResources().getString(R.string.please_wait));
            }
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    public void showSnackbar(View anchorView, String msg) {
        // The snackbar shows briefly on a gradient background, anchored to anchorView.
        Snackbar snackbar = Snackbar.make(anchorView, msg, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(R.drawable.prnk_bg_gradent);
        snackbar.show();
    }

    private class LoadDownloadCountTask extends AsyncTask<String, Void, String> {
        /**
         * Stays "" when the fetch or the parse fails.
         */
        String total_download = "";
        String action;

        LoadDownloadCountTask(String action) {
            this.action = action;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String json = ActionHelper.fetchResponse(params[0]);
            try {
                JSONObject _jObj = new JSONObject(json);
                JSONArray hdWallpaperArray = _jObj.getJSONArray("HD_WALLPAPER");
                // The loop keeps only the last entry's value, so entries "10" and "25" leave "25".
                for (int i = 0; i < hdWallpaperArray.length(); i++) {
                    JSONObject _jObjChild = hdWallpaperArray.getJSONObject(i);
                    total_download = _jObjChild.getString("total_download");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The index string comes back unchanged so onPostExecute can find the entry it belongs
            // to.
            return params[1];
        }

        @Override
        protected void onPostExecute(String pos) {
            super.onPostExecute(pos);
            int index = Integer.parseInt(pos);
            // The fetched text is stored in the shared list even when it is empty.
            Preferences.wallpapers.get(index).setTotalDownloads(total_download);
            // The raw text comes first, so a count that failed to load leaves the view empty and a
            // loaded one shows formatted.
            downloadsText.setText(total_download);
            if (!total_download.isEmpty()) {
                showDownloadCount(total_download);
            }
            if (!action.equals("prnk_wall_download")) {
                // getDownloads must hold integer text, or parseInt throws. For example, "7"
                // becomes "8".
                int id_total = Integer.parseInt(Preferences.wallpapers.get(index).getDownloads());
                Preferences.wallpapers.get(index).setDownloads("" + (id_total + 1));
            }
            // Persists the entry's id, local download count and name through favoritesStore.
            favoritesStore.saveWallpaper(Preferences.wallpapers.get(index).getId(), Preferences.wallpapers.get(index).getDownloads(), Preferences.wallpapers.get(index).getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prnk_wall_act_wallpaper_details, container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A download still running would otherwise finish on a screen that has closed.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    private class WallpaperPagerAdapter extends PagerAdapter {
        /**
         * Taken from the fragment once, when the adapter is built in setupViews.
         */
        private LayoutInflater inflater;

        WallpaperPagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The page count follows the shared list's size at the moment ViewPager asks.
            return Preferences.wallpapers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a page matches its key only by
            // identity.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.prnk_wall_vp_wall, container, false);

            RoundedImageView photoImage = view.findViewById(R.id.iv_wall_details);
            final ProgressBar progressBar = view.findViewById(R.id.pb_wall_details);
            // Either outcome hides the spinner, so a failed load leaves the placeholder image
            // showing.
            Picasso.get().load(Preferences.wallpapers.get(position).getUrl()).placeholder(R.drawable.prnk_placeholder_wall).into(photoImage, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The page is added at index 0. ViewPager positions pages itself, regardless of child
            // order.
            container.addView(view, 0);
            return view;
        }
    }
}
