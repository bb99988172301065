/*
 * Main story list screen. It loads every data row into titleModel, hands that list to a
 * storiesListAdapter, and routes each change of the SearchView text into the adapter's filter, so
 * the list narrows as the user types. The search listener is attached before initView creates the
 * adapter. This works because the listener reads the adapter field only when the text changes,
 * which happens after onCreateContentView returns.
 */
package laks.nelson.mandela.biography.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;
import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

import laks.nelson.mandela.biography.R;
import laks.nelson.mandela.biography.adapter.storiesListAdapter;
import laks.nelson.mandela.biography.model.data;

public class stories_list extends AndroidFragment {
    private RecyclerView recyclerView;
    private storiesListAdapter adapter;
    private List<data> titleModel;
    View view;
    FragmentNavigationController fragmentNavigationController;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        view = inflater.inflate(R.layout.fragment_stories_list, container, false);
        SearchView search = view.findViewById(R.id.searchList);
        // View.setBackground needs API 16, which the JELLY_BEAN RequiresApi annotation on this
        // method reflects.
        search.setBackground(getResources().getDrawable(R.drawable.search_background));
        // search_src_text is the SearchView's inner EditText, looked up only to make the typed
        // text white.
        EditText searchText = search.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.white));
        // Keeps the search field from taking focus when the screen opens.
        search.setFocusable(false);
        search(search);
        initView();


        return view;
    }

    private void search(SearchView search) {
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query){
                // Returning false leaves submit to the default handling; filtering has already
                // happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String keyword){
                // Every text change refilters, including clearing the box, which restores the full
                // list.
                adapter.getFilter().filter(keyword);
                return true;
            }
        });
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.titleRec); //find the recycler view in the layout
        recyclerView.setHasFixedSize(true); //item changes don't alter the recycler view's size
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplication()); //instantiate the linear layout manager with the application context
        recyclerView.setLayoutManager(linearLayoutManager); //sets the layout manager to the recycler view

        titleModel = new ArrayList<>(); //Init the titles model as an empty array list
        // loadData fills titleModel before the adapter is built, so the first layout already shows
        // every story.
        loadData();
        adapter = new storiesListAdapter(titleModel, getActivity(), getNavigationController());
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // Each row is copied field by field into a fresh data object holding only id, title and
        // content, as Fav_Fragment does for favourites.
        List<data> rows = SQLite.select().from(data.class).queryList();
        for (int i = 0; i < rows.size(); i++) {
            data row = new data();

            row.setId(rows.get(i).getId());
            row.setTitle(rows.get(i).getTitle());
            row.setContent(rows.get(i).getContent());
            titleModel.add(row);
        }
    }
}
