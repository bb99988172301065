// Stand-in for the support library's AppCompatActivity: the app uses only Activity's own members.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
