package app.playlist.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Every callback is empty and the fragment argument is not stored, so tab changes trigger nothing
 * here.
 */
public class TabSelectedListener implements TabLayout.c_2 {
    public TabSelectedListener(TabbedFragment fragment) {

    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {

    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
