/*
 * Click handler tied to one VideoItem. A click on the row layout (R.id.list_layout) starts
 * YouTube_MainActivity from the adapter's context, passing the item's videoId as the "videoId"
 * extra. A click on any other view id does nothing.
 */
package app.playlist.adapter;

import android.content.Intent;
import android.view.View;

import com.odishatv.odiastories.R;
import com.odishatv.odiastories.YouTube_MainActivity;

import app.playlist.OnItemClickListener;
import app.playlist.model.VideoItem;

public class ItemClickListener implements OnItemClickListener {
    public final VideoAdapter adapter;
    public final VideoItem item;

    public ItemClickListener(VideoAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()){
            case R.id.list_layout:
                Intent intent = new Intent(adapter.context, YouTube_MainActivity.class);
                intent.putExtra("videoId",item.videoId);
                adapter.context.startActivity(intent);
                break;
        }
    }
}
