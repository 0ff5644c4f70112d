/*
 * Single callback with no arguments, onSlideFinished, for other code to implement.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

public interface ActionCallback {
	void onSlideFinished();
}
