package au.com.renvafen.app.lib.models.navmenu;

/**
 * Marker interface
 */
@SuppressWarnings("WeakerAccess")
public interface NavMenuAction
{
}
