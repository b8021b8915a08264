/*
 * Shows categories in a two-column grid, fetched from the server when online or read from
 * FavoritesStore when offline. onCreateView builds the views, then either starts a CategoryLoader
 * whose listener fills the categories list and calls setupAdapter, or loads the stored categories
 * directly. Touches on the grid go to ActionHelper.performAction. The helper is built with an
 * ItemClickListener that, given a position, finds the category by id and opens
 * WallByCategoryFragment with its id and name.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.listeners.CategoryLoadListener;
import app.models.Category;
import app.pager.ActionHelper;
import app.pager.ApiUrlProvider;
import app.pager.FavoritesStore;
import app.pager.RecyclerItemClickListener;
import app.tasks.CategoryLoader;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import listeners.ItemClickListener;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class CategoryListFragment extends Fragment {

    //view
    RecyclerView categoryList;
    ArrayList<Category> categories;
    CategoryAdapter categoryAdapter;
    ProgressBar progressBar;
    TextView emptyView;
    ItemClickListener clickListener;
    CategoryLoader loadTask;

    //helper
    String baseUrl;
    ActionHelper helper;
    FavoritesStore storage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.prnk_wall_frgmnt_categories, container, false);
        baseUrl = ApiUrlProvider.getBaseUrl(getActivity());

        clickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String from) {
                // The adapter's id for the position is mapped back to an index in categories. If
                // no id matches, indexOfCategory returns 0, so the first category is opened. The
                // listener also relies on setupAdapter having already set categoryAdapter.
                int index = indexOfCategory(categoryAdapter.getCategoryId(position));
                Bundle args = new Bundle();
                args.putString("cid", categories.get(index).getId());
                args.putString("cname", categories.get(index).getName());
                ((OpningAct) getActivity()).replaceFragmentWithArgs(new WallByCategoryFragment(),
                        AppConfig.wallByCategoryTag, args);
            }
        };

        storage = new FavoritesStore(getActivity());
        helper = new ActionHelper(getActivity(), clickListener);
        categories = new ArrayList<>();


        progressBar = rootView.findViewById(R.id.pb_cat);
        emptyView = rootView.findViewById(R.id.tv_empty_cat);

        categoryList = rootView.findViewById(R.id.rv_cat);
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2);
        categoryList.setLayoutManager(gridManager);


        if (helper.isOnline()) {
            loadTask = new CategoryLoader(getActivity(), new CategoryLoadListener() {

                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoaded(String result, ArrayList<Category> categoryList) {
                    // The load can finish after the fragment has detached, when getActivity() is
                    // null; the list and views are left untouched then.
                    if (getActivity() == null)
                        return;

                    // Results are appended to the list created above, so the adapter that
                    // setupAdapter builds wraps this same list instance.
                    categories.addAll(categoryList);
                    progressBar.setVisibility(View.INVISIBLE);
                    setupAdapter();
                }
            });
            // The api.php?cat_list query is appended straight onto baseUrl with no separator
            // added, so baseUrl has to end where the script path begins.
            loadTask.execute(baseUrl + "api.php?cat_list");
        } else {
            // Offline, categories is replaced by whatever the store returns, which may be null.
            // setupAdapter is skipped in that case, leaving the grid with no adapter and the empty
            // view unchanged.
            categories = storage.loadCategories();
            if (categories != null)
                setupAdapter();
            progressBar.setVisibility(View.GONE);
        }


        /* adding item click listener */
        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every touch on a grid item is routed through ActionHelper with an empty
                // from-tag, rather than being handled here.
                helper.performAction(position, "", getActivity());
            }
        }));



        // Opts this fragment into options-menu callbacks.
        setHasOptionsMenu(true);

        return rootView;
    }


    /**
     * Builds a new CategoryAdapter over the shared categories list on each call, wraps it in an
     * alpha fade-in animation, and then shows either the grid or the empty message.
     */
    public void setupAdapter() {
        categoryAdapter = new CategoryAdapter(categories);
        // wrap the adapter so its items animate in
        AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(categoryAdapter);
        // Each item animates only on its first appearance, not again when scrolled back into view:
        // a 500 ms fade with a slight overshoot (tension 0.9).
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(.9f));
        categoryList.setAdapter(animationAdapter);
        updateEmptyState();
    }

    /**
     * Makes exactly one of the empty text and the grid visible, based on whether categories is
     * empty; categories must be non-null here.
     */
    private void updateEmptyState() {
        if (categories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
        } else {
            categoryList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Linear search for the first category whose id equals catIdToLoad. It returns 0 both for a
     * match at index 0 and for no match, so the two cases look the same to callers. catIdToLoad
     * must be non-null because equals is called on it.
     */
    private int indexOfCategory(String catIdToLoad) {
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (catIdToLoad.equals(categories.get(i).getId())) {
                index = i;
                break;
            }
        }
        return index;
    }


}
