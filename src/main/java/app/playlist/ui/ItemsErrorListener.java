package app.playlist.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Handles a failed request for TabTwoFragment; it shares the dialog with ItemsResponseListener.
 */
public class ItemsErrorListener implements Response.ErrorListener {
    public final TabTwoFragment fragment;
    public final ProgressDialog dialog;

    public ItemsErrorListener(TabTwoFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        // The toast appears only when error.networkResponse is present and the fragment still has its
        // activity; the dialog is hidden in both cases.
        if(error.networkResponse != null && this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), "Error code: " + error.networkResponse.statusCode, Toast.LENGTH_SHORT).show();
        }
        this.dialog.hide();
    }
}
