/*
 * Empty class with no fields or methods, so it carries no state.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

public final class PlaceholderHolder {
}
