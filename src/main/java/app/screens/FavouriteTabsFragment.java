/*
 * Hosts the favourites screen as a two-page ViewPager with tabs: page 0 lists favourite wallpapers
 * and page 1 favourite GIFs. setupTabs makes the status and navigation bars transparent and
 * attaches the pager adapter. It then links the pager and the TabLayout in both directions, so
 * swiping selects a tab and tapping a tab moves the pager.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.pager.ActionHelper;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class FavouriteTabsFragment extends Fragment {

    //helper
    ActionHelper helper;

    //view
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prnk_act_favourite, container, false);
        setupTabs(rootView);
        return rootView;
    }


    private void setupTabs(View rootView) {
        helper = new ActionHelper(getActivity());
        helper.setStatusBarTransparent(getActivity().getWindow());
        helper.setNavigationBarTransparent(getActivity().getWindow());

        // The pager is given this fragment's child manager, so its pages go with it.
        FavouritePagerAdapter pagerAdapter = new FavouritePagerAdapter(getChildFragmentManager());

        //setup view pager
        ViewPager viewPager = rootView.findViewById(R.id.container_fav);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the 2 pages, so both pages stay created once loaded instead of
        // being torn down when off screen.
        viewPager.setOffscreenPageLimit(3);

        //setup tabs
        TabLayout tabLayout = rootView.findViewById(R.id.tabs_fav);
        // Both listeners are needed: the first moves the tab indicator as the pager scrolls, and
        // the second moves the pager when a tab is chosen.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }


    /**
     * Provides the fragments for the two favourite tabs.
     */
    public class FavouritePagerAdapter extends FragmentPagerAdapter {

        FavouritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position other than 0 or 1 falls back to the wallpaper list, though getCount keeps
         * the pager to those two.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // The page position is passed on as the fragment's "pos" argument.
                    return FavouriteWallpaperFragment.newInstance(position);
                case 1:
                    return FavouriteGifListFragment.newInstance(position);
                default:
                    return FavouriteWallpaperFragment.newInstance(position);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

    }


}
