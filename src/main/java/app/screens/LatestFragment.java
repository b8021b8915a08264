/*
 * Inflates a screen holding a tab strip and a pager, and fills the pager with three pages, each
 * built by HdWallpaperListFragment.newInstance with its page index. The tabs and the pager are
 * wired to follow each other. The back arrow and the toolbar home item both pop the activity's
 * fragment back stack.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

import app.pager.ActionHelper;
import app.pager.PageTransformer;

/**
 * Hosts three HdWallpaperListFragment tabs, opening at the "pos" argument, which defaults to 0.
 */
public class LatestFragment extends Fragment {
    View rootView;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    int currentPosition;

    ImageView backButton;
    ActionHelper helper;

    private void setupViewPager(View view) {
        helper = new ActionHelper(getActivity());
        helper.setupWindow(getActivity().getWindow());

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            currentPosition = arguments.getInt("pos", 0);
        }

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        WallpaperTabsAdapter mSectionsPagerAdapter = new WallpaperTabsAdapter(getChildFragmentManager());
        ViewPager mViewPager = view.findViewById(R.id.container);
        // With three pages and a limit of 3, every page stays alive once it has been created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new PageTransformer());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // This must follow setAdapter, because ViewPager ignores a selection while it has no
        // adapter. An out-of-range "pos" is clamped, so 5 lands on page 2.
        mViewPager.setCurrentItem(currentPosition);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // Swiping updates the selected tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(view1 -> getActivity().getSupportFragmentManager().popBackStack());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class WallpaperTabsAdapter extends FragmentPagerAdapter {
        WallpaperTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment stored for the
            // position.
            return HdWallpaperListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        rootView = inflater.inflate(R.layout.prnk_wall_act_wallpaper, container, false);
        setupViewPager(rootView);
        return rootView;
    }
}
