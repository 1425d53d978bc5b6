package app.playlist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import c.l.a.n;
import c.l.a.y;

import com.google.android.material.tabs.TabLayout;
import com.odishatv.odiastories.R;

public class TabbedFragment extends c.l.a.h_2 {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public TabbedFragment() {
    }

    /**
     * Builds the tab host; the tab-to-pager link is posted to the tab layout so it runs on the UI
     * thread after this method returns the view.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate Tabbed Layout
        View view = inflater.inflate(R.layout.tabbed_layout, null);
        // Get TabLayout object
        this.tabLayout = view.findViewById(R.id.tabs);
        // Get ViewPager object
        this.viewPager = view.findViewById(R.id.viewpager);
        // Connect ViewPager to Adapter
        viewPager.setAdapter(new TabPagerAdapter(j()));
        // Give the TabLayout the ViewPager
        tabLayout.post(new SetupTabsRunnable(this));
        tabLayout.a(new TabSelectedListener(this));
        return view;
    }
  /**
          * ViewPager Adapter
          */
  public class TabPagerAdapter extends y {

      public TabPagerAdapter(n fm) {
          super(fm);

      }

      @Override
      public int a() {
          // Must equal the number of title cases below: 10 pages map to positions 0 to 9.
          return 10; // Number of Tabs
      }

      @Override
      public CharSequence a(int position) {
          // Titles are fixed per position; any position outside 0 to 9 yields a null title.
          switch (position) {
              case 0:
                  return "Jatra";
              case 1:
                  return "Comedy";
              case 2:
                  return "Kids";
              case 3:
                  return "Odia Celebrities";
              case 4:
                  return "Movies";
              case 5:
                  return "Songs";
              case 6:
                  return "Short Movie Clips";
              case 7:
                  return "Bhajana Songs";
              case 8:
                 return "Devotional";
              case 9:
                  return "Short Film";

          }
          return null;
      }
  }
}
