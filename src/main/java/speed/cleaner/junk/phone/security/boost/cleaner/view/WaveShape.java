/*
 * Integer constants passed to WaveView.setShapeType; DEFAULT aliases CIRCLE, so the two compare
 * equal.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

/**
 * Shape types for WaveView.setShapeType. WaveView draws CIRCLE and SQUARE; DEFAULT is its own
 * default shape, the circle.
 */
public final class WaveShape {
	public static final int CIRCLE = 0;
	public static final int SQUARE = 1;
	public static final int DEFAULT = CIRCLE;
}
