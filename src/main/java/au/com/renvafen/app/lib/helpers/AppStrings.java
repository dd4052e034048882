package au.com.renvafen.app.lib.helpers;

import au.com.renvafen.app.MainApplication;

/**
 * A helper class for handling user facing app strings
 */
@SuppressWarnings({"unused", "SameParameterValue"})
public final class AppStrings
{
    // Resolves against the application context, so strings follow its locale and this can run
    // before any Activity exists.
    public static String get(int resId)
    {
        return MainApplication.getContext().getString(resId);
    }

    // formatArgs are substituted using String.format rules into the resource's format string.
    public static String get(int resId, Object... formatArgs)
    {
        return MainApplication.getContext().getString(resId, formatArgs);
    }

}
