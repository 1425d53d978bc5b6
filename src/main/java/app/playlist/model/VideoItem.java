package app.playlist.model;

/**
 * One playlist video: its title, thumbnail URL and YouTube video id.
 */
public class VideoItem {
    public String title;
    public String thumbnailUrl;
    public String videoId;

    public VideoItem(String title, String thumbnailUrl, String videoId) {
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.videoId = videoId;
    }
}
