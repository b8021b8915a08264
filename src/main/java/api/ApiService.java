package api;

import model.VideoListResponse;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The video list server's API.
 */
public interface ApiService {
    @GET("api.php")
    Call<VideoListResponse> getItems();
}
