package app.playlist.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.odishatv.odiastories.R;

import app.playlist.OnItemClickListener;

/**
 * One list_customview row; VideoAdapter sets its clickListener when it binds the row, and a click on
 * the row is handed to it.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView titleView;
    public ImageView thumbnailView;
    public OnItemClickListener clickListener;

    public VideoViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        thumbnailView = view.findViewById(R.id.thumbnail);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        clickListener.onItemClick(v, getAdapterPosition());
    }
}
