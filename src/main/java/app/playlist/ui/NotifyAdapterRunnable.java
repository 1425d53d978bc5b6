package app.playlist.ui;

public class NotifyAdapterRunnable implements Runnable {
    public final PlaylistResponseListener listener;

    public NotifyAdapterRunnable(PlaylistResponseListener playlistResponseListener) {
        this.listener = playlistResponseListener;
    }

    @Override
    public void run() {
        // Reads the fragment's adapter when it runs, so it acts on whichever adapter is current then.
        this.listener.fragment.adapter.notifyDataSetChanged();
    }
}
