/* Stand-in for AndroidX appcompat (not served here): a thin subclass of the platform class with the members the apps call. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
