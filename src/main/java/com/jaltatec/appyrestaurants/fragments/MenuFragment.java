/*
 * Shows the menu categories in a list, fetched from the backend when online and otherwise read
 * from the copy kept in the local database. MenuCallback saves a successful response to the
 * database and then displays what the database returns, so every displayed list comes from stored
 * rows. On an error or a failure the cached menu is shown with a toast. A tap on any row but the
 * first opens that category's meals through the host MainHandler.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.adapters.MenuAdapter;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.model.PojoMenuResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(android.R.id.list)
    ListView mList;
    @InjectView(android.R.id.empty)
    TextView mEmptyView;

    private MenuAdapter mListAdapter;

    /**
     * isCreated marks a fresh onCreate and isViewCreated marks a new view; onDestroyView clears
     * both, so onActivityCreated can tell a first show from a view rebuilt for a fragment instance
     * that was kept.
     */
    private boolean isCreated = false;
    private boolean isViewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setScreenTitle(R.string.menu_screen_title);
        setScreenLogo();
        mList.setOnItemClickListener(this);
        mList.setEmptyView(mEmptyView);

        // Example: a first show runs onCreate and onCreateView, giving false && true, so the
        // network path is taken; a return from the back stack skips onCreate, giving true && true,
        // so the cached menu is shown without a request.
        if (!isCreated && isViewCreated) {
            displayMenu(mDBAdapter.getMenu());
        } else if (isOnline()) {
            showProgress(getString(R.string.progressMenu));
            getAPI().getMenuItems(getString(R.string.backend_app_name), new MenuCallback(getMainActivity()));
        } else {
            displayMenu(mDBAdapter.getMenu());
            showToast(R.string.dbMenu);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        isViewCreated = false;
        isCreated = false;
        System.gc();
        mListAdapter = null;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 never opens a category; the item of any other row must be a PojoMenuCategory.
        if (position != 0) {
            PojoMenuCategory menu = (PojoMenuCategory) mList.getAdapter().getItem(position);

            ((MainHandler) getActivity()).loadMealsFragment(menu);
        }
    }


    /**
     * Holds the activity weakly so a pending request does not keep it alive. success and failure
     * do nothing if the activity is gone.
     */
    private class MenuCallback implements Callback<PojoMenuResponse> {
        private WeakReference<MainActivity> activityReference;

        public MenuCallback(MainActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void success(PojoMenuResponse menuResponse, Response response) {
            MainActivity activity = activityReference.get();
            if (activity != null) {
                hideProgress(activity);

                final DBAdapter dbAdapter = new DBAdapter(activity);
                dbAdapter.openDB();

                if (menuResponse.isSuccess()) {
                    // The old menu is cleared before the new categories and each category's items
                    // are saved, and the list is then read back from the database.
                    dbAdapter.clearMenu();
                    List<PojoMenuCategory> menu = menuResponse.getData();
                    dbAdapter.saveMenu(menu);

                    for (int i = 0; i < menu.size(); i++) {
                        dbAdapter.saveMeal(menu.get(i).getItems());
                    }

                    displayMenu(dbAdapter.getMenu());
                } else {
                    displayMenu(dbAdapter.getMenu());

                    showToast(activity, R.string.errorMenu);
                }

                // Each callback opens its own DBAdapter and closes it before returning.
                dbAdapter.closeDB();
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            MainActivity activity = activityReference.get();
            if (activity != null) {
                hideProgress(activity);

                final DBAdapter dbAdapter = new DBAdapter(activity);
                dbAdapter.openDB();
                displayMenu(dbAdapter.getMenu());
                dbAdapter.closeDB();
                showToast(activity, R.string.errorMenu);
            }
        }
    }

    /**
     * Builds a fresh adapter on each call; mList is null once onDestroyView has reset the
     * bindings, so a late callback still fills the adapter but attaches it to no list.
     */
    private void displayMenu(ArrayList<PojoMenuCategory> menu) {
        mListAdapter = new MenuAdapter(android.R.color.white);
        mListAdapter.setMenu(menu);
        if (mList != null) {
            mList.setAdapter(mListAdapter);
        }
        mListAdapter.notifyDataSetChanged();
    }
}
