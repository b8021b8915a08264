package api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import model.VideoCallItem;
import model.VideoListResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void getItemsListsTheVideosWithImagesUnderTheBaseUrl() throws Exception {
        StubServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        VideoListResponse body = ApiClient.getClient(ctx).create(ApiService.class).getItems().execute().body();
        assertEquals(1, body.getStatus().intValue());
        List<VideoCallItem> items = body.getData();
        assertEquals(2, items.size());
        assertEquals("A call from Santa", items.get(0).getTitle());
        HttpURLConnection image = (HttpURLConnection) new URL(ApiClient.getBaseUrl(ctx) + items.get(0).getImage()).openConnection();
        assertEquals("image/png", image.getContentType());
    }
}
