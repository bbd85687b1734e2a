/*
 * Draws a Box2D world's debug view with a libGDX ShapeRenderer. Each render call makes one line
 * pass over body fixtures (outlines, optional velocity lines and bounding boxes) and over joints,
 * then a separate point pass for contacts. getBodyColor picks the outline color, and the flags set
 * in the constructor and by the show and hide methods choose which parts appear. Vertices are
 * moved into world space inside static scratch vectors, and outlines are tracked in firstPoint and
 * lastPoint, so render expects one call at a time, and those static buffers are shared by every
 * instance.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef.JointType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape.Type;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.badlogic.gdx.physics.box2d.joints.PulleyJoint;
import com.badlogic.gdx.utils.Array;

/**
 * Debug drawer for box2d worlds.
 * 
 */
public final class DebugDrawer
{
	/**
	 * Private temporary shape vertices
	 */
	private static final Vector2 tmpVertices[] = new Vector2[1000];

	/**
	 * Temporary bounds used for the bounding boxes.
	 */
	private static final Vector2 aabbMin = new Vector2();
	/**
	 * Hold one fixture's world-space bounding box corners while its box is built; each fixture
	 * rebuilds them.
	 */
	private static final Vector2 aabbMax = new Vector2();

	/**
	 * Temporary collision bodies
	 */
	private static final Array<Body> bodies = new Array<Body>();

	/**
	 * Temporary collision joints.
	 */
	private static final Array<Joint> joints = new Array<Joint>();

	/**
	 * Temporary vector fields used for rendering.
	 */
	private static Vector2 tmpPosition = new Vector2();
	/**
	 * Reused to hold the body's unit rotation axis for the circle direction line.
	 */
	private static Vector2 tmpVector = new Vector2();

	/**
	 * Display colors
	 */
	public final Color inactiveColor = new Color(0.5f, 0.5f, 0.3f, 1f);
	public final Color staticColor = new Color(0.5f, 0.9f, 0.5f, 1f);
	public final Color kinematicColor = new Color(0.5f, 0.5f, 0.9f, 1f);
	public final Color sleepingColor = new Color(0.6f, 0.6f, 0.6f, 1f);
	public final Color dynamicColor = new Color(0.9f, 0.7f, 0.7f, 1f);
	public final Color jointColor = new Color(0.5f, 0.8f, 0.8f, 1f);
	public final Color aabbColor = new Color(1f, 0f, 1f, 1f);
	/**
	 * Also used for velocity lines; contact points ignore it and take the first body's color
	 * instead.
	 */
	public final Color contactColor = new Color(1f, 0f, 0f, 1f);

	/**
	 * Temporary points used for drawing outlines.
	 */
	private final Vector2 firstPoint = new Vector2();
	private final Vector2 point = new Vector2();
	/**
	 * Track the first and the latest outline point, so each segment is drawn from the previous
	 * point and the shape can be closed at the end.
	 */
	private final Vector2 lastPoint = new Vector2();

	/**
	 * Shape renderer.
	 */
	protected ShapeRenderer renderer;

	/**
	 * Debug flags.
	 */
	private boolean drawShapes;
	private boolean drawJoints;
	private boolean drawAABBs;
	private boolean drawInactiveBodies;
	private boolean drawVelocities;
	private boolean drawContacts;

	/**
	 * Constructor.
	 */
	public DebugDrawer()
	{
		// Delegates to the private constructor, which allocates the renderer and sets the default
		// flags.
		this((byte) 0);
	}

	private DebugDrawer(byte dummy)
	{
		renderer = new ShapeRenderer();
		// Gives every slot of the shared static array its own vector, because the drawing code
		// writes into these with set and getVertex instead of allocating.
		for (int i = 0; i < tmpVertices.length; i++)
		{
			tmpVertices[i] = new Vector2();
		}
		// Defaults: shapes, joints, inactive bodies and contacts are drawn; bounding boxes and
		// velocities are not.
		drawShapes = true;
		drawJoints = true;
		drawAABBs = false;
		drawInactiveBodies = true;
		drawVelocities = false;
		drawContacts = true;
	}

