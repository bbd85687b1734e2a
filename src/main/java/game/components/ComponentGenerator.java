/*
 * Base component for generators: it requires a physics component and keeps a running or stopped
 * state, a chosen collision sensor and a destination point, and draws a state-colored debug handle
 * next to its owner. On construction, subclasses fill the sensor list through
 * onCreateCollisionSensors and a local id is assigned. On load, the destination handles are
 * released and current_state is reset from initial_state, and switchState flips the state and
 * reports it to the owner's save data. The editor UI adds rows for the initial state, the sensor
 * and the destination point, while hooks such as applyGeneratorToWater, onTimeUpInGenerator and
 * getStrengthPercentage return defaults for subclasses to override.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.GeneratorState;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorableBody;
import app.core.EditorBridge;
import app.core.ProjectManager;
import app.editor.EditorTable;
import app.editor.EditorState;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import geometry.utils.GeometryUtils2;
import geometry.utils.PointDef;
import geometry.utils.PointDef.PointType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Base component for generators.
 */
public class ComponentGenerator extends DefinitionComponent {
    /**
     * Local id built by assignLocalUID as the creation time in milliseconds, a dot and the counter
     * value, for example "<millis>.3".
     */
    public String uuid_local;
    public boolean usable = true;
    public GeneratorState initial_state = GeneratorState.RUNNING;
    /**
     * Runtime state, not saved; it starts as RUNNING from initial_state and is reset to
     * initial_state on every successful load.
     */
    public transient GeneratorState current_state = initial_state;
    /**
     * Sensor chosen in the editor; it is set to the first available sensor when the UI is built
     * and none was chosen yet.
     */
    public ICollisionSensor mCurrentSensor;
    /**
     * Shared by all instances, so two generators created in the same millisecond still get
     * different ids.
     */
    static transient int localCounter = 0;
    /**
     * the collision sensors this generator can use, filled in by
     * {@link #onCreateCollisionSensors(ArrayList)}
     */
    public ArrayList<ICollisionSensor> mAvailableCollisionSensors = new ArrayList<ICollisionSensor>();
    public transient int localIndex = 0;
    public transient Array<PhysicsActionCallbacks> availablePhysicsActions = new Array<PhysicsActionCallbacks>();
    public PointDef mDestinationPoint = new PointDef(PointType.pointAtSelf, 8);

    /**
     * Subclass overrides of onCreateCollisionSensors run here, before the subclass's own field
     * initializers, so they can rely only on the list passed in.
     */
    public ComponentGenerator() {
        super();
        onCreateCollisionSensors(mAvailableCollisionSensors);
        assignLocalUID();
    }

    /**
     * draws a line from the owner to a handle 100 units up and to the right
     */
    private void drawgen(final EditorActor parent,
            final ShapeRenderer shapeRenderer, final SimulationStage world) {

        // The handle sits 100 units right of and above the owner's position, for example at (150,
        // 120) for an owner at (50, 20).
        final float xx = parent.getX() + 100;
        final float yy = parent.getY() + 100;

        // Each begin/end pair fixes one shape type, so this draws the connecting line, a filled
        // dot of radius 5 and a ring of radius 7 in three separate passes.
        shapeRenderer.begin(ShapeType.Line);
        shapeRenderer.line(parent.getX(), parent.getY(), xx, yy);
        shapeRenderer.end();

        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.circle(xx, yy, 5);
        shapeRenderer.end();

        shapeRenderer.begin(ShapeType.Line);
        shapeRenderer.circle(xx, yy, 7);
        shapeRenderer.end();

    }

    public boolean applyGeneratorToWater(final TweenActor tween,
            final SensorableBody isWater, final boolean noClear) {
        return false;
    }

