/*
 * Lists saved favourites. The fav rows are read from the database once, each time the content view
 * is built, and copied into titlesModel. That list goes to a FavAdapter wired to this fragment's
 * navigation controller, so tapping a title opens Single_Story. The noFav message is hidden only
 * when at least one favourite loaded, and changes made elsewhere appear only when the view is
 * rebuilt.
 */
package laks.nelson.mandela.biography.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;
import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

import laks.nelson.mandela.biography.R;
import laks.nelson.mandela.biography.adapter.FavAdapter;
import laks.nelson.mandela.biography.model.fav;

public class Fav_Fragment extends AndroidFragment {
    private RecyclerView recyclerView;
    private FavAdapter adapter;
    private List<fav> titlesModel;
    View view;
    private TextView noFav;

    FragmentNavigationController fragmentNavigationController =  null;
    boolean isCat = true;
    @Nullable
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        view = inflater.inflate(R.layout.fragment_fav_, container, false);
        noFav = view.findViewById(R.id.noFav);
        isCat = true;
        // initView must run before the emptiness check because it creates and fills titlesModel;
        // until then the field is null.
        initView();
        if(titlesModel != null && !titlesModel.isEmpty()){
            // INVISIBLE hides the message but keeps its layout space; with zero rows it keeps
            // whatever visibility the layout gives it.
            noFav.setVisibility(View.INVISIBLE);
        }


        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.favTitleRec); //find the recycler view in the layout
        recyclerView.setHasFixedSize(true); //item changes don't alter the recycler view's size
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplication()); //instantiate the linear layout manager with the application context
        recyclerView.setLayoutManager(linearLayoutManager); //sets the layout manager to the recycler view

        titlesModel = new ArrayList<>(); //Init the titles model as an empty array list
        loadData();
    }

    private void loadData() {
        // queryList loads all rows in one synchronous call on the calling thread, here the UI
        // thread.
        List<fav> rows = SQLite.select().from(fav.class).queryList();
        for (int i = 0; i < rows.size(); i++) {
            // Each row is copied field by field into a fresh fav, so the adapter holds its own
            // objects carrying only id, title and content.
            fav row = new fav();

            row.setId(rows.get(i).getId());
            row.setTitle(rows.get(i).getTitle());
            row.setContent(rows.get(i).getContent());
            titlesModel.add(row);
        }
        // The adapter is created after the loop, so it sees the filled list; taps are presented on
        // the controller returned by getNavigationController.
        adapter = new FavAdapter(titlesModel, getActivity(), getNavigationController());
        recyclerView.setAdapter(adapter);
    }


}
