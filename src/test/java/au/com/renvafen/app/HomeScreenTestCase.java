package au.com.renvafen.app;

import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;
import au.com.renvafen.app.lib.viewlogic.NavMenuFragmentViewLogic;
import au.com.renvafen.app.ui.activities.HomeActivity;
import au.com.renvafen.app.ui.fragments.BrowserFragment;
import au.com.renvafen.app.ui.fragments.NavMenuFragment;

/**
 * Launches HomeActivity, the app's launcher, as a device would, and reads the screen it shows.
 */
public abstract class HomeScreenTestCase {

    protected ActivityController<HomeActivity> mController;
    protected HomeActivity mActivity;

    @Before
    public void launch() {
        // setup runs create, start, resume and visible, as a launch does.
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mActivity = mController.get();
        // Runs posted work, such as fragment transactions and bus deliveries, before a test looks
        // at the screen.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void finish() {
        // The app's bus lives as long as the process: every screen a test opens is closed.
        if (!mController.get().isDestroyed()) {
            mController.pause().stop().destroy();
        }
    }

    protected BrowserFragment currentSection() {
        return (BrowserFragment) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.home_content_frame);
    }

    protected NavMenuFragment navMenu() {
        return (NavMenuFragment) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.home_nav_menu_fragment);
    }

    protected WebView webView() {
        return (WebView) currentSection().getView().findViewById(R.id.browser_web_view);
    }

    /** The options menu as the activity and its fragments build it now. */
    protected Menu optionsMenu() {
        Menu menu = new RoboMenu(mActivity);
        mActivity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields read here are not public.
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The app's one event bus, as the menu's view logic holds it. */
    protected EventBusProvider eventBus() throws Exception {
        Object viewLogic = field(navMenu(), NavMenuFragment.class, "mViewLogic");
        return (EventBusProvider) field(viewLogic, NavMenuFragmentViewLogic.class, "mEventBusProvider");
    }
}
