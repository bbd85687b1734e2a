/*
 * Runs tweens through a TweenUpdateManager and checks the values they write after fixed update
 * steps: a float eased by an equation picked by name, a polygon shape moved by tween type 4
 * through Tween_Morphable, and a yoyo repeat. Each test builds its own manager. The expected
 * numbers follow from elapsed time over duration, passed through the ease.
 */
package axl.stages;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenUtils;

import app.editor.io.FloatHolder;
import app.editor.io.pshInfo;
import app.render.PolygonRegion;
import axl.tweens.PropertyTween;
import axl.tweens.TweenTypes;
import axl.tweens.Tween_Morphable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StageTweenTest
{
	@BeforeAll
	static void registerAccessor()
	{
		// FloatHolder gets PropertyTween as its accessor once for all tests, and the tests tween
		// it with type 1.
		Tween.registerAccessor(FloatHolder.class, new PropertyTween());
	}

	@Test
	void tweenEasesTheHeldValueToItsTargetOverTheManagersFrames()
	{
		// The editor stores the picked equation's name; the tween is built from that name.
		String equation = TweenTypes.getTypes().get(3).toString();
		// Entry 3 of the types list is the quadratic in-out ease, and parseEasing turns its string
		// form back into an equation.
		assertEquals("Quad.INOUT", equation);
		FloatHolder holder = new FloatHolder();
		TweenManager manager = new TweenUpdateManager(null);
		// Quad.INOUT gives 2t² before the midpoint and 1−2(1−t)² after it. From a start of 0 to 10
		// over 1 s: t=0.25 gives 0.125, so 1.25; t=0.5 gives 5; t=0.75 gives 0.875, so 8.75.
		Tween tween = Tween.to(holder, 1, 1f).target(10f).ease(TweenUtils.parseEasing(equation)).start(manager);

		manager.update(0.25f);
		assertEquals(1.25f, holder.getValue(), 1e-5f);
		manager.update(0.25f);
		assertEquals(5f, holder.getValue(), 1e-5f);
		manager.update(0.25f);
		assertEquals(8.75f, holder.getValue(), 1e-5f);
		assertFalse(tween.isFinished());
		manager.update(0.25f);
		// There is no tolerance here because the last step writes the target value itself rather
		// than an eased one.
		assertEquals(10f, holder.getValue());
		assertTrue(tween.isFinished());
	}

	@Test
	void grassXTweenMovesTheShapeToTheTweenedValue()
	{
		// This accessor is registered inside the test, so only this test needs Tween_Morphable for
		// PolygonRegion.
		Tween.registerAccessor(PolygonRegion.class, new Tween_Morphable());
		pshInfo triangle = new pshInfo();
		triangle.vertices_triangulated = new float[] { 0, 0, 10, 0, 10, 60 };
		triangle.texture_triangulated = new float[] { 0, 0, 1, 0, 1, 1 };
		PolygonRegion region = new PolygonRegion(triangle);
		TweenManager manager = new TweenUpdateManager(null);
		// the shape reads as its third y less 50: 10 here
		Tween.to(region, 4, 1f).target(20f).start(manager);

		// Two half-second steps end the one-second tween at 20, which is 10 above the shape's
		// start of 10. Every vertex coordinate, x and y alike, comes out 10 higher.
		manager.update(0.5f);
		manager.update(0.5f);
		assertArrayEquals(new float[] { 10, 10, 20, 10, 20, 70 }, region.getLocalVertices());
	}

	@Test
	void repeatYoyoPlaysTheTweenBackToItsStart()
	{
		FloatHolder holder = new FloatHolder();
		holder.setValue(2f);
		TweenManager manager = new TweenUpdateManager(null);
		// repeatYoyo(1, 0) plays 2 to 10 once forward and once back, with no delay between. At 1 s
		// the forward play ends on 10. At 1.5 s the backward play is halfway, 2 + 8×0.5 = 6, with
		// an ease that gives half at the midpoint. At 2 s it lands on 2, and with its one repeat
		// used it is finished.
		Tween tween = Tween.to(holder, 1, 1f).target(10f).ease(TweenTypes.getTypes().get(0)).repeatYoyo(1, 0f).start(manager);

		manager.update(1f);
		assertEquals(10f, holder.getValue());
		manager.update(0.5f);
		assertEquals(6f, holder.getValue(), 1e-5f);
		assertFalse(tween.isFinished());
		manager.update(0.5f);
		assertEquals(2f, holder.getValue());
		assertTrue(tween.isFinished());
	}
}
