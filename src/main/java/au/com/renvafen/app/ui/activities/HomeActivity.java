/*
 * Hosts the navigation drawer and a content frame, and serves as delegate for the injected view
 * logic. The view logic is started once per creation and shut down in onDestroy. It calls back
 * here to close the drawer, swap the section fragment, share, or open a URL. Whether it starts in
 * onCreate or onPostCreate depends on whether state is being restored. Back presses go to the
 * section fragment first.
 */
package au.com.renvafen.app.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import javax.inject.Inject;

import au.com.renvafen.app.R;
import au.com.renvafen.app.lib.contracts.BackButtonDelegate;
import au.com.renvafen.app.lib.dagger.Dagger;
import au.com.renvafen.app.lib.helpers.PlatformUtils;
import au.com.renvafen.app.lib.viewlogic.HomeActivityViewLogic;

/**
 * The launcher screen: the navigation menu in a drawer, and the chosen section in the content
 * frame.
 */
public class HomeActivity extends BaseActionBarActivity implements HomeActivityViewLogic.ViewLogicDelegate {

    @Inject
    HomeActivityViewLogic mViewLogic;

    private DrawerLayout mDrawerLayout;

    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any use of mViewLogic below.
        Dagger.inject(this);

        // On a fresh start the view logic must be on the bus before the menu, created with the
        // layout, posts the home action.
        if (savedInstanceState == null) {
            mViewLogic.initViewLogic(this);
        }

        setContentView(R.layout.home_activity);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.home_drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.nav_menu_open, R.string.nav_menu_close);
        // The toggle listens to the drawer so the action bar's home indicator follows the drawer's
        // slide.
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        configureActionBar(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState matches the indicator to the drawer's restored open or closed state, which is
        // only known once the layout is restored.
        mDrawerToggle.syncState();

        // A recreated screen joins the bus only after the menu's home action has gone by, so the
        // restored section stays.
        if (savedInstanceState != null) {
            mViewLogic.initViewLogic(this);
        }
    }

    @Override
    protected void onDestroy() {
        // After this, a menu action posted on the bus starts nothing from this screen, as
        // aDestroyedScreenIsOffTheBus checks.
        mViewLogic.shutDown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the home button and opens or closes the drawer; any other item falls
        // through to the activity and its fragments.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_content_frame);
        // The default back, which finishes the activity, is skipped only when the section
        // implements BackButtonDelegate and reports the press as handled.
        if (!(fragment instanceof BackButtonDelegate)
                || !((BackButtonDelegate) fragment).handledBackButtonPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void closeNavMenu() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void showFragment(Fragment fragment, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        // Replacing without addToBackStack means back never returns to the previous section.
        transaction.replace(R.id.home_content_frame, fragment).commit();
    }

    @Override
    public void showShareDialog(String shareTitle, String shareUrl) {
        PlatformUtils.openShareIntent(this, shareTitle, shareUrl);
    }

    @Override
    public void openBrowserUrl(String rateUrl) {
        PlatformUtils.openBrowserUrl(this, rateUrl);
    }
}
