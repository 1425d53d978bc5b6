/*
 * Binds a list of VideoItem to RecyclerView rows. onCreateViewHolder inflates list_customview for
 * each row. onBindViewHolder fills a holder with the title and a Glide-loaded thumbnail of the
 * item at that position, and gives it a listener for that item.
 */
package app.playlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.odishatv.odiastories.R;

import app.playlist.holder.VideoViewHolder;
import app.playlist.model.VideoItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    public Context context;
    public ArrayList<VideoItem> items;   //ArrayList of Data Items

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int i) {
        VideoItem item = items.get(i);
        holder.titleView.setText(item.title);
        Glide.with(context).load(item.thumbnailUrl).into(holder.thumbnailView);
        // A new listener is made on every bind, because a recycled holder must open the item it
        // shows now, not one it showed before.
        holder.clickListener = new ItemClickListener(this,item);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_customview,parent,false);//Inflating the layout
        return new VideoViewHolder(view);
    }


    public VideoAdapter(Context context,ArrayList<VideoItem> videos) {
        this.context = context;
        this.items = videos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built before any reply has arrived shows zero
        // rows.
        return (items != null) ? items.size() : 0;
    }
}
