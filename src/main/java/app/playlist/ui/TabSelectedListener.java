/*
 * Registered by TabbedFragment; it keeps no reference to the fragment, and its three tab callbacks
 * have empty bodies.
 */
package app.playlist.ui;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public TabSelectedListener(TabbedFragment fragment) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
