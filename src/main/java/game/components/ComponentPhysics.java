/*
 * Creates and maintains the Box2D body of an actor in the editor and simulation. onLoadComponent
 * finds the geometry component, either by geometryUUID or as the first ComponentGeometry, and
 * creates a body at the actor's stage position converted to meters. onCalculateFixtures then
 * builds fixtures from the geometry, and applyToBody pushes body type, material and collision
 * filter onto them. bodyFixtures records the fixtures this component made, so onDependencyChanged
 * can destroy and rebuild exactly those. While the simulation runs, act keeps re-applying damping,
 * and for kinematic bodies angular velocity, from the definition.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import game.box2d.BodyDefBuilder;
import game.box2d.FixtureDefClipped;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.ShapeTypeClipped;
import axl.editor.brushes._BrushItem;
import app.editor.EditorTable;
import app.editor.PhysicsMaterialEditor;
import app.editor.io.DefinitionBodyPhysics;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionMaterialPhysics;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.editor.terrain.TerrainCell;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import geometry.utils.ConvexDecomposer;
import geometry.utils.FixtureFactory;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

public class ComponentPhysics extends DefinitionComponent {
    /**
     * Not serialized; set in onLoadComponent when a body def can be built, and set to null by
     * releaseHandles.
     */
    public transient Body bodyInstance;
    /**
     * Fixtures created by this component; it must be non-null before onCalculateFixtures runs,
     * because several of its branches add to it unchecked.
     */
    public transient Array<Fixture> bodyFixtures;
    /**
     * Default material; onLoadComponent recreates it if deserialization left it null.
     */
    public DefinitionMaterialPhysics mDefinitionMaterialPhysics = new DefinitionMaterialPhysics(0.1f,0.01f,0.1f);
    public DefinitionBodyPhysics mDefinitionBodyPhysics = new DefinitionBodyPhysics();

    public transient ComponentGeometry componentGeometry = null;

    /**
     * When non-null and non-empty, selects a specific geometry component; otherwise the first
     * ComponentGeometry on the actor is used.
     */
    public String geometryUUID =null;
    @Override
    public void act(float delta, TweenActor composite, SimulationStage stage) {
        super.act(delta, composite, stage);

        // Nothing is touched in the editor or before a body exists; static bodies are skipped
        // entirely.
        if(stage.physicsSimulator.simulating && bodyInstance!=null)
        {
            if(bodyInstance.getType()!=BodyDef.BodyType.StaticBody){
                if(bodyInstance.getType() == BodyDef.BodyType.KinematicBody)
                {
                    // A zero angular velocity in the definition means the kinematic body's current
                    // spin is left alone rather than forced to zero.
                    if(mDefinitionBodyPhysics.mBodyDef.angularVelocity!=0) {
                        bodyInstance.setAngularVelocity(mDefinitionBodyPhysics.mBodyDef.angularVelocity);
                    }
                }
                // Re-applied every frame so edits to damping in the UI reach a running body
                // without rebuilding it.
                bodyInstance.setLinearDamping(mDefinitionBodyPhysics.mBodyDef.linearDamping);
                bodyInstance.setAngularDamping(mDefinitionBodyPhysics.mBodyDef.angularDamping);
            }
        }
    }

    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        return new Array<Class<? extends DefinitionComponent>>();
    }

    @Override
    public void dragActorFromEditor(float stageX, float stageY, ExplosionSaveable actor) {
        super.dragActorFromEditor(stageX, stageY, actor);
        if(bodyInstance !=null)
        {
            // The position comes from the actor's saved transform, not from the Box2D body.
            float x = actor.mComponentMain.transform.x;
            float y = actor.mComponentMain.transform.y;
            Vector2 pos = new Vector2(x,y);
            // Transforms are local to the parent, so they are converted to stage coordinates when
            // a parent exists.
            if(getOwner().getParent()!=null)
            {
                 pos = getOwner().getParent().localToStageCoordinates(new Vector2(x,y)) ;
            }

            // Pixels are converted to meters and the body's angle is kept; with x = 200 and
            // metersPerPixel = 0.01 the body moves to 2 m.
            bodyInstance.setTransform(pos.x*StageEditor.instance.getScene().metersPerPixel,pos.y*StageEditor.instance.getScene().metersPerPixel,bodyInstance.getAngle());
        }

    }



    /**
     * Adds fixtures to bodyInstance from the geometry's outline, or from the definition alone when
     * there is no geometry; requires bodyInstance and bodyFixtures to be set.
     */
    void onCalculateFixtures(SimulationStage stage)
    {
        if(componentGeometry!=null && componentGeometry.getVertices()!=null)
        {
            float[] vertices =componentGeometry.getVertices();
            // A geometry with a path supplies spline or plain vertices instead of the raw list.
            if(componentGeometry.mDefinitionPath!=null)
                vertices = componentGeometry.getVerticesSplineOrPure();

            try
            {

                // Chain, edge, circle and chainLoop shapes are built by FixtureFactory; every
                // other shape type is treated as a filled polygon.
                switch(mDefinitionBodyPhysics.mBodyDef.mShapeType)
                {

                    case chain:
                    case edge:
                    case circle:
                    case chainLoop:
                        FixtureDefClipped shapeDef = mDefinitionMaterialPhysics.createFixtureDef(mDefinitionBodyPhysics,stage);
                        // The array is cloned so the factory works on its own copy of the
                        // geometry's vertices.
                        Fixture finalMainFixture = FixtureFactory.createFixture(bodyInstance,mDefinitionBodyPhysics, shapeDef,vertices.clone(), mDefinitionBodyPhysics.mBodyDef.mShapeType, stage.metersPerPixel);
                        bodyFixtures.add(finalMainFixture);

                        break;
                    default:
                        FixtureDefClipped fixtureDef = mDefinitionMaterialPhysics.createFixtureDef(mDefinitionBodyPhysics,stage);
                        float scl_PIX_MET = stage.metersPerPixel;
                        List<Vector2> verticesV = new ArrayList<Vector2>();

                        // Vertices are flat x,y pairs in pixels; {100, 50} with metersPerPixel
                        // 0.01 becomes (1, 0.5). An odd length throws, which the catch below
                        // absorbs.
                        for(int i = 0;i<vertices.length;i+=2)
                        {
                            verticesV.add(new Vector2(0+vertices[i]*scl_PIX_MET,0+vertices[i+1]*scl_PIX_MET));
                        }
                        Vector2[] verticesVectors =  verticesV.toArray(new Vector2[0]);

                        // split the outline into convex polygons, skipping degenerate ones
                        for(Array<Vector2> piece : ConvexDecomposer.decompose(new Array<Vector2>(verticesVectors)))
                        {
                            Vector2[] poly = piece.toArray(Vector2.class);
                            float[] verts = TerrainCell.toFloats(poly);
                            OutlinePolygon p = new OutlinePolygon(verts);
                            if(p.c()>0.007f)
                            {
                                PolygonShape polyShape = new PolygonShape();
                                polyShape.set(poly);

                                // The same fixture definition is reused for every convex piece;
                                // only its shape changes.
                                fixtureDef.shape = polyShape;
                                Fixture createdFixture = bodyInstance.createFixture(fixtureDef);
                                if(bodyFixtures!=null)
                                    bodyFixtures.add(createdFixture);
                                if(ClippedApp.loggingEnabled)
                                    System.out.println("creating fixture = convex #"+poly + " done:" + createdFixture);
                                // Box2D copies the shape into the fixture, so the native shape can
                                // be freed right after createFixture.
                                polyShape.dispose();
                            }
                        }
                        break;
                }
            }catch(Exception e)
            {
                // Any exception leaves the body with the fixtures created before it; the stack
                // trace is printed only when the project is editable.
                if(ProjectManager.isProjectEditable())
                    e.printStackTrace();
                System.out.println("eception !!!"+e.getMessage());
            }

        }
        else
        {
            // With no geometry or no vertices, the factory gets null vertices and builds from the
            // shape type and definition alone.
            FixtureDefClipped shapeDef = mDefinitionMaterialPhysics.createFixtureDef(mDefinitionBodyPhysics,stage);
            Fixture finalMainFixture = FixtureFactory.createFixture(bodyInstance,mDefinitionBodyPhysics, shapeDef,null, mDefinitionBodyPhysics.mBodyDef.mShapeType, stage.metersPerPixel);
            bodyFixtures.add(finalMainFixture);
        }
    }
    @Override
    public void onCreateComponentUI(final EditorTable context, final Skin skin, EditorActor actor) {


        new GeometryUUIDField(this, getOwner().saveData,ComponentGeometry.class, context,skin,"Geometry component");


        new ShapeTypeProperty(this,  context,skin,ShapeTypeClipped.class,"Shape Type");
        // The radius editor is added only for circles, and the velocity, damping and gravity
        // fields only for non-static bodies. These choices are made when the UI is built, so a
        // later change of type does not add or remove them here.
        if(mDefinitionBodyPhysics.mBodyDef.mShapeType == ShapeTypeClipped.circle)
            new RadiusProperty(this,context,skin,"Radius");
        new BodyTypeProperty(this,context,skin, BodyDef.BodyType.class,"Type");
        new PhysicsColliderIndexEditor(this,context,skin,"Collider");
        new SensorFlagEditor(this,context,skin,"Sensor");
        new FixedRotationEditor(this,context,skin,"Fixed rotation");
        new BulletFlagEditor(this,context,skin,"isBullet ?");
        new ActiveFlagEditor(this,context,skin,"Active");
        new AllowSleepField(this,context,skin,"AllowSleep");
        new AwakeField(this,context,skin,"Awake");

        if(mDefinitionBodyPhysics.mBodyDef.type!= BodyDef.BodyType.StaticBody)
        {
            new AngularVelocityField(this,context,skin,"Angular Velocity");
            new AngularDampingField(this,context,skin,"Angular Damping");
            new LinearDampingField(this,context,skin,"Linear Damping");
            new GravityScaleField(this,context,skin,"Gravity scale");
        }
        // The material editor receives the current body, which is null if loading did not create
        // one.
        context.add(new PhysicsMaterialEditor(bodyInstance,skin,mDefinitionMaterialPhysics)).colspan(3);
    }

    @Override
    public void onDependencyChanged() {
        super.onDependencyChanged();
        // Runs only between load and releaseHandles. It destroys only the fixtures this component
        // recorded, then rebuilds them on the owner's stage.
        if(bodyFixtures!=null)
        {
            for(Fixture f :bodyFixtures)
            {
                if(f!=null)
                {
                    bodyInstance.destroyFixture(f);
                }
            }
            bodyFixtures.clear();
            onCalculateFixtures(getOwner().getStage());

        }
    }

    @Override
    public boolean onLoadComponent(EditorActor compoSpace, SimulationStage stage, boolean compileData, ExplosionSaveable parent, _BrushItem forBrush, Savefile saveFile) {
        super.onLoadComponent(compoSpace, stage, compileData, parent,forBrush,saveFile);

        ProjectManager.isProjectEditable();

        // The cast assumes the component found by UUID is a ComponentGeometry.
        if(geometryUUID!=null && geometryUUID.length()!=0)
            componentGeometry = (ComponentGeometry) compoSpace.saveData.findComponentByUUID(geometryUUID);
        else
            componentGeometry = compoSpace.saveData.findComponent(ComponentGeometry.class);

        // Guards against saved data that stored these definitions as null.
        if(mDefinitionMaterialPhysics==null)
            mDefinitionMaterialPhysics = new DefinitionMaterialPhysics(0.1f,0.01f,0.1f);

        if(mDefinitionBodyPhysics==null)
            mDefinitionBodyPhysics = new DefinitionBodyPhysics();



        if(bodyFixtures==null)
            bodyFixtures= new Array<Fixture>();
        // Cleared so a reload does not keep references to fixtures of a previous body.
        bodyFixtures.clear();

        // The actor's transform is converted from its parent's local space to stage coordinates,
        // then to meters; a parent is required here.
        Vector2 v =  compoSpace.getParent().localToStageCoordinates(new Vector2(compoSpace.saveData.mComponentMain.transform.x,compoSpace.saveData.mComponentMain.transform.y));

        float x =(v.x )*stage.metersPerPixel;
        float y = (v.y)*stage.metersPerPixel;
        BodyDef defaultBdef = null;

        if(componentGeometry!=null)
        {
            // With geometry, the body def is built against the parent; without it, against the
            // actor's own save data. A null def means no body is created.
            defaultBdef = BodyDefBuilder.buildBodyDef(mDefinitionBodyPhysics,x,y,parent,stage,saveFile);
            if (defaultBdef != null) {
                bodyInstance = stage.physicsSimulator.createBody(defaultBdef);
                // The owner is stored as user data so code holding the Body can reach the actor.
                bodyInstance.setUserData(getOwner());
                getOwner().setBody(bodyInstance);
                onCalculateFixtures(stage);
                // Called after the fixtures exist so that material and filter reach them and the
                // mass is recomputed.
                applyToBody();
            }
        }
        else{
            defaultBdef = BodyDefBuilder.buildBodyDef(mDefinitionBodyPhysics,x,y,compoSpace.saveData,stage,saveFile);
            if(defaultBdef!=null){
                bodyInstance = stage.physicsSimulator.createBody(defaultBdef);
                bodyInstance.setUserData(getOwner());

                // Without geometry only a circle gets a fixture; other shape types leave the body
                // without fixtures. This fixture is recorded in bodyFixtures.
                switch(mDefinitionBodyPhysics.mBodyDef.mShapeType)
                {

                    case circle:
                        FixtureDefClipped shapeDef = mDefinitionMaterialPhysics.createFixtureDef(mDefinitionBodyPhysics,stage);
                        bodyFixtures.add(FixtureFactory.createFixture(bodyInstance,mDefinitionBodyPhysics, shapeDef,null, mDefinitionBodyPhysics.mBodyDef.mShapeType, stage.metersPerPixel));
                        break;
                    default:
                        break;
                }
                getOwner().setBody(bodyInstance);
                applyToBody();

            }
        }

        // Success means a body was created; otherwise an error is recorded on the stage.
        if(bodyInstance!=null)
            return true;
        else
            addError(stage,"body instance is null");
        return false;
    }

    @Override
    public void releaseHandles() {
        // Only references are dropped; the body and its fixtures are not destroyed here.
        super.releaseHandles();
        bodyInstance = null;
        componentGeometry = null;
        bodyFixtures = null;
    }

    @Override
    public String toString()
    {
        return super.toString()+":"+mDefinitionBodyPhysics.mBodyDef.type+", :";
    }

    /**
     * Applies body type, material and collision filter to every fixture of the body.
     */
    protected void applyToBody()
    {
        if(bodyInstance!=null)
        {
            bodyInstance.setType(mDefinitionBodyPhysics.mBodyDef.type);
            for(int i = 0;i<bodyInstance.getFixtureList().size;i++)
            {
                bodyInstance.getFixtureList().get(i).setDensity(mDefinitionMaterialPhysics.d);
                bodyInstance.getFixtureList().get(i).setFriction(mDefinitionMaterialPhysics.f);
                bodyInstance.getFixtureList().get(i).setRestitution(mDefinitionMaterialPhysics.r);
                bodyInstance.getFixtureList().get(i).setSensor(mDefinitionBodyPhysics.isSensor);
                Filter filter = bodyInstance.getFixtureList().get(i).getFilterData();
                // The category bits come from the project's collision source table at the collider
                // index, and the mask comes from the collision matrix row for that index.
                filter.categoryBits = ProjectManager.getCurrentProject().mCollisionSourceTable.get(mDefinitionBodyPhysics.mColliderIndex).shortValue();
                filter.maskBits = DefinitionMaterialPhysics.getMaskBitFromMatrix(mDefinitionBodyPhysics.mColliderIndex);
                bodyInstance.getFixtureList().get(i).setFilterData(filter);
            }
            // Density changes only affect mass after resetMassData.
            bodyInstance.resetMassData();

        }

    }
}
