package au.com.renvafen.app.ui.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for the app's fragments, which sit in an appcompat activity with an action bar.
 */
public class BaseFragment extends Fragment {

    /**
     * Throws if the fragment has no activity or that activity has no support action bar.
     */
    protected void setActionBarTitle(String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }
}