	/** Returns the debug color to be used to display the specified body. Depends on the body type and whether it is sleeping. **/
	private Color getBodyColor(Body body)
	{
		// The checks run in order, so activity wins over type and type wins over sleep: an
		// inactive dynamic body gets inactiveColor, and a sleeping static body keeps staticColor
		// because only dynamic bodies reach the awake check.
		return !body.isActive() ? inactiveColor : body.getType() == BodyType.StaticBody ? staticColor : body.getType() == BodyType.KinematicBody ? kinematicColor : !body.isAwake() ? sleepingColor : dynamicColor;
	}

	/** Draws a line between the given world coordinates and using the given color **/
	private void drawLine(Vector2 vertex1, Vector2 vertex2, Color color)
	{
		renderer.setColor(color);
		renderer.line(vertex1.x, vertex1.y, vertex2.x, vertex2.y);
	}

	/** Draws a polygon using the color argument and the vertices in the world location **/
	private void drawPolygon(Vector2[] vertices, int vertexCount, Color color, boolean closed)
	{
		// vertices[0] is read unconditionally, so vertexCount must be at least one. An open
		// outline draws vertexCount minus one lines, and closing adds one more; four box corners
		// give three lines plus the line from the fourth corner back to the first.
		renderer.setColor(color.r, color.g, color.b, color.a);
		lastPoint.set(vertices[0]);
		firstPoint.set(vertices[0]);
		
		for (int i = 1; i < vertexCount; i++)
		{
			Vector2 v = vertices[i];
			renderer.line(lastPoint.x, lastPoint.y, v.x, v.y);
			lastPoint.set(v);
		}

		if ( closed )
		{
			renderer.line(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y);
		}
		
	}

	/**
	 * Sets the same value the constructor already uses by default.
	 */
	public final void showJoints()
	{
		drawJoints = true;
	}

