package au.com.renvafen.app.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import au.com.renvafen.app.R;
import au.com.renvafen.app.ui.fragments.BrowserFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> mController;
    private HomeActivity mActivity;

    @Before
    public void launch() {
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mActivity = mController.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void finish() {
        mController.pause().stop().destroy();
    }

    private ListView menuList() {
        return ((ListFragment) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.home_nav_menu_fragment)).getListView();
    }

    private BrowserFragment currentSection() {
        return (BrowserFragment) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.home_content_frame);
    }

    private String lastLoadedUrl() {
        return shadowOf((WebView) currentSection().getView().findViewById(R.id.browser_web_view))
                .getLastLoadedUrl();
    }

    @Test
    public void startFillsTheMenuAndShowsTheHomeSection() {
        ListView list = menuList();
        ListAdapter adapter = list.getAdapter();
        int headers = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView row = (TextView) adapter.getView(i, null, list);
            if (row.getText().length() == 0) {
                headers++;
                assertNull(row.getCompoundDrawables()[0]);
            } else {
                assertNotNull(row.getCompoundDrawables()[0]);
            }
        }
        assertEquals(24, adapter.getCount());
        assertEquals(3, headers);

        assertEquals("http://www.familyguide.example", lastLoadedUrl());
        assertEquals(mActivity.getString(R.string.nav_menu_item_home_nav_bar_title),
                mActivity.getSupportActionBar().getTitle());
    }
}
