/*
 * Sets up a full-screen window, initializes the DBFlow database and hosts a
 * FragmentNavigationController in the Container1 view, with DashboardFragment as the first screen.
 * Back presses go to that controller before the activity, so the fragment stack unwinds one screen
 * at a time.
 */
package laks.nelson.mandela.biography;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.raizlabs.android.dbflow.config.FlowManager;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

import laks.nelson.mandela.biography.fragments.DashboardFragment;
import laks.nelson.mandela.biography.model.AppDatabase;

public class MainActivity extends AppCompatActivity {
    FragmentNavigationController navigationController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws, so all
        // window setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().getBackground().setDither(true);
        getWindow().setFormat(PixelFormat.RGBA_8888);

        setContentView(R.layout.activity_main);
        // FlowManager.init must run before any query; the adapters and fragments call SQLite and
        // FlowManager directly without initializing it themselves.
        FlowManager.init(this);
        FlowManager.getDatabase(AppDatabase.class);
        navigationController = FragmentNavigationController.navigationController(getFragmentManager(), R.id.Container1);
        navigationController.setPresentStyle(13);
        navigationController.setInterpolator(new AccelerateDecelerateInterpolator());

        navigationController.presentFragment(new DashboardFragment());
    }

    @Override
    public void onBackPressed() {
        // When dismissFragment returns false, the default back handling runs instead.
        if (navigationController == null) super.onBackPressed();
        else if (!navigationController.dismissFragment()) super.onBackPressed();
    }

}
