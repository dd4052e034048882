package au.com.renvafen.app.lib.contracts;

/**
 * A contract that delegates handling back button press to the implementing components
 *
 * Components handling onBackPressed can trigger a get on
 * BackButtonDelegators in any order and in any direction of the
 * component hierarchy.
 *
 * Implementing components should conclude the back button handled
 * if their logic has carried out an operation leading to no requirement
 * of further processing, or pass the back operation up to the parent components
 * regardless if handled or not if the opposite is the case.
 *
 */
public interface BackButtonDelegate
{
	/**
	 * Returns true if the back button press was handled.
	 * Typically components should return true if their
	 * logic has carried out an operation leading to
	 * no requirement of further processing, or false if
	 * the opposite is the case.
	 */
	boolean handledBackButtonPressed();

}
