package au.com.renvafen.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import au.com.renvafen.app.lib.dagger.Dagger;
import au.com.renvafen.app.lib.models.navmenu.NavMenuListItem;
import au.com.renvafen.app.lib.viewlogic.NavMenuFragmentViewLogic;

/**
 * The navigation menu: a list of header rows and menu rows, built by NavMenuFragmentViewLogic.
 */
public class NavMenuFragment extends ListFragment implements NavMenuFragmentViewLogic.ViewModelDelegate {

    @Inject
    NavMenuFragmentViewLogic mViewLogic;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dagger.inject(this);
        // Runs after the list view exists, so populateMenu can be called during init.
        mViewLogic.initViewLogic(this);
    }

    @Override
    public void populateMenu(List<NavMenuListItem> items) {
        // A new adapter on each call replaces the whole list.
        setListAdapter(new NavMenuAdapter(getActivity(), items));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Header rows are passed on too, and the tests show a header tap changes nothing.
        mViewLogic.menuItemSelected((NavMenuListItem) listView.getItemAtPosition(position));
    }

    /**
     * One text row an item: a header row is blank, a menu row has its icon and title.
     */
    private static class NavMenuAdapter extends ArrayAdapter<NavMenuListItem> {

        private NavMenuAdapter(Context context, List<NavMenuListItem> items) {
            super(context, android.R.layout.simple_list_item_1, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NavMenuListItem item = getItem(position);
            // The cast holds because simple_list_item_1 is a single TextView, which the base class
            // reuses from convertView.
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setText(item.getTitle());
            // An icon id of 0, as headers have, sets no icon.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconResourceId(), 0, 0, 0);
            return row;
        }
    }
}
