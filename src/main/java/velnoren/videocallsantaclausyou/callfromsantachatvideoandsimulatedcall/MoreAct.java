/*
 * Shows a list of video entries fetched from a remote API, and each entry opens its link when
 * tapped. onCreate builds the views and sets up the shared image loader. Only when a network is
 * available does it queue the request with VideoListCallback; offline it shows a toast instead. A
 * response with status 1 fills VideoAdapter, which binds title and description and fades in each
 * image loaded from the API base URL plus the item's image path. Any other outcome shows the
 * empty-state text.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.ApiService;
import model.VideoCallItem;
import model.VideoListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ImageUtils;

public class MoreAct extends BaseActivity {
    RecyclerView recyclerView;
    ArrayList<VideoCallItem> items;
    VideoAdapter adapter;
    TextView noDataText;
    ProgressDialog progressDialog;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mor);
        setupViews();

        // Not cancelable, so the back key does not dismiss the dialog. It is shown only while the
        // request runs; its callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ads is loading....");
        progressDialog.setCancelable(false);
        if (AppConfig.isNetworkAvailable(this)) {
            progressDialog.show();
        }

    }

    private void setupViews() {
        prepare();

        // Must run before the adapter calls displayImage; it uses the default configuration.
        AppConfig.imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Initialize the RecyclerView
        recyclerView = findViewById(R.id.recentrecyclerview);

        // Shown instead of the list when the request fails or returns no usable data.
        noDataText = findViewById(R.id.tv_no_data);
        // Set the layout manager to control how items are displayed
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (AppConfig.isNetworkAvailable(this)) {
            ApiService service = ApiClient.getClient(this).create(ApiService.class);

            // Retrofit calls back on the main thread after onCreate returns, so progressDialog,
            // assigned later in onCreate, already exists when a callback dismisses it.
            service.getItems().enqueue(new VideoListCallback());

        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }


    class VideoListCallback implements Callback<VideoListResponse> {
        @Override
        public void onFailure(Call<VideoListResponse> call, Throwable t) {
            // Network or parsing failures land here: the dialog closes and the empty-state text
            // replaces the list.
            progressDialog.dismiss();
            Log.e("aa *** ", t.toString());
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
            progressDialog.dismiss();
            // Success needs a body and status 1; an error response (body null) or any other status
            // shows the empty-state text.
            if (response.body() != null && response.body().getStatus().intValue() == 1) {
                noDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The data is copied into a new ArrayList, and the adapter keeps that copy.
                items = new ArrayList<>(response.body().getData());

                adapter = new VideoAdapter(items);
                recyclerView.setAdapter(adapter);
            } else {
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen before the request answers, when no callback has dismissed the
        // dialog yet.
        progressDialog.dismiss();
    }

    //Adapter
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list from the response; getItemCount reads its size.
         */
        List<VideoCallItem> items;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            protected View rootView;
            protected ImageView imageView;
            protected TextView titleView;
            protected TextView descriptionView;
            protected ProgressBar progressBar;

            public VideoViewHolder(View v) {
                super(v);
                this.rootView = v;
                this.imageView = v.findViewById(R.id.ivImage);
                this.titleView = v.findViewById(R.id.tvTitle);
                this.descriptionView = v.findViewById(R.id.tv_description);
                this.progressBar = v.findViewById(R.id.progress_bar);
            }
        }


        public VideoAdapter(List<VideoCallItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates act_more, a different layout from the screen's act_mor.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_more, parent, false);
            return new VideoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VideoViewHolder viewHolder = (VideoViewHolder) holder;
            final VideoCallItem item = items.get(position);

            viewHolder.titleView.setText(item.getTitle());
            viewHolder.descriptionView.setText(item.getDescription());

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the item's URL to whichever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
            });

            // The image address is the API base URL followed by the item's image path; for
            // example, base "B/" and image "x.png" give "B/x.png".
            String url = ApiClient.getBaseUrl(MoreAct.this);

            // If this check fails no load starts, and nothing in this method hides the row's
            // progress bar.
            if (ImageUtils.isValidUrl(url + item.getImage())) {
                // The display options get the _3sdp dimension converted to pixels and truncated to
                // an int.
                AppConfig.imageLoader.displayImage(
                        url + item.getImage(),
                        viewHolder.imageView,
                        ImageUtils.getDisplayOptions((int) (MoreAct.this.getResources().getDimension(R.dimen._3sdp))),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Fades the image in from transparent to opaque over 450 ms,
                                // slowing toward the end; the progress bar is hidden both on
                                // completion and on failure.
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(450);
                                alphaAnimation.setInterpolator(new DecelerateInterpolator());
                                viewHolder.imageView.startAnimation(alphaAnimation);
                                viewHolder.progressBar.setVisibility(View.GONE);
                            }
                        }
                );
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    private void prepare() {
    }

}
