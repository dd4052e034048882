/*
 * Builds a fixed list of navigation menu entries, hands it to a view through a delegate, and turns
 * picked entries into navigation actions posted on an event bus. initViewLogic must be called
 * first. It stores the delegate, builds the list into mMenuItems, passes that list to the view
 * through populateMenu, and then posts the action of the entry at index 1 so that a page opens
 * straight away. After that, menuItemSelected forwards the action of any picked MENU_ITEM entry to
 * the same bus and ignores HEADER entries.
 */
package au.com.renvafen.app.lib.viewlogic;

import au.com.renvafen.app.R;
import au.com.renvafen.app.lib.helpers.AppStrings;
import au.com.renvafen.app.lib.helpers.AssetHelper;
import au.com.renvafen.app.lib.helpers.WeakProxy;
import au.com.renvafen.app.lib.models.navmenu.NavMenuActionBrowser;
import au.com.renvafen.app.lib.models.navmenu.NavMenuActionRateApp;
import au.com.renvafen.app.lib.models.navmenu.NavMenuListItem;
import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import static au.com.renvafen.app.lib.models.navmenu.NavMenuListItem.MenuItemType.HEADER;
import static au.com.renvafen.app.lib.models.navmenu.NavMenuListItem.MenuItemType.MENU_ITEM;

/**
 * NavMenuFragmentViewLogic is the view logic for the navigation menu. It builds the menu items
 * and posts the nav action of a selected item to the event bus. The communication from the
 * viewLogic to the view is provided through the {@link ViewModelDelegate} interface.
 * <p/>
 * The NavMenuFragmentViewLogic class is injected with a {@link EventBusProvider} dependency
 * using the {@link javax.inject.Inject} annotated constructor.
 */
public class NavMenuFragmentViewLogic {
  /**
   * Set only by the injected constructor. initViewLogic posts the start action through this bus,
   * and menuItemSelected posts each later pick through it.
   */
  private EventBusProvider mEventBusProvider;

  /**
   * Starts as WeakProxy.make called with null, so the field is not a plain null before
   * initViewLogic runs. initViewLogic replaces it with a proxy around the real delegate.
   */
  private ViewModelDelegate mViewModelDelegate = WeakProxy.make(null, ViewModelDelegate.class);

  /**
   * Stays null until getMenuItems runs. It is rebuilt as a new list on every call, so index 1
   * always refers to the home entry of the latest build.
   */
  private List<NavMenuListItem> mMenuItems;

  /**
   * Takes its one dependency through this constructor. The menu is not built here; nothing is
   * shown or posted until initViewLogic is called.
   */
  @Inject
  public NavMenuFragmentViewLogic(final EventBusProvider eventBusProvider) {
    mEventBusProvider = eventBusProvider;
  }

  /**
   * Initialise view logic and define delegate, load and populate the menu with required items
   *
   * @param viewModelDelegate the delegate, held through a weak proxy.
   */
  public void initViewLogic(final ViewModelDelegate viewModelDelegate) {
    // The delegate has to be stored before populateMenu runs, because populateMenu sends the built
    // list through this field. If the order were swapped, the list would go to the placeholder set
    // at field declaration instead of the view.
    mViewModelDelegate = WeakProxy.make(viewModelDelegate, ViewModelDelegate.class);

    // This call fills mMenuItems as a side effect of getMenuItems. The get(1) below depends on
    // that, so moving it after the post would read a null list and throw a NullPointerException.
    populateMenu();

    // Post the home page nav action to be triggered as soon as the fragment is loaded. It is
    // hard coded because the home page is always the second item in the menu.
    mEventBusProvider.postNavMenuAction(mMenuItems.get(1).getNavAction());
  }

  /**
   * Post the menu item's NavAction to the event bus for it to handle.
   *
   * @param menuItemSelected the selected menu item
   */
  public void menuItemSelected(final NavMenuListItem menuItemSelected) {

    // Only MENU_ITEM entries carry a nav action; the HEADER entries built in getMenuItems set only
    // their type. Picking a header therefore posts nothing. A null argument throws here before
    // anything reaches the bus.
    if (menuItemSelected.getMenuItemType() == MENU_ITEM) {
      // Posts the action object exactly as it was attached in getMenuItems. A browser action
      // carries a title and an address; the rate entry carries a rate-app action with only an
      // address.
      mEventBusProvider.postNavMenuAction(menuItemSelected.getNavAction());
    }
  }

