/*
 * Shows story titles in a RecyclerView and narrows them with a case-insensitive substring search.
 * It keeps two lists: titles, the full set, and filteredList, what is on screen; binding, counting
 * and clicks all read filteredList. A filter run builds a new list from titles off the UI thread,
 * and publishResults swaps it in and refreshes. Tapping a row passes id, title and content through
 * the controller's arguments to a new Single_Story.
 */
package laks.nelson.mandela.biography.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

import laks.nelson.mandela.biography.R;
import laks.nelson.mandela.biography.fragments.Single_Story;
import laks.nelson.mandela.biography.model.data;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class storiesListAdapter extends RecyclerView.Adapter<storiesListAdapter.DropHolder> implements Filterable{
    private List<data> titles;
    private List<data> filteredList;
    private Activity context;
    FragmentNavigationController fragmentNavigationController;

    public storiesListAdapter(List<data> titles, Activity context, FragmentNavigationController fragmentNavigationController) {
        this.titles = titles;
        this.context = context;
        this.fragmentNavigationController = fragmentNavigationController;
        // Both fields start as the same list, so no filter is active at first; filteredList is
        // only ever replaced, never mutated, which keeps titles as the full set.
        this.filteredList = titles;
    }

    @Override
    public DropHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item, parent, false);
        return new DropHolder(v);

    }

    @Override
    public void onBindViewHolder(DropHolder holder, final int position) {
        final String title = filteredList.get(position).getTitle();
        holder.titleTV.setText(title);

        // The whole row container listLL takes the tap, not just the title text.
        holder.listLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                // Position indexes the filtered list: with a query that leaves 2 of 10 stories,
                // position 1 is the second match, not the second story.
                bundle.putString("position", String.valueOf(filteredList.get(position).getId()));
                bundle.putString("title", filteredList.get(position).getTitle());
                bundle.putString("content", filteredList.get(position).getContent());

                fragmentNavigationController.setArguments(bundle);
                // Style 0 here, unlike the 13 used by FavAdapter and MainActivity; the argument
                // keys match FavAdapter's, so Single_Story reads both the same way.
                fragmentNavigationController.setPresentStyle(0);
                fragmentNavigationController.setInterpolator(new AccelerateDecelerateInterpolator());

                fragmentNavigationController.presentFragment(new Single_Story());


            }
        });

    }


    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter(){
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on the Filter's worker thread, so it only reads titles and
                // builds a separate result.
                String query = charSequence.toString();
                List<data> results;
                // An empty query returns titles itself; clearing the search box therefore shows
                // every story again.
                if (query.isEmpty()) {
                    results = titles;
                }
                else{
                    List<data> newlist = new ArrayList<>();
                    for (data d : titles){
                        // Both sides are lower-cased with the default locale, so the queries "pri"
                        // and "PRI" both match a title containing "Prison".
                        if (d.getTitle().toLowerCase().contains(query.toLowerCase())){
                            newlist.add(d);
                        }
                    }
                    // Kept local: only publishResults sets filteredList, on the UI thread that binds
                    // and counts from it.
                    results = newlist;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // The cast is unchecked because FilterResults.values is an Object;
                // performFiltering only ever stores a List of data there.
                filteredList = (List<data>) filterResults.values;
                // A full refresh is used because the new list may differ from the old one at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the title text, the arrow icon and the clickable row container from row_item.
     */
    public class DropHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        MaterialIconView arrowRight;
        LinearLayout listLL;

        public DropHolder(View itemView) {
            super(itemView);

            titleTV = itemView.findViewById(R.id.titleTV);
            arrowRight = itemView.findViewById(R.id.arrowRight);
            listLL = itemView.findViewById(R.id.listLL);

        }
    }
}
