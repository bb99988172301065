// Stand-in for FragmentNavigationController: a stack of AndroidFragments shown in one container,
// with one Bundle of arguments for the fragment presented next.
package kr.pe.burt.android.lib.fragmentnavigationcontroller;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class FragmentNavigationController {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<AndroidFragment> fragments = new ArrayList<>();
    private Bundle arguments;
    int presentStyle;
    Interpolator interpolator;

    private FragmentNavigationController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public static FragmentNavigationController navigationController(FragmentManager fragmentManager, int containerId) {
        return new FragmentNavigationController(fragmentManager, containerId);
    }

    public void presentFragment(AndroidFragment fragment) {
        fragment.present(this);
        fragments.add(fragment);
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    /** Removes the top fragment; false when only the first one is left. */
    public boolean dismissFragment() {
        if (fragments.size() < 2) return false;
        fragmentManager.beginTransaction().remove(fragments.remove(fragments.size() - 1)).commit();
        return true;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /** 0 presents with no transition; any other style slides the fragment in from the right. */
    public void setPresentStyle(int presentStyle) {
        this.presentStyle = presentStyle;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
