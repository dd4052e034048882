package au.com.renvafen.app.ui.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base for the app's screens: an appcompat activity, so the support action bar is there.
 */
public class BaseActivity extends AppCompatActivity {
}
