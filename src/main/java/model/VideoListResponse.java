package model;

import java.util.List;

/**
 * The video list server's answer: status 1 and the items.
 */
public class VideoListResponse {
    private Integer status;
    private List<VideoCallItem> data;

    public Integer getStatus() {
        return status;
    }

    public List<VideoCallItem> getData() {
        return data;
    }
}
