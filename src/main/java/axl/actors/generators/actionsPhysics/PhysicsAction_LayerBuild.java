/*
 * Rebuilds an actor's polygon into an inverted terrain cell of a cut layer, a band at a time.
 * onRestartAction measures the polygon's vertical extent into minY and maxY, adds the cell to the
 * chosen layer and does a first build of initial_height. Each doBoom adds to moffset and rebuilds
 * the cell from the polygon minus a band that moves up as moffset grows, so the kept part is the
 * polygon below minY + moffset. Each ball whose generator time runs out feeds one build and is
 * removed, until moffset reaches the polygon height.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import axl.ball.BallActor;
import game.box2d.PhysicsWorld;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import game.components.ComponentGeometry;
import app.core.JobPhysicsToDo;
import app.editor.io.MaterialOwner;
import axl.editor.terrain.CutLayer;
import axl.editor.terrain.TerrainCell;
import axl.stages.SimulationStage;
import geometry.utils.OutlinePolygon;

import com.seisw.util.geom.PolyDefault;
import com.seisw.util.geom.Clip;
import com.seisw.util.geom.Poly;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class PhysicsAction_LayerBuild extends BasePhysicsContactAction implements PhysicsActionCallbacks
{
	/**
	 * Offset added by the first build after restart; repairZeros replaces 0 with 5.
	 */
	public float initial_height = 5;

	/**
	 * Offset added for each ball that times out; repairZeros replaces 0 with 3.
	 */
	public float build_block_height = 3;

	/**
	 * Index into stage.cutLayers where the inverted cell is added.
	 */
	public int layerIndex = 0;

	/**
	 * Created anew on each restart and rebuilt by every doBoom, so doBoom must not run before
	 * onRestartAction.
	 */
	public transient TerrainCell mTileInverted;

	/**
	 * Vertical extent of the offset outline, set in onRestartAction and used as the full build
	 * height.
	 */
	private transient float maxY;

	private transient float minY;

	private void repairZeros()
	{
		if (initial_height == 0)
			initial_height = 5;
		if (build_block_height == 0)
			build_block_height = 3;
	}

	/**
	 * Clamps each x,y pair in place to b.x..b.b() and b.y..b.a(); with an odd length the last
	 * value is left as is.
	 */
	private void verticesToBounds(float[] v, toxi.geom.Rect b)
	{
		for (int i = 0; i < v.length - 1; i += 2)
		{
			float cx = v[i];
			float cy = v[i + 1];
			if (cx < b.x)
				cx = b.x;
			if (cx > b.b())
				cx = b.b();
			if (cy < b.y)
				cy = b.y;
			if (cy > b.a())
				cy = b.a();
			v[i] = cx;
			v[i + 1] = cy;
		}
	}

	/**
	 * Build progress in the same units as minY and maxY; reset to 0 on restart.
	 */
	private transient int moffset;

	@Override
	public void createUI(Table dialog, Skin skin, ComponentGenerator componentGenerator, EditorActor actor)
	{
		new LayerBuildIndexField(this, dialog, skin, "Layer index");
		new LayerBuildHeightField(this, dialog, skin, "Initial height");
		dialog.row();
		new LayerBuildBlockHeightField(this, dialog, skin, "Build height");
		dialog.row();
	}

	@Override
	public void drawDebug(EditorActor actor, ShapeRenderer sr, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{

	}

	@Override
	public boolean onJobExecute(JobPhysicsToDo job, SimulationStage stage)
	{
		return false;
	}

	/**
	 * The compound adds cast the float sum back to int, so from 0 a step of 0.1 adds nothing and
	 * 2.7 adds 2. Past 95 percent the step is five times larger.
	 */
	public void doBoom(ComponentGenerator componentGenerator, EditorActor actor, SimulationStage stage, BallActor ball, float increaseSpeed)
	{
		// Grow faster once the build is almost complete
		if (percentComplete() > 0.95f)
			moffset += 5 * increaseSpeed;
		else
			moffset += increaseSpeed;
		repairZeros();
		// The position is copied before scaling so the body's own vector is not changed; scaling
		// turns meters into pixels.
		Vector2 bodyPos = actor.getBody().getPosition().cpy();
		bodyPos.scl(stage.pixelsPerMeter);
		ComponentGeometry sbac = actor.saveData.findComponent(ComponentGeometry.class);
		// The outline is placed at the body's pixel position.
		float[] vertices = sbac.getVertices().clone();
		OutlinePolygon p = new OutlinePolygon(vertices, bodyPos.x, bodyPos.y);

		PolyDefault bach4j = TerrainCell.toClipper(stage, p.toFloatArray());
		PolyDefault ws = new PolyDefault();
		// aa reduces to minY + moffset; e.g. minY 0, maxY 60, moffset 20 gives a band from y 20 to
		// 80, 150 px either side of the body, so only the part below 20 survives the difference.
		float aa = maxY + moffset - (maxY - minY);
		ws.a(bodyPos.x - 150.0f, aa , stage);
		ws.a(bodyPos.x + 150.0f, aa , stage);
		ws.a(bodyPos.x + 150.0f, maxY-minY+ aa , stage);
		ws.a(bodyPos.x - 150.0f, maxY-minY+ aa  , stage);

		// The difference result is cast to PolyDefault before the cell is rebuilt from it.
		Poly result = Clip.difference(bach4j, ws, stage);
		mTileInverted.rebuildPolygons(stage, false, (PolyDefault) result);
	}

	@Override
	public void onRestartAction(SimulationStage stage, EditorActor actor, ComponentGenerator componentGenerator)
	{
		// Progress restarts before the extent is measured and the first build runs.
		moffset = 0;
		repairZeros();
		float cx = 0, cy = 0;
		cx = actor.saveData.mComponentMain.transform.x;
		cy = actor.saveData.mComponentMain.transform.y;
		// The vertices are shifted by the saved transform; cVert.get(0) below needs at least one
		// vertex.
		Array<Vector2> cVert = TerrainCell
			.offsetVertices(actor.saveData.findComponent(ComponentGeometry.class).getVertices(), cx, cy);

		minY = cVert.get(0).y;
		maxY = cVert.get(0).y;
		for (Vector2 v : cVert)
		{
			if (v.y > maxY)
				maxY = v.y;
			if (v.y < minY)
				minY = v.y;
		}

		CutLayer cl = stage.cutLayers.get(layerIndex);
		PhysicsWorld physicsSimulator = stage.physicsSimulator;
		MaterialOwner materialOwner = cl.owner.mDefinitionRenderOptionsLayer.getMaterial();
		// The new cell is added to both the layer's list and its set, then flagged changed.
		mTileInverted = new TerrainCell(stage, -1, cVert, materialOwner, -1, -1, cl, true);
		cl.cells.add(mTileInverted);
		cl.cellSet.add(mTileInverted);
		mTileInverted.changed = true;

		// Runs last because it needs minY, maxY and mTileInverted from the steps above; ball is
		// null here.
		doBoom(componentGenerator, actor, stage, null, initial_height);
	}

	/**
	 * Ratio of offset to shape height (maxY - minY), with the same threshold as isCompleted. E.g.
	 * moffset 57 and a height of 60 give 0.95. A height of 0 gives infinity or NaN.
	 */
	public float percentComplete()
	{
		return (moffset) / (maxY - minY);
	}

	/**
	 * True once moffset reaches the full height; e.g. a height of 60 and moffset 60.
	 */
	public boolean isCompleted()
	{
		return moffset >= maxY - minY;
	}

	@Override
	public void onKeyDownEditor(int keyCode, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{

	}

	public void act(ComponentGenerator componentGeneratorPhysicsAction, float delta, SimulationStage stage, SensorableBody sensoractor, TweenActor actor)
	{

	}

	@Override
	public void onStartContactAction(Body ball, SimulationStage stage, Contact contact, TweenActor enemy, ComponentGenerator componentGenerator)
	{

	}

	@Override
	public void onFinishContactAction(SensorableBody ball, SimulationStage stage, ComponentGenerator componentGenerator, TweenActor enemy)
	{

	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction componentToExecute, SensorableBody body, SimulationStage stage, TweenActor enemy)
	{
		// Only a ball feeds the build, and nothing happens after completion; the ball's body is
		// queued for removal rather than removed at once.
		if (isCompleted() == false && body instanceof BallActor)
		{
			BallActor ball = (BallActor) body;
			doBoom(componentToExecute, enemy, stage, ball, build_block_height);
			stage.physicsSimulator.queueBodyRemoval(body.getBody());
		}
	}

	@Override
	public String toString()
	{
		return "Build";
	}
}
