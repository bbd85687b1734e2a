/*
 * A slider from 0 to 300 in whole steps bound to the radius in a physics component's body
 * definition.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RadiusProperty extends SliderField
{
    final ComponentPhysics physics;
    RadiusProperty(ComponentPhysics physics, Table root, Skin skin, String name)
    {
        this.physics = physics;
        super(root, skin, name, 0f, 300f, 1f);
    }

    @Override
    public final float getValue()
    {
        return physics.mDefinitionBodyPhysics.mBodyDef.radius;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // Unlike the body-type and shape-type rows, this only updates the stored definition: it
        // neither marks the component dirty nor calls applyToBody.
        physics.mDefinitionBodyPhysics.mBodyDef.radius = value;
    }
}
