/*
 * Binds saved favourite rows into a RecyclerView of titles. Tapping a title packs that row's id,
 * title and content into a Bundle and sets it as arguments on the shared navigation controller. It
 * then presents a new Single_Story, which reads those arguments back from the controller. The list
 * is kept by reference, so the caller owns it and any change to it needs an adapter notification.
 */
package laks.nelson.mandela.biography.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

import laks.nelson.mandela.biography.R;
import laks.nelson.mandela.biography.fragments.Single_Story;
import laks.nelson.mandela.biography.model.AppDatabase;
import laks.nelson.mandela.biography.model.fav;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.DropHolder> {

    private List<fav> titles;
    private Activity context;
    FragmentNavigationController fragmentNavigationController;
    /**
     * Leaves titles, context and the controller null.
     */
    public FavAdapter(){

    }
    public FavAdapter(List<fav> titles, Activity context, FragmentNavigationController fragmentNavigationController) {
        this.titles = titles;
        this.context = context;
        this.fragmentNavigationController = fragmentNavigationController;
    }

    @Override
    public FavAdapter.DropHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_titles, parent, false);
        return new FavAdapter.DropHolder(v);

    }

    @Override
    public void onBindViewHolder(FavAdapter.DropHolder holder, final int position) {
        // Only the title is shown in the row; content is read from the same list item when the row
        // is tapped.
        final String title = titles.get(position).getTitle();
        holder.titleText.setText(title);

        FlowManager.getDatabase(AppDatabase.class);
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                // Arguments travel as strings: the numeric id is stored under the key "position",
                // and Single_Story turns it back into a number with Integer.parseInt.
                bundle.putString("position", String.valueOf(titles.get(position).getId()));
                bundle.putString("title", titles.get(position).getTitle());
                bundle.putString("content", titles.get(position).getContent());

                // Arguments live on the controller, not on the new fragment, so each tap
                // overwrites what the last one set; present style 13 matches MainActivity.
                fragmentNavigationController.setArguments(bundle);
                fragmentNavigationController.setPresentStyle(13);
                fragmentNavigationController.setInterpolator(new AccelerateDecelerateInterpolator());

                fragmentNavigationController.presentFragment(new Single_Story());


            }
        });

    }


    @Override
    public int getItemCount() {
        // Every entry in titles is shown; this adapter does no filtering.
        return titles.size();
    }

    /**
     * Caches the titleText view from fav_titles so binding does not repeat the lookup.
     */
    public class DropHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public DropHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.titleText);


        }
    }
}
