// Stand-in for FragmentNavigationController's AndroidFragment: puts its content view into an
// opaque root layout and slides in as its controller's present style says.
package kr.pe.burt.android.lib.fragmentnavigationcontroller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public abstract class AndroidFragment extends Fragment {
    private FragmentNavigationController navigationController;
    private int presentStyle;
    private Interpolator interpolator;
    private FrameLayout rootLayout;

    void present(FragmentNavigationController navigationController) {
        this.navigationController = navigationController;
        presentStyle = navigationController.presentStyle;
        interpolator = navigationController.interpolator;
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(getActivity());
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setClickable(true);
        rootLayout.addView(onCreateContentView(inflater, rootLayout, savedInstanceState));
        return rootLayout;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (!enter || presentStyle == 0) return null;
        Animator slide = ObjectAnimator.ofFloat(null, View.TRANSLATION_X, getResources().getDisplayMetrics().widthPixels, 0);
        slide.setInterpolator(interpolator);
        return slide;
    }

    public FragmentNavigationController getNavigationController() {
        return navigationController;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
