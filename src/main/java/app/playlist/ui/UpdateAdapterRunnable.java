/*
 * Runs on the UI thread after ItemsResponseListener has filled TabTwoFragment.videos. It installs
 * a new VideoAdapter over that list on the shared RecyclerView, and the listener's fragment
 * supplies only the context.
 */
package app.playlist.ui;

import app.playlist.adapter.VideoAdapter;

public class UpdateAdapterRunnable implements Runnable {
    public final ItemsResponseListener listener;

    public UpdateAdapterRunnable(ItemsResponseListener itemsResponseListener) {
        listener = itemsResponseListener;
    }

    @Override
    public void run() {
        TabTwoFragment.adapter = new VideoAdapter(this.listener.fragment.getActivity(), TabTwoFragment.videos);
        TabTwoFragment.recyclerView.setAdapter(TabTwoFragment.adapter);
        TabTwoFragment.adapter.notifyDataSetChanged();
    }
}
