/*
 * Gives subclasses a one-call way to set up the support action bar. An optional background
 * drawable is applied first. Then the home-as-up display and the home button are switched on or
 * off together from the same flag.
 */
package au.com.renvafen.app.ui.activities;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;

public class BaseActionBarActivity extends BaseActivity {

    private ActionBar mActionBar;

    protected void configureActionBar(boolean displayHomeUpEnabled) {
        setupActionBar(displayHomeUpEnabled, null);
    }

    protected void configureActionBar(boolean displayHomeUpEnabled, Drawable drawableActionBar) {
        setupActionBar(displayHomeUpEnabled, drawableActionBar);
    }

    private void setupActionBar(boolean displayHomeUpEnabled, Drawable drawableActionBar) {
        mActionBar = getSupportActionBar();
        // A null drawable leaves the action bar's current background as it is, which the
        // one-argument overload relies on.
        if (drawableActionBar != null) {
            mActionBar.setBackgroundDrawable(drawableActionBar);
        }
        configureHomeButton(displayHomeUpEnabled);
    }

    /**
     * Function get the action bar and set the home button enabled or disabled
     *
     * @param displayHomeUpEnabled component to be enabled
     */
    private void configureHomeButton(boolean displayHomeUpEnabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeUpEnabled);
        getSupportActionBar().setHomeButtonEnabled(displayHomeUpEnabled);
    }

}
