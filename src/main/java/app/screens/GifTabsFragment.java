/*
 * Sets up a three-page GIF browser. The navigation bar is made transparent, and a ViewPager on the
 * child fragment manager gets one GifListFragment per page, each created with its page index. The
 * pager and the TabLayout are linked both ways. The back button pops the top entry off the
 * activity's fragment back stack.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.pager.ActionHelper;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * Three-tab ViewPager of GifListFragment pages, with a back button.
 */
public class GifTabsFragment extends Fragment {

    //helper
    ActionHelper helper;

    //view
    ImageView backButton;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prnk_wall_act_gif, container, false);
        setupTabs(rootView);
        return rootView;
    }


    private void setupTabs(View rootView) {
        helper = new ActionHelper(getActivity());
        helper.setNavigationBarTransparent(getActivity().getWindow());

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        GifPagerAdapter pagerAdapter = new GifPagerAdapter(getChildFragmentManager());

        //setup view pager
        ViewPager viewPager = rootView.findViewById(R.id.container_gifs);
        viewPager.setAdapter(pagerAdapter);
        // With 3 pages and a limit of 3, every page stays alive after it is first created.
        viewPager.setOffscreenPageLimit(3);

        //setup tabs
        TabLayout tabLayout = rootView.findViewById(R.id.tabs_gifs);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        backButton = rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops from the activity's manager rather than the child manager, so a pager page
                // is not what gets removed.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }





    public class GifPagerAdapter extends FragmentPagerAdapter {

        GifPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a GifListFragment given its own position, 0 to 2, as its argument.
            return GifListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 3;
        }

    }


}
