/*
 * Builds the dashboard from fragment_dashboard and wires its two buttons: the stories button
 * presents a new stories_list and the favourites button a new Fav_Fragment. Each goes through the
 * navigation controller that presented this fragment, so every tap pushes a fresh screen on top.
 */
package laks.nelson.mandela.biography.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;

import laks.nelson.mandela.biography.R;

/**
 * The first screen: leads to the stories list and to the favourites list.
 */
public class DashboardFragment extends AndroidFragment {

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the caller adds the returned view itself; with true,
        // inflate would return the container instead of this layout.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        view.findViewById(R.id.storiesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNavigationController().presentFragment(new stories_list());
            }
        });
        view.findViewById(R.id.favButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNavigationController().presentFragment(new Fav_Fragment());
            }
        });
        return view;
    }
}
