/*
 * Builds and recognises file URLs for local assets. A path from getPathForLocalAsset("index.html")
 * passes isPathLocal, while a null or empty path returns false.
 */
package au.com.renvafen.app.lib.helpers;

/**
 * Helper class for dealing with assets
 */
public final class AssetHelper {

    public static String getPathForLocalAsset(String fileName)
    {
        return "file:///android_asset/" + fileName;
    }

    public static boolean isPathLocal (final String path)
    {
        return (path != null && path.length() != 0 && path.startsWith("file://"));
    }
}
