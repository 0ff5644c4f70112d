/*
 * Plain holder for a height and a width, both ints.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.a;

public final class Bounds {
    public int height;
    public int width;
}
