/*
 * Package-private float fields plus a final back-reference to the BubbleView passed in at
 * construction.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

final class BubbleViewHolder {
	float x;
	float y;
	float size;
	float speed;
	float alpha;
	float drift;

	final BubbleView bubbleView;

	BubbleViewHolder(BubbleView bubbleView) {
		this.bubbleView = bubbleView;
	}

}
