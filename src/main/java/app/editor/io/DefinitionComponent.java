/*
 * Base for components attached to an EditorActor: it provides an owner link, an error list and
 * no-op hooks for editing, drawing, loading and Box2D contacts. onLoadComponent stores the owner
 * and runs dependencyCheck. That check and setComponentIsDirty both read the owner's saveData, so
 * they work only between a successful load and releaseHandles. Errors collect in a lazily created
 * list that getErrorsFormated turns into text.
 */
package app.editor.io;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ProjectManager;
import app.editor.ActorPropertiesWindow;
import app.editor.EditorTable;
import app.render.RenderContext;

import axl.actors.generators.sensors.SensorableBody;
import axl.editor.brushes._BrushItem;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

/**
 * Base class of the components attached to an editor actor.
 */
public abstract class DefinitionComponent extends UUIDObject implements SavefileCacheCollector  {

    /**
     * True only after onLoadComponent found an owner and dependencyCheck returned true;
     * releaseHandles resets it.
     */
    public transient boolean mLoaded = false;
    /**
     * Not transient, so the version is stored with the component.
     */
    public int cver = 0;//component version

    private transient EditorActor mComponentOwner;//both fields are released in releaseHandles()
    private transient Array<String> mErrorsTransient;

    /**
     * The list is created on the first error, so getErrors returns null until one is added; each
     * message is also printed to standard output.
     */
    public void addError(SimulationStage stage, String errmsg) {
        if (mErrorsTransient == null) {
            mErrorsTransient = new Array<String>();
        }
        mErrorsTransient.add(errmsg);
        System.out.println(errmsg);
    }

    public abstract void onCreateComponentUI(EditorTable optionsTable, Skin skin, EditorActor actor);

    public void act(float delta, TweenActor tweenActor, SimulationStage simulationStage) {

    }

    public void scaleActor(float f) {

    }

    public void dragActorFromEditor(float mx, float my, ExplosionSaveable saveable) {

    }

    /**
     * With a null actor the error is recorded, the owner stays unset and false is returned. The
     * base dependencyCheck always returns true, so any non-null actor yields true unless a
     * subclass overrides that check.
     */
    public boolean onLoadComponent(EditorActor actor, SimulationStage stage, boolean checkDebug, ExplosionSaveable loadingData, _BrushItem currentBrush, Savefile savefile) {
        boolean result = false;
        if (actor != null) {
            this.mComponentOwner = actor;
            if (this.dependencyCheck(stage)) {
                mLoaded = true;
                result = true;
            }
        } else {
            addError(stage, "Owner is null");
        }
        return result;
    }

    public void onPostLoadActor(SimulationStage stage, boolean checkDebug, ExplosionSaveable loadingData, _BrushItem currentBrush, Savefile savefile) {
    }

    public void onPostLoadAllComponents(ExplosionSaveable saveable, SimulationStage stage) {

    }

    public boolean keyDownEditor(int keycode, SimulationStage editorStage) {
        return false;
    }

    public void touchUpEditor(int screenX, int screenY, Vector2 stageCoords, int pointer, int button) {
    }

    public void touchDraggedEditor(int screenX, int screenY, Vector2 stageCoords) {
    }

    public void touchDownEditor(int screenX, int screenY, Vector2 stageCoords, int pointer, int button) {
    }

    public void draw(float x, float y, float width, float height, float actorRotation, float actorAlpha, RenderContext renderLayer, float delta, ShapeRenderer debugRenderer, SpriteBatch batch, Camera camera) {

    }

    public void draw(RenderContext rendered, float delta, ShapeRenderer shapeBatch, SpriteBatch batch, Camera camera) {

    }

    /**
     * Checks the owner's components against ::checkRequirements; every missing one is reported as an error.
     * @return always true
     */
    protected boolean dependencyCheck(SimulationStage sched) {
        // The owner must already be set; onLoadComponent sets it just before calling this.
        if (mComponentOwner == null) {
            throw new NullPointerException("kurwa");
        }
        // A null result means no requirements. Each type not found on the owner adds one error, so
        // two required types with one missing leave one error, and the method still returns true.
        Array<Class<? extends DefinitionComponent>> requiredTypes = this.checkRequirements();
        if (requiredTypes != null) {
            int countRequired = requiredTypes.size;
            int countFound = 0;
            for (Class<? extends DefinitionComponent> rtype : requiredTypes) {
                DefinitionComponent rcomp = mComponentOwner.saveData.findComponent(rtype);
                if (rcomp == null) {
                    addError(sched, "Required component:" + rtype.getSimpleName() + " not found");
                } else {
                    countFound++;
                }
            }
        }
        return true;
    }

    /**
     * The error list is emptied, not dropped, so after a release getErrors gives an empty array if
     * errors ever occurred, or null if none did.
     */
    public void releaseHandles() {
        mComponentOwner = null;
        if (mErrorsTransient != null)
            mErrorsTransient.clear();
        mLoaded = false;
    }

    /**
     * Component types this component requires, or null if none.
     */
    public abstract Array<Class<? extends DefinitionComponent>> checkRequirements();

    /**
     * Called when a component this one requires has changed.
     */
    public void onDependencyChanged() {

    }

    /**
     * Notifies every component of the owner that requires this one, then this component itself.
     */
    public void setComponentIsDirty() {
        // Dereferences the owner, so this fails before loading or after releaseHandles. contains
        // with identity false compares Class objects by equals, so only components that list this
        // exact runtime class are notified; one that lists a superclass is not.
        for (DefinitionComponent component : this.mComponentOwner.saveData.mComponents) {
            if (this == component) {// skip self
                continue;
            }
            Array<Class<? extends DefinitionComponent>> requiernets = component.checkRequirements();
            if (requiernets != null && requiernets.contains(this.getClass(), false)) {
                if (ProjectManager.isProjectEditable())
                    System.out.println("[OK]ok " + this.getClass() + ", message to:" + component.getClass());
                component.onDependencyChanged();
            } else {
                if (ProjectManager.isProjectEditable())
                    System.out.println("[FAIL]cannot handle " + component.getClass() + " because:requirements=" + requiernets + ",not contains:" + this.getClass());
            }
        }

        // Runs after the loop, so this component reacts after every dependent.
        onDependencyChanged();
        ActorPropertiesWindow.refreshRequested = true;
    }

    public void drawComponentDebug(SimulationStage stage, ShapeRenderer shapeRenderer, Color highlightColor, float scaleBasedOnViewport) {
    }

    public void onSelect() {

    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "." + super.toString();
    }

    public void onRotateActor(float your) {
    }

    public Array<String> getErrors() {
        return mErrorsTransient;
    }

    /**
     * Always starts with the class name. The Errors section appears only once the list exists;
     * errors a and b add the lines " - a" and " - b" beneath it.
     */
    public String getErrorsFormated() {
        String msg = "Subject:\n" + this.getClass().getSimpleName();
        msg += "\n\n";
        if (mErrorsTransient != null) {
            msg += "Errors:\n";
            String errors = "";

            for (String err : getErrors()) {
                errors += " - " + err + "\n";
            }
            msg += errors;
        }
        return msg;
    }

    public EditorActor getOwner() {
        return this.mComponentOwner;
    }

    @Override
    public int onCollectCache(Savefile savefile, SavefileCacheData data) {
        return 0;
    }

    public void notifyBeginContactBox2D(SensorableBody collider, Contact contact, SimulationStage stage, Fixture target) {

    }

    public void notifyEndContactBox2D(SensorableBody collider, Contact contact, SimulationStage stage, Fixture target) {

    }
}
