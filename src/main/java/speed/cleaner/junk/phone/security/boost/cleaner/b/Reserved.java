/*
 * Empty final class with no members or behavior.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

public final class Reserved {
}