    void assignLocalUID() {

        // Assigns only when no id exists yet; the counter increments after each use, so ids
        // created in one millisecond end in .0, .1 and so on.
        if (uuid_local == null) {
            uuid_local = System.currentTimeMillis() + "." + localCounter;
            localCounter++;
        }
    }

    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        // The only required sibling component is ComponentPhysics.
        final Array<Class<? extends DefinitionComponent>> x = new Array<>();
        x.add(ComponentPhysics.class);
        return x;
    }

    /**
     * hook for subclasses to fill in the available collision sensors
     */
    public void onCreateCollisionSensors(
            final ArrayList<ICollisionSensor> arr) {

    }

    @Override
    public void drawComponentDebug(
            final SimulationStage world,
            final ShapeRenderer shapeRenderer,
            final Color color, final float delaX) {
        super.drawComponentDebug(world, shapeRenderer, color, delaX);

        // Skipped when there is no owner, since drawgen reads the owner's position.
        if (getOwner() != null) {
            this.drawDebug(getOwner(), shapeRenderer, world);
        }

    }

    public void drawDebug(final EditorActor parent,
            final ShapeRenderer shapeRenderer, final SimulationStage world) {

        // Copied because the setColor calls below change the renderer's color, and the old color
        // is restored at the end.
        final Color old = shapeRenderer.getColor().cpy();

        shapeRenderer.setColor(0, 0, 0, 1);
        // The first pass is drawn in black, shifted one unit down and left as a drop shadow, and
        // the shift is undone before the colored pass.
        shapeRenderer.translate(-1, -1, 0);

        this.drawgen(parent, shapeRenderer, world);

        shapeRenderer.translate(1, 1, 0);

        // Translucent green for RUNNING; any other state is drawn in opaque red.
        if (current_state == GeneratorState.RUNNING) {
            shapeRenderer.setColor(0f, 1f, 0f, 0.7f);
        } else {
            shapeRenderer.setColor(1f, 0f, 0f, 1f);
        }

        this.drawgen(parent, shapeRenderer, world);
        shapeRenderer.setColor(old);

    }

    /**
     *
     * @return the strength of the generator, 1 by default
     */
    public float getStrengthPercentage() {
        return 1;
    }

    @Override
    public boolean keyDownEditor(final int keycode,
            final SimulationStage world) {

        // The base result is ignored; this returns true only when, in OBJECT edit mode, the
        // destination point handles the key.
        super.keyDownEditor(keycode, world);
        boolean hasDone = false;

        switch (EditorState.getEditMode()) {
        case OBJECT:
            if (this.mDestinationPoint != null) {
                hasDone = this.mDestinationPoint.onKeyDownEditor(keycode,
                        world, this);
            }
            break;
        default:
            break;
        }

        return hasDone;
    }

    @Override
    public void notifyBeginContactBox2D(final SensorableBody body,
            final Contact contact, final SimulationStage world,
            final Fixture mySensor) {
        super.notifyBeginContactBox2D(body, contact, world, mySensor);

        final EditorBridge bridge = ProjectManager.currentProject.mGameListener;
        final EditorActor parent = this.getOwner();
    }

    @Override
    public void notifyEndContactBox2D(final SensorableBody sensorActor,
            final Contact contact, final SimulationStage world,
            final Fixture mySensor) {
        super.notifyEndContactBox2D(sensorActor, contact, world, mySensor);
    }

    /**
     * hook called when the generator's time is up
     */
    public void onTimeUpInGenerator(final SensorableBody dude,
            final SimulationStage world, final TweenActor myTeewun) {
        // nothing to do here, override this
    }

    @Override
    public void onCreateComponentUI(final EditorTable context,
            final Skin skin, final EditorActor parent) {
        // Defaults to the first sensor in the list; it stays null when the list is empty.
        if (mCurrentSensor == null
                && this.mAvailableCollisionSensors.size() > 0) {
            mCurrentSensor = this.mAvailableCollisionSensors.get(0);
        }

        new InitialStateEditor(this, context, skin, GeneratorState.class,
                "Initial state");

        final com.badlogic.gdx.scenes.scene2d.ui.SelectBox<ICollisionSensor> box = new SelectBox<ICollisionSensor>(
                skin);
        box.setItems(GeometryUtils2.toGdxArray(mAvailableCollisionSensors));
        box.setSelected(this.mCurrentSensor);
        // The listener writes every new selection back to mCurrentSensor, so the component always
        // tracks the box.
        box.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                mCurrentSensor = box.getSelected();
            }
        });

        context.row();

        context.add(new Label("Sensor", skin)).align(Align.left);
        // An empty label fills the middle cell so the box lands in the third cell of the row.
        context.add(new Label("", skin));
        context.add(box).fill().align(Align.left);
        context.row();

        this.mDestinationPoint.onCreateUI(context, skin);
    }

    @Override
    public boolean onLoadComponent(final EditorActor parent,
            final SimulationStage world, final boolean b,
            final ExplosionSaveable exportedActor, final _BrushItem brush,
            final Savefile file) {
        // Handles are released before loading, whether or not the load then succeeds.
        this.mDestinationPoint.releaseHandles();
        boolean success = false;

        if (!super.onLoadComponent(parent, world, b, exportedActor, brush,
                file)) {
            success = false;
        } else {
            // current_state is reset only when the base load succeeds; on failure it keeps its
            // previous value.
            this.current_state = this.initial_state;
            success = true;
        }

        return success;
    }

    @Override
    public void releaseHandles() {
        super.releaseHandles();
        this.mDestinationPoint.releaseHandles();
    }

    public void switchState(final EditorActor parent,
            final SimulationStage world) {
        // Any state other than RUNNING becomes RUNNING, and the owner's saveData is then told
        // about the switch, so parent.saveData must not be null.
        if (current_state == GeneratorState.RUNNING) {
            current_state = GeneratorState.STOPPED;
        } else {
            current_state = GeneratorState.RUNNING;
        }

        parent.saveData.onSwitchGeneratorState(this, parent, world);
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
