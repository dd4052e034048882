package au.com.renvafen.app.lib.models.navmenu;

/**
 * POJO hosting navigation menu item data
 */
public class NavMenuListItem
{
	// Item type
	public enum MenuItemType
	{
		HEADER,
		MENU_ITEM
	}

	// Menu item data
	private String mMenuTitle = "";
	/**
	 * Defaults to HEADER, so an item built without setMenuItemType is treated as a header, not a
	 * tappable entry.
	 */
	private MenuItemType mMenuItemType = MenuItemType.HEADER;
	/**
	 * Stays null unless set; header items usually have no action, and a null action matches no
	 * branch in HomeActivityViewLogic.onNavMenuAction, so it only closes the menu.
	 */
	private NavMenuAction mNavAction;
	/**
	 * Defaults to 0 when no icon is set, so readers must treat 0 as meaning no icon.
	 */
	private int mIconResourceId;

	/**
	 * Setter method with return for building model instances
	 * @param menuTitle A String containing a title for the menu item
	 * @return NavMenuListItem instance
	 */
	public NavMenuListItem setMenuTitle (String menuTitle)
	{
		mMenuTitle = menuTitle;
		return this;
	}

	/**
	 * Setter method with return for building model instances
	 * @param menuItemType The MenuItemType value
	 * @return NavMenuListItem instance
	 */
	public NavMenuListItem setMenuItemType (MenuItemType menuItemType)
	{
		mMenuItemType = menuItemType;
		return this;
	}

	/**
	 * Setter method with return for building model instances
	 * @param navAction The NavMenuAction subclass
	 * @return NavMenuListItem instance
	 */
	public NavMenuListItem setNavAction (NavMenuAction navAction)
	{
		mNavAction = navAction;
		return this;
	}

	/**
	 * Setter method with return for building model instances
	 * @param resourceId A resource id for the icon image
	 * @return NavMenuListItem instance
	 */
	public NavMenuListItem setIconResourceId (int resourceId)
	{
		mIconResourceId = resourceId;
		return this;
	}

	/**
	 * Getter method, returns the title
	 */
	public String getTitle ()
	{
		return mMenuTitle;
	}

	/**
	 * Getter method, returns the menu item type
	 */
	public MenuItemType getMenuItemType ()
	{
		return mMenuItemType;
	}

	/**
	 * Getter method, returns the NavMenuAction subclass
	 */
	public NavMenuAction getNavAction ()
	{
		return mNavAction;
	}

	/**
	 * Getter method, returns the resouce id for the icon image
	 */
	public int getIconResourceId ()
	{
		return mIconResourceId;
	}

	/**
	 * Public default constructor
 	 */
	public NavMenuListItem ()
	{
	}
}
