package app.playlist.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Reports a failed playlist request; it shares its dialog with PlaylistResponseListener.
 */
public class PlaylistErrorListener implements Response.ErrorListener {
    public final PlaylistFragment fragment;
    public final ProgressDialog dialog;

    public PlaylistErrorListener(PlaylistFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        // The toast appears only when error.networkResponse is present and the fragment still has its
        // activity; the dialog is hidden either way.
        if(error.networkResponse != null && this.fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "Error code: " + error.networkResponse.statusCode, Toast.LENGTH_SHORT).show();
        }
        this.dialog.hide();
    }
}
