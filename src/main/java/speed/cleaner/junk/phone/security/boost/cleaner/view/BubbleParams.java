/*
 * Bare holder of seven package-private floats with no behavior; each field starts at 0.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

final class BubbleParams {
	float alpha;
	float speed;
	float speedX;
	float speedY;
	float x;
	float y;
	float size;
}
