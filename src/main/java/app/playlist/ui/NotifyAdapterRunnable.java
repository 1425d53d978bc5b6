package app.playlist.ui;

public class NotifyAdapterRunnable implements Runnable {
    public NotifyAdapterRunnable(PlaylistResponseListener playlistResponseListener) {
    }

    @Override
    public void run() {
        // Reads the static adapter when it runs, so it acts on whichever adapter is current then;
        // the constructor argument is ignored.
        PlaylistFragment.adapter.notifyDataSetChanged();
    }
}
