/*
 * Hosts a tab bar and a ViewPager of ten playlist pages. onCreateView inflates the tabbed layout
 * and gives the pager a TabPagerAdapter built on the child fragment manager. It then posts
 * SetupTabsRunnable, so the TabLayout is linked to the pager on a later pass of the message queue.
 * TabPagerAdapter maps position 1 to TabTwoFragment and every other position to a
 * PlaylistFragment. Each page gets the entry at its position in R.array.playlist_ids and a title
 * chosen by position.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.odishatv.odiastories.R;

public class TabbedFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public TabbedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate Tabbed Layout
        View view = inflater.inflate(R.layout.tabbed_layout, null);
        // Get TabLayout object
        this.tabLayout = view.findViewById(R.id.tabs);
        // Get ViewPager object
        this.viewPager = view.findViewById(R.id.viewpager);
        // Connect ViewPager to Adapter
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // Give the TabLayout the ViewPager
        tabLayout.post(new SetupTabsRunnable(this));
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        return view;
    }
  /**
          * ViewPager Adapter
          */
  public class TabPagerAdapter extends FragmentPagerAdapter {

      public TabPagerAdapter(FragmentManager fm) {
          super(fm);

      }

      @Override
      public int getCount() {
          // getItem and getPageTitle both expect positions 0 to 9, so R.array.playlist_ids must
          // hold at least ten entries; otherwise getItem throws ArrayIndexOutOfBoundsException.
          return 10; // Number of Tabs
      }

      @Override
      public Fragment getItem(int position) {
          // Tab ids are in R.array.playlist_ids, in tab order; tab two has a fragment of its own.
          String playlistId = getResources().getStringArray(R.array.playlist_ids)[position];
          // Position 1 is the tab titled "Comedy", and it is shown by TabTwoFragment with that
          // class's static state.
          if (position == 1) {
              TabTwoFragment fragment = new TabTwoFragment();
              Bundle args = new Bundle();
              args.putString("playlist_id", playlistId);
              fragment.setArguments(args);
              return fragment;
          }
          // For example, position 2 gets a PlaylistFragment for the third id in the array, and its
          // tab is titled "Kids".
          return PlaylistFragment.newInstance(playlistId);
      }

      @Override
      public CharSequence getPageTitle(int position) {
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
          // Only a position outside 0 to 9 reaches this line, which gives that tab no title.
          return null;
      }
  }
}
