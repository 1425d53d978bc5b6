/*
 * Posted by TabbedFragment to the TabLayout, so that setupWithViewPager runs after onCreateView
 * has set both fields.
 */
package app.playlist.ui;

public class SetupTabsRunnable implements Runnable {
    public final TabbedFragment fragment;

    public SetupTabsRunnable(TabbedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
    }
}
