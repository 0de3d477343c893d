package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;

/**
 * Polygon with local vertices, placed through setPosition.
 */
public class CollisionPolygon extends Polygon {

	public CollisionPolygon(float[] vertices) {
		super(vertices);
	}

	public CollisionPolygon(float[] vertices, float x, float y) {
		super(vertices);
		setPosition(x, y);
	}

	/**
	 * Tests the transformed vertices of both. Exact only for convex polygons.
	 */
	public boolean overlaps(CollisionPolygon other) {
		return Intersector.overlapConvexPolygons(this, other);
	}
}
