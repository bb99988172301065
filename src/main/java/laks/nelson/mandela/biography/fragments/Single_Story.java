/*
 * Shows one story whose id, title and HTML content come from the navigation controller's
 * arguments. The user can toggle it as a favourite in the fav table, share its plain text, and
 * sometimes see an interstitial ad. The icon colour mirrors the database: checkIfAlreadyLiked both
 * queries and recolours, and runs on open and on every tap before deciding whether to delete or
 * insert. Ad timing lives in static fields shared by every instance, so its spacing carries across
 * story screens for the life of the process.
 */
package laks.nelson.mandela.biography.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;

import laks.nelson.mandela.biography.R;
import laks.nelson.mandela.biography.adapter.FavAdapter;
import laks.nelson.mandela.biography.model.AppDatabase;
import laks.nelson.mandela.biography.model.fav;
import laks.nelson.mandela.biography.model.fav_Table;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class Single_Story extends AndroidFragment{

    View view;
    private InterstitialAd interstitialAd;
     private static long CurrentTime;
     private static long nextAdTime;
     private static final int TWO_MINUTES = 1000 * 60 * 2;
     /**
      * Becomes true only once an ad has actually loaded and been shown; until then every story
      * opening requests an ad regardless of nextAdTime.
      */
     static Boolean adLoaded = false;
     public String number;
     FavAdapter adapter;
     Context context;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,  Bundle bundle) {
        view = inflater.inflate(R.layout.fragment_single__story, container, false);
        final MaterialIconView fav = view.findViewById(R.id.fav);
        final TextView storyTitle = view.findViewById(R.id.storyTitleTV);
        final FloatingActionButton share = view.findViewById(R.id.fab);
        final WebView webView = view.findViewById(R.id.webview);
        FlowManager.getDatabase(AppDatabase.class);


        // Example: an ad requested at t=0 sets nextAdTime to 120000 ms; once one has shown,
        // opening a story at t=90000 requests nothing and at t=130000 requests another.
        if (!adLoaded){
            showAd();
        }else{
            CurrentTime = System.currentTimeMillis();
            if (CurrentTime > nextAdTime) {
                showAd();
            }
        }

        // The id arrives as a string under "position" and is later parsed with Integer.parseInt,
        // so a missing or non-numeric value throws.
        final String id = getNavigationController().getArguments().getString("position");
        this.number = id;
        final String title = getNavigationController().getArguments().getString("title");
        final String content = getNavigationController().getArguments().getString("content");
        // Html.fromHtml strips the markup so the share intent carries readable text rather than
        // tags.
        final String plain = Html.fromHtml(content).toString();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Physical size is pixels over dots per inch: 1080x1920 px at 420 dpi gives about 2.57 by
        // 4.57 inches, a diagonal near 5.24, so the phone stylesheet is chosen.
        float yInches= dm.heightPixels/dm.ydpi;
        float xInches= dm.widthPixels/dm.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);

        if (diagonalInches>=6.5) {
            // for tablets
            if (content!=null) {
                // Handler() binds to the current thread's looper, the UI thread here, so the
                // delayed WebView load runs on the UI thread 300 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"style2.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + content + "</body></HTML>", "text/html", "utf-8", null);
                    }
                }, 300);
            }

        }else {
            // for mobiles
            if (content!=null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + content + "</body></HTML>", "text/html", "utf-8", null);
                    }
                }, 300);
            }
        }

        storyTitle.setText(title);

        // Called once up front so the icon starts in the colour that matches whether this id is
        // already saved.
        checkIfAlreadyLiked(Integer.parseInt(id));

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter = new FavAdapter();
                // Re-queries on every tap instead of keeping a flag, so the toggle follows the
                // stored state.
                if(checkIfAlreadyLiked(Integer.parseInt(id))){
                    SQLite.delete(fav.class).where(fav_Table.id.eq(Integer.parseInt(id))).execute();
                    // bookmarkBlue marks "not a favourite" and bookmark marks "favourite",
                    // matching checkIfAlreadyLiked.
                    fav.setColor(getActivity().getResources().getColor(R.color.bookmarkBlue));
                    Snackbar.make(getRootLayout(), "Removed From Favorites", Snackbar.LENGTH_LONG).show();
                }else {
                    addToFavoutites(Integer.parseInt(id), title, content);
                    fav.setColor(getActivity().getResources().getColor(R.color.bookmark));
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with text/plain lets a sharing app receive the title as the subject
                // and the stripped text as the body.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, plain);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });


        return view;
    }

    /**
     * Inserts a new fav row under the given id; the click handler calls it only after
     * checkIfAlreadyLiked found no row with that id.
     */
    public void addToFavoutites(int id, String title, String content){
        fav fav = new fav();

        fav.setId(id);
        fav.setTitle(title);
        fav.setContent(content);

        FlowManager.getModelAdapter(fav.class).insert(fav);

        Snackbar.make(getRootLayout(), "Added to Favorites", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returns true when any fav row has this id and, as a side effect, sets the icon to match;
     * needs view already inflated.
     */
    public boolean checkIfAlreadyLiked(int id){
        final MaterialIconView fav = view.findViewById(R.id.fav);
        List<fav> rows = SQLite.select().from(fav.class).where(fav_Table.id.eq(id)).queryList();
        if (rows.size() > 0){
            fav.setColor(getActivity().getResources().getColor(R.color.bookmark));
            return true;
        }else {
            fav.setColor(getActivity().getResources().getColor(R.color.bookmarkBlue));
            return false;
        }
    }

    public void showAd(){
        // Timing starts when the ad is requested, not when it shows; while adLoaded is still false
        // the spacing is bypassed anyway.
        CurrentTime = System.currentTimeMillis();
        // The earliest time a further ad may be requested: two minutes from now.
        nextAdTime = CurrentTime + TWO_MINUTES;
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The ad is shown as soon as it loads, after confirming again with isLoaded.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    adLoaded = true;
                }
            }
        });
    }
}
