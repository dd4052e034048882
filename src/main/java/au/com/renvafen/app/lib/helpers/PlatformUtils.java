/*
 * Hands URLs to other apps from an activity: viewing starts a view intent on the parsed URL, and
 * sharing wraps a plain-text send intent, with the title as subject and the URL as text, in a
 * chooser.
 */
package au.com.renvafen.app.lib.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Helper class for handing work to the platform's other apps
 */
public final class PlatformUtils
{
	public static void openBrowserUrl(Activity activity, String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openShareIntent(Activity activity, String title, String url)
	{
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		shareIntent.putExtra(Intent.EXTRA_TEXT, url);
		// The chooser asks the user for a target each time, with the title as its heading.
		activity.startActivity(Intent.createChooser(shareIntent, title));
	}
}
