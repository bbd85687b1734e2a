/*
 * Editable Box2D body settings: a BodyDefClipped, a collider index and a sensor flag. onCreateUI
 * adds one control per setting and passes this object to each. The constructor that takes a body
 * type presets the definition's type.
 */
package app.editor.io;

import game.box2d.BodyDefClipped;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionBodyPhysics extends _SharedDefinition {
    public int mColliderIndex = 0;
    public BodyDefClipped mBodyDef = new BodyDefClipped();
    public boolean isSensor = false;

    public DefinitionBodyPhysics() {
    }

    public DefinitionBodyPhysics(BodyDef.BodyType staticBody) {
        mBodyDef.type = staticBody;
    }

    /**
     * Empty here; AngularVelocityField calls it after writing each new value.
     */
    protected void applyToSelectedBody() {
    }

    @Override
    public void onCreateUI(Table parent, Skin skin, boolean isEditorInstance) {
        super.onCreateUI(parent, skin, isEditorInstance);

        new BodyTypeSelector(this, parent, skin, BodyDef.BodyType.class, "Type");
        ColliderIndexProperty sib = new ColliderIndexProperty(this, parent, skin, "Collider");
        SensorProperty sp = new SensorProperty(this, parent, skin, "Sensor");
        FixedRotationProperty fixedRotationProperty = new FixedRotationProperty(this, parent, skin, "Fixed rotation");
        BulletProperty bulletProperty = new BulletProperty(this, parent, skin, "isBullet ?");
        ActiveProperty activeProperty = new ActiveProperty(this, parent, skin, "Active");
        new AllowSleepProperty(this, parent, skin, "AllowSleep");
        new AwakeProperty(this, parent, skin, "Awake");
        // Evaluated only when the UI is built, so static bodies get no velocity, damping or
        // gravity rows.
        if (mBodyDef.type != BodyDef.BodyType.StaticBody) {
            new AngularVelocityField(this, parent, skin, "Angular Velocity");
            new BodyAngularDampingSlider(this, parent, skin, "Angular Damping");
            new BodyLinearDampingSlider(this, parent, skin, "Linear Damping");
            new GravityScaleProperty(this, parent, skin, "Gravity scale");
        }

    }
}