	/** Renders the world with the given projection matrix **/
	public final void render(World world, Matrix4 projMatrix)
	{
		renderer.setProjectionMatrix(projMatrix);
		// Everything up to the first end() is drawn as lines, because ShapeRenderer draws one
		// shape type per begin and end pair.
		renderer.begin(ShapeType.Line);

		//Render all the fixtures of the current world.
		if (drawShapes || drawAABBs)
		{
			// Refills the shared static bodies array from the world on every call.
			world.getBodies(bodies);

			for (Body body : bodies)
			{
				if (!body.isActive() && !drawInactiveBodies)
				{
					continue;
				}
				// One transform per body maps every fixture's local coordinates into world space.
				Transform transform = body.getTransform();

				//Render each fixture with the same transform.
				for (Fixture fixture : body.getFixtureList())
				{
					//Render the fixtures.
					if (drawShapes)
					{
						Color color = getBodyColor(body);

						//Render an outlined circle with its direction line.
						if (fixture.getType() == Type.Circle)
						{
							final int segments = 20;
							// With 20 segments each step is 2π/20, about 0.314 radians. The loop
							// only records the point at angle 0 and then draws 19 segments; the
							// closing line after the loop draws the twentieth.
							final float increment = 2f * MathUtils.PI / segments;
							float angle = 0;
							CircleShape shape = (CircleShape) fixture.getShape();

							tmpPosition.set(shape.getPosition());
							transform.mul(tmpPosition);

							Vector2 center = tmpPosition;
							float radius = shape.getRadius();
							// The COS and SIN entries of the transform form the body's unit
							// rotation axis; scaled by the radius, they give the line from the
							// center that shows the body's angle.
							Vector2 axis = tmpVector.set(transform.vals[0 + Transform.COS], transform.vals[0 + Transform.SIN]);

							renderer.setColor(color.r, color.g, color.b, color.a);
							for (int i = 0; i < segments; i++, angle += increment)
							{
								// Rim points are placed around the world center without the body
								// rotation, which has no effect on the shape of a circle.
								point.set((float) Math.cos(angle) * radius + center.x, (float) Math.sin(angle) * radius + center.y);

								if (i == 0)
								{
									lastPoint.set(point);
									firstPoint.set(point);
								}
								else
								{
									renderer.line(lastPoint.x, lastPoint.y, point.x, point.y);

									lastPoint.set(point);
								}
							}

							// Complete the circle.
							renderer.line(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y);

							// Draw direction line.
							renderer.line(center.x, center.y, 0, center.x + (axis.x * radius), center.y + radius * axis.y, 0);
						}
						//Render an edge.
						else if (fixture.getType() == Type.Edge)
						{
							EdgeShape shape = (EdgeShape) fixture.getShape();
							shape.getVertex1(tmpVertices[0]);
							shape.getVertex2(tmpVertices[1]);
							transform.mul(tmpVertices[0]);
							transform.mul(tmpVertices[1]);
							drawPolygon(tmpVertices, 2, color, true);
						}
						//Render an outlined poly.
						else if (fixture.getType() == Type.Polygon)
						{
							PolygonShape shape = (PolygonShape) fixture.getShape();
							final int vertexCount = shape.getVertexCount();
							for (int i = 0; i < vertexCount; i++)
							{
								// getVertex writes into the preallocated vectors, which are then
								// transformed in place, so drawPolygon receives world-space
								// vertices.
								shape.getVertex(i, tmpVertices[i]);
								transform.mul(tmpVertices[i]);
							}
							drawPolygon(tmpVertices, vertexCount, color, true);
						}
						//Render collision chain.
						else if (fixture.getType() == Type.Chain)
						{
							ChainShape shape = (ChainShape) fixture.getShape();
							int vertexCount = shape.getVertexCount();
							for (int i = 0; i < vertexCount; i++)
							{
								shape.getVertex(i, tmpVertices[i]);
								transform.mul(tmpVertices[i]);
							}
							// Chains are drawn open, so no line joins the last vertex back to the
							// first.
							drawPolygon(tmpVertices, vertexCount, color, false);
						}
						//Render a velocity vector.
						if (drawVelocities)
						{
							Vector2 position = body.getPosition();
							// The line runs from the body origin to origin plus linear velocity,
							// covering one second of travel. It sits inside the fixture loop, so
							// it is drawn once per fixture.
							drawLine(position, body.getLinearVelocity().add(position), contactColor);
						}
					}

					//Render axis aligned bounding boxes.
					if (drawAABBs)
					{
						//We have a bounding box around this circle.
						if (fixture.getType() == Type.Circle)
						{
							CircleShape shape = (CircleShape) fixture.getShape();
							float radius = shape.getRadius();
							tmpVertices[0].set(shape.getPosition());
							// Rotating and then adding the position is the same world transform
							// that transform.mul applies. The box is the center plus and minus the
							// radius: center (2, 3) with radius 1 gives corners (1, 2) and (3, 4).
							tmpVertices[0].rotateRad(transform.getRotation()).add(transform.getPosition());
							aabbMin.set(tmpVertices[0].x - radius, tmpVertices[0].y - radius);
							aabbMax.set(tmpVertices[0].x + radius, tmpVertices[0].y + radius);

							tmpVertices[0].set(aabbMin.x, aabbMin.y);
							tmpVertices[1].set(aabbMax.x, aabbMin.y);
							tmpVertices[2].set(aabbMax.x, aabbMax.y);
							tmpVertices[3].set(aabbMin.x, aabbMax.y);
							drawPolygon(tmpVertices, 4, aabbColor, true);
						}
						//We have a bounding box around our poly.
						else if (fixture.getType() == Type.Polygon)
						{
							PolygonShape shape = (PolygonShape) fixture.getShape();
							int vertexCount = shape.getVertexCount();
							shape.getVertex(0, tmpVertices[0]);
							// Seeds min and max with the first transformed vertex and widens them
							// with each remaining one, so the box fits the rotated shape in world
							// space.
							aabbMin.set(transform.mul(tmpVertices[0]));
							aabbMax.set(aabbMin);
							for (int j = 1; j < vertexCount; j++)
							{
								shape.getVertex(j, tmpVertices[j]);
								transform.mul(tmpVertices[j]);
								aabbMin.x = Math.min(aabbMin.x, tmpVertices[j].x);
								aabbMin.y = Math.min(aabbMin.y, tmpVertices[j].y);
								aabbMax.x = Math.max(aabbMax.x, tmpVertices[j].x);
								aabbMax.y = Math.max(aabbMax.y, tmpVertices[j].y);
							}
							//Render this box.
							tmpVertices[0].set(aabbMin.x, aabbMin.y);
							tmpVertices[1].set(aabbMax.x, aabbMin.y);
							tmpVertices[2].set(aabbMax.x, aabbMax.y);
							tmpVertices[3].set(aabbMin.x, aabbMax.y);
							drawPolygon(tmpVertices, 4, aabbColor, true);
						}
					}
				}
			}
		}

		//Cycle all the joints.
		if (drawJoints)
		{
			// Refills the shared static joints array; a joint with a null body A or body B is
			// skipped.
			world.getJoints(joints);

			for (Joint joint : joints)
			{
				Body bodyA = joint.getBodyA();
				Body bodyB = joint.getBodyB();

				//Render lines.
				if (bodyA != null && bodyB != null)
				{
					Transform xf1 = bodyA.getTransform();
					Transform xf2 = bodyB.getTransform();
					Vector2 x1 = xf1.getPosition();
					Vector2 x2 = xf2.getPosition();
					Vector2 p1 = joint.getAnchorA();
					Vector2 p2 = joint.getAnchorB();

					// Distance and mouse joints draw anchor A to anchor B; pulleys and all other
					// joints take the branches below.
					if (joint.getType() == JointType.DistanceJoint)
					{
						//Render direct joint transform.
						drawLine(p1, p2, jointColor);
					}
					else if (joint.getType() == JointType.PulleyJoint)
					{
						// Draws each rope from its ground anchor to its body anchor, then the line
						// that joins the two ground anchors.
						PulleyJoint pulley = (PulleyJoint) joint;
						Vector2 s1 = pulley.getGroundAnchorA();
						Vector2 s2 = pulley.getGroundAnchorB();

						//Render pulleys.
						drawLine(s1, p1, jointColor);
						drawLine(s2, p2, jointColor);
						drawLine(s1, s2, jointColor);
					}
					else if (joint.getType() == JointType.MouseJoint)
					{
						//Render mouse help lines.
						drawLine(joint.getAnchorA(), joint.getAnchorB(), jointColor);
					}
					else
					{
						//Render normal joint transform.
						drawLine(x1, p1, jointColor);
						// Together with the lines around it, this runs from body A's origin to
						// anchor A, on to anchor B, and then to body B's origin.
						drawLine(p1, p2, jointColor);
						drawLine(x2, p2, jointColor);
					}
				}
			}
		}
		
		//Finish the line pass.
		renderer.end();

		//Render all the contact points.
		if (drawContacts)
		{
			// The second pass uses point mode and starts only after the line pass has ended.
			renderer.begin(ShapeType.Point);
			
			for (Contact contact : world.getContactList())
			{
				WorldManifold worldManifold = contact.getWorldManifold();
				// Contacts with no manifold points are skipped; for every other contact only the
				// first point is drawn.
				if (worldManifold.getNumberOfContactPoints() == 0)
				{
					continue;
				}
				// This local variable shadows the point field, so the outline state is left
				// untouched.
				Vector2 point = worldManifold.getPoints()[0];
				
				//Render the first manifold point in the color of the first body.
				Color colorB = getBodyColor(contact.getFixtureA().getBody());
				// Colored by the body of fixture A, not by contactColor.
				renderer.setColor(colorB);
				renderer.point(point.x, point.y, 0);
			}
			renderer.end();
		}

	}

	/**
	 * Each toggle only sets a flag, which takes effect on the next render call.
	 */
	public final void hideAABBs()
	{
		drawAABBs = false;
	}

	public final void showVelocities()
	{
		drawVelocities = true;
	}

	public final void showContacts()
	{
		drawContacts = true;
	}
}
