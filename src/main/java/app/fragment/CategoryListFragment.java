/*
 * Shows a two-column grid of categories fetched from the server and opens a song list for the
 * tapped one. loadCategories checks the network and starts LoadCategoriesTask. The task clears the
 * categories list and shows the loading dialog, parses the JSON reply off the UI thread, then on
 * the UI thread copies the parsed items into categories, rebuilds the adapter and picks the
 * empty-state message. updateEmptyState then shows either the grid or the empty view. The retry
 * button repeats the whole load, and taps read the same categories list by position.
 */
package app.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.models.Category;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import app.ui.PlayerUtils;
import app.ui.LoadingDialog;
import app.pager.RecyclerItemClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class CategoryListFragment extends Fragment {
    CategoryAdapter adapter;
    /**
     * Server root from AppConfig; the endpoint path is appended to it with no separator added.
     */
    String baseUrl;
    /**
     * Shared by the adapter, the tap handler and each load, which clears and refills it in place.
     */
    ArrayList<Category> categories;
    RecyclerView categoryList;
    /**
     * Explains why the list is empty; set just before each updateEmptyState call.
     */
    String emptyMessage;
    TextView emptyMessageView;
    LinearLayout emptyView;
    GridLayoutManager layoutManager;
    Button retryButton;
    LoadingDialog progressDialog;

    /**
     * Returns "1" on success and "0" on any failure, and onPostExecute branches on that string.
     */
    private class LoadCategoriesTask extends AsyncTask<String, String, String> {
        // Filled off the UI thread; the shown list takes it over only on success.
        private final ArrayList<Category> loaded = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            try {
                // Expects a JSON object whose "ONLINE_MP3" array holds objects with "cid",
                // "category_name" and "category_image"; a missing key throws and fails the whole
                // load.
                JSONArray array = new JSONObject(PlayerUtils.fetchText(params[0])).getJSONArray("ONLINE_MP3");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject track = array.getJSONObject(i);
                    this.loaded.add(new Category(track.getString("cid"), track.getString("category_name"), track.getString("category_image")));
                }
                // Items parsed before an exception are dropped with this task.
                return "1";
            } catch (JSONException e) {
                e.printStackTrace();
                return "0";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String res) {
            // Skipped once the fragment has no activity, since getResources and getString need
            // one.
            if (CategoryListFragment.this.getActivity() != null) {
                int msg;
                // Emptied again here, since a second retry's task may have filled it meanwhile.
                CategoryListFragment.this.categories.clear();
                if (res.equals("1")) {
                    CategoryListFragment.this.categories.addAll(this.loaded);
                    CategoryListFragment.this.progressDialog.showSuccess(CategoryListFragment.this.getResources().getString(R.string.success));
                    CategoryListFragment.this.adapter = new CategoryAdapter(CategoryListFragment.this.getActivity(), CategoryListFragment.this.categories);
                    CategoryListFragment.this.categoryList.setAdapter(CategoryListFragment.this.adapter);
                    // Shown only if the reply held no categories.
                    msg = R.string.no_data_found;
                } else {
                    CategoryListFragment.this.progressDialog.showFailure(CategoryListFragment.this.getResources().getString(R.string.error));
                    // The list stays empty on failure, so the empty view always shows this
                    // message.
                    msg = R.string.server_no_conn;
                }
                CategoryListFragment.this.emptyMessage = CategoryListFragment.this.getString(msg);
                CategoryListFragment.this.updateEmptyState();
                super.onPostExecute(res);
            }
        }

        @Override
        protected void onPreExecute() {
            // Clearing first drops an earlier load's categories; onPostExecute fills the list again.
            CategoryListFragment.this.categories.clear();
            // The grid shows and the empty view hides during the load, so a retry from the empty
            // state goes back to the grid behind the dialog.
            CategoryListFragment.this.emptyView.setVisibility(View.GONE);
            CategoryListFragment.this.categoryList.setVisibility(View.VISIBLE);
            CategoryListFragment.this.progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Offline, no task runs and categories keeps what it held, so the empty view with the
     * no-internet message appears only if nothing loaded before.
     */
    private void loadCategories() {
        if (PlayerUtils.isNetworkAvailable(getActivity())) {
            new LoadCategoriesTask().execute(this.baseUrl + "api.php?cat_list");
            return;
        }
        this.emptyMessage = getString(R.string.internet_not_conn);
        updateEmptyState();
    }

    /**
     * With at least one category the grid shows and emptyMessage is ignored.
     */
    public void updateEmptyState() {
        if (this.categories.size() > 0) {
            this.categoryList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.emptyMessageView.setText(this.emptyMessage);
        this.categoryList.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frgmnt_cat, container, false);
        this.progressDialog = LoadingDialog.getInstance(getActivity());
        this.progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        this.progressDialog.setSpinnerStyle(0);
        this.baseUrl = AppConfig.getBaseUrl(getActivity());
        this.categories = new ArrayList<>();
        this.categoryList = rootView.findViewById(R.id.recyclerView_cat);
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.categoryList.setLayoutManager(this.layoutManager);
        this.categoryList.setItemAnimator(new DefaultItemAnimator());
        this.emptyView = rootView.findViewById(R.id.ll_empty);
        this.emptyMessageView = rootView.findViewById(R.id.textView_empty_msg);
        this.retryButton = rootView.findViewById(R.id.button_empty_try);
        // Called only after every field it uses is set: onPreExecute needs categories, both views
        // and the dialog, and the offline path needs emptyMessageView.
        loadCategories();
        this.categoryList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The home fragment, found by the home string's tag, is hidden and the song list
                // added in one transaction; its back-stack entry is named after the category, so
                // Back undoes both.
                FragmentManager fragmentManager = CategoryListFragment.this.getFragmentManager();
                SongCategoryFragment songCategoryFragment = new SongCategoryFragment();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                // SongCategoryFragment receives the category label as type, plus the tapped
                // category's id and name.
                bundle.putString("type", CategoryListFragment.this.getString(R.string.category));
                bundle.putString("id", CategoryListFragment.this.categories.get(position).getId());
                bundle.putString("name", CategoryListFragment.this.categories.get(position).getName());
                songCategoryFragment.setArguments(bundle);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.hide(CategoryListFragment.this.getFragmentManager().findFragmentByTag(CategoryListFragment.this.getResources().getString(R.string.home)));
                ft.add(R.id.fragment, songCategoryFragment, CategoryListFragment.this.categories.get(position).getName());
                ft.addToBackStack(CategoryListFragment.this.categories.get(position).getName());
                ft.commit();
            }
        }));
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryListFragment.this.loadCategories();
            }
        });
        return rootView;
    }
}
