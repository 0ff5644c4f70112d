package com.b.a;

/**
 * Stand-in for the shrunk animation library's update listener: called on each frame.
 */
public interface z {
	void a(x animation);
}
