/*
 * Hosts the main screen: a navigation drawer around a frame whose child fragments it swaps.
 * setupViews, run from onCreateView, builds the helpers, shows the category wallpaper list, starts
 * a config fetch when online and asks for storage permission. A chosen drawer item goes from
 * onNavigationItemSelected to ActionHelper.performAction. ActionHelper was built with a listener
 * that calls navigateTo, which either replaces the child fragment in frame_layout or asks
 * OpningAct to replace the whole screen.
 */
package app.screens;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import app.pager.ActionHelper;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import tasks.ConfigFetchTask;
import listeners.ItemClickListener;
import listeners.OnConfigLoadedListener;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class MainDrawerFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener {

    View rootView;
    ConfigFetchTask configTask;
    ActionHelper actions;
    FavoritesStore cache;

    /**
     * Request code passed with the permission request and checked in onRequestPermissionsResult to
     * match the answer to it.
     */
    final int storagePermissionCode = 102;

    ImageView menuButton;

    FragmentManager fragmentManager;

    /**
     * Order matters here: actions must exist before any navigation event, and fragmentManager must
     * be set before the first replaceFragment call.
     */
    private void setupViews(View view) {
        cache = new FavoritesStore(getActivity());
        actions = new ActionHelper(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, String query) {
                navigateTo(position);
            }
        });
        actions.setupWindow(getActivity().getWindow());
        actions.configureWindow(getActivity().getWindow());
        // The child manager keeps the swapped fragments inside this fragment, tied to its
        // lifecycle.
        fragmentManager = getChildFragmentManager();
        DrawerLayout drawer = view.findViewById(R.id.drawer_layout);
        NavigationView navigationView = view.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The category wallpaper list is the first content shown, tagged with the R.string.god
        // text.
        replaceFragment(new CategoryWallFragment(), getResources().getString(R.string.god), fragmentManager);

        // The config fetch runs only when online. The flag it delivers is not read here;
        // cache.reload runs whatever its value.
        if (actions.isOnline()) {
            configTask = new ConfigFetchTask(getActivity(), new OnConfigLoadedListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onConfigLoaded(Boolean isCacheEnabled) {
                    cache.reload();
                }
            });

            configTask.execute();
        }

        menuButton = view.findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            case storagePermissionCode: {
                if (grantResults.length > 0) {
                    int readExternalFile = grantResults[0];
                }
                break;
            }
        }
    }

    public void requestStoragePermission() {
        // Runtime requests apply from API 23; below that, the request is skipped because the
        // permission is granted at install. Requesting through the fragment routes the answer to
        // this fragment's own onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionCode);
        }
    }


    /**
     * menuItem is a menu item id, passed from onNavigationItemSelected through
     * ActionHelper.performAction; isPaused is true only for the category list
     */
    private void navigateTo(int menuItem) {
        // Latest opens its own screen with list type 0 under "pos". nav_one and nav_category swap
        // the child fragment here, while the gif and favourites items replace the whole screen
        // through OpningAct. Any other id does nothing.
        switch (menuItem) {
            case R.id.nav_Latest:
                Preferences.isPaused = false;
                Bundle args = new Bundle();
                args.putInt("pos", 0);
                ((OpningAct) getActivity()).replaceFragmentWithArgs(new LatestFragment(), AppConfig.wallTag, args);
                break;
            case R.id.nav_one:
                Preferences.isPaused = false;
                replaceFragment(new CategoryWallFragment(), getResources().getString(R.string.god), fragmentManager);
                break;

            case R.id.nav_gif:
                Preferences.isPaused = false;
                ((OpningAct) getActivity()).replaceFragment(new GifTabsFragment(), AppConfig.gifWallpaperTag);
                break;
            case R.id.nav_category:
                Preferences.isPaused = true;
                replaceFragment(new CategoryListFragment(), getResources().getString(R.string.categories), fragmentManager);
                break;
            case R.id.nav_fav:
                Preferences.isPaused = false;
                ((OpningAct) getActivity()).replaceFragment(new FavouriteTabsFragment(), AppConfig.favouriteWallpaperTag);
                break;

            default:
                break;
        }
    }

    /**
     * The replacement is not added to the back stack, so Back does not return to the previous
     * child. commit schedules the change rather than applying it at once.
     */
    public void replaceFragment(Fragment fragment, String tag, FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame_layout, fragment, tag);
        transaction.commit();
    }

    public void toggleDrawer() {
        // Looks up the drawer from rootView on every call, so it must run after onCreateView has
        // set rootView.
        DrawerLayout drawer = rootView.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout. prnk_wall_act_main, container, false);

        setupViews(rootView);

        return rootView;

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        DrawerLayout drawer = rootView.findViewById(R.id.drawer_layout);

        // The drawer closes before navigation, whichever item was chosen. Returning true marks the
        // item as the selected one.
        drawer.closeDrawer(GravityCompat.START);

        actions.performAction(item.getItemId(), "", getActivity());

        return true;
    }
}