  /**
   * Set up and return the info for the menu items.
   *
   * @return menuItems the list of the menu items
   */
  private List getMenuItems() {
    // Assigns the field as well as returning the list, because initViewLogic later reads index 1
    // from the field. Built order: index 0 header, 1 home, 2 to 17 the site, about, contact and
    // rate entries, 18 header, 19 to 22 the social entries, 23 a closing header. That makes 24
    // entries in all: 21 of type MENU_ITEM and 3 of type HEADER.
    mMenuItems = new ArrayList<NavMenuListItem>();

    // This leading header occupies index 0, which pushes the home entry to index 1. Adding or
    // removing anything before the home entry shifts the index that initViewLogic posts on start.
    mMenuItems.add(new NavMenuListItem().setMenuItemType(HEADER));

    // Home is the only entry whose browser title comes from a separate string resource (the nav
    // bar title) rather than reusing its menu title string. This is the action posted
    // automatically at start-up through get(1).
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_home)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_home_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_home_nav_bar_title),
                                            "http://www.familyguide.example")));

    // From here through the contact entry, each browser action reuses the menu title string as the
    // page title. Each address ends in the same in-page anchor fragment, except the local about
    // page.
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_whats_on)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_whats_on_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_whats_on_title),
                                            "http://www.familyguide.example/things-to-do-in-the-city-with-children/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_activities)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_activities_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_activities_title),
                                            "http://www.familyguide.example/things-to-do/#content_bx")));

    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_playgrounds)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_playgrounds_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_playgrounds_title),
                                            "http://www.familyguide.example/map-of-city-playgrounds/#content_bx")));

    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_competitions)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_competitions_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_competitions_title),
                                            "http://www.familyguide.example/easy-competitions-to-win/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_classes)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_classes_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_classes_title),
                                            "http://www.familyguide.example/activities/classes/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_education)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_education_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_education_title),
                                            "http://www.familyguide.example/activities/education/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_special_needs)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_special_needs_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_special_needs_title),
                                            "http://www.familyguide.example/activities/special-needs/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_services)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_services_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_services_title),
                                            "http://www.familyguide.example/activities/directory/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_community)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_community_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_community_title),
                                            "http://www.familyguide.example/activities/community-resources/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_shopping)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_shopping_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_shopping_title),
                                            "http://www.familyguide.example/activities/shopping/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_party_help)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_party_help_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_party_help_title),
                                            "http://www.familyguide.example/activities/party-ideas/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_holidays)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_holidays_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_holidays_title),
                                            "http://www.familyguide.example/activities/holidays/#content_bx")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_newsletter)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_newsletter_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_newsletter_title),
                                            "http://www.familyguide.example/newsletter/#content_bx")));
    // The address for this entry comes from AssetHelper for a bundled about.html file instead of a
    // web address. The browser action therefore loads a local asset under the same kind of action
    // as the web pages.
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_about)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_about_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_about_title),
                                            AssetHelper.getPathForLocalAsset("about.html"))));

    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_contact_us)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_contact_us_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_contact_us_title),
                                            "http://www.familyguide.example/contact-us/#content_bx")));

    // This is the only entry that uses NavMenuActionRateApp instead of a browser action. Its
    // action is given the app's store listing address and no title string.
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_rate)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_rate_title))
                                        .setNavAction(new NavMenuActionRateApp(
                                            "https://play.google.com/store/apps/details?id=au.com.renvafen.app")));

    // A second header at index 18 separates the site entries above from the social profile entries
    // below it. Like every header, it is skipped by menuItemSelected.
    mMenuItems.add(new NavMenuListItem().setMenuItemType(HEADER));

    // Indices 19 to 22 hold external profile pages opened through ordinary browser actions, each
    // titled with its own menu title string.
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_facebook)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_facebook_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_facebook_title),
                                            "http://www.facebook.com/familyguide")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_twitter)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_twitter_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_twitter_title),
                                            "http://twitter.com/familyguide/")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_pinterest)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_pinterest_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_pinterest_title),
                                            "http://pinterest.com/familyguide/")));
    mMenuItems.add(new NavMenuListItem().setMenuItemType(MENU_ITEM)
                                        .setIconResourceId(R.drawable.icon_google_plus)
                                        .setMenuTitle(AppStrings
                                            .get(R.string.nav_menu_item_google_plus_title))
                                        .setNavAction(new NavMenuActionBrowser(AppStrings.get(
                                            R.string.nav_menu_item_google_plus_title),
                                            "https://plus.google.com/100000000000000000000/")));

    // The closing header at index 23 ends the list. It adds no action, so selecting it does
    // nothing.
    mMenuItems.add(new NavMenuListItem().setMenuItemType(HEADER));

    // Returned under a raw List type. The caller passes it on to populateMenu on the delegate,
    // which takes a list of NavMenuListItem.
    return mMenuItems;
  }

  /**
   * Populate the nav menu with delegate
   */
  private void populateMenu() {
    // Builds a fresh list on each call and sends it to whatever delegate is stored at that moment.
    // It is called only from initViewLogic, after the delegate has been set.
    mViewModelDelegate.populateMenu(getMenuItems());
  }

  /**
   * Delegate interface to allow the view to be triggered from {@link
   * NavMenuFragmentViewLogic#initViewLogic(ViewModelDelegate)}.
   */
  public static interface ViewModelDelegate {
    /**
     * Receives the full built list in order, including the HEADER entries. The view can lay out
     * headers and entries by position, and can hand a picked entry back to menuItemSelected.
     */
    public void populateMenu(List<NavMenuListItem> items);
  }
}
