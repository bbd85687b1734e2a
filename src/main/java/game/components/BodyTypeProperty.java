/*
 * An editor select row that shows and edits the Box2D body type in a physics component's body
 * definition, then applies the new type to the component's body.
 */
package game.components;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BodyTypeProperty extends GenericSelectRow
{
    final ComponentPhysics physics;
    BodyTypeProperty(ComponentPhysics physics, Table root, Skin skin, Class clazz, String name)
    {
        this.physics = physics;
        // The field is set before super(...) runs, so it is already assigned if the superclass
        // constructor calls the overridden getDefaultValue.
        super(root, skin, clazz, name);
    }

    @Override
    public final Object getDefaultValue()
    {
        return physics.mDefinitionBodyPhysics.mBodyDef.type;
    }

    @Override
    public final void onSelected(Object value)
    {
        BodyDef.BodyType bodyType = (BodyDef.BodyType) value;
        super.onSelected(bodyType);
        physics.mDefinitionBodyPhysics.mBodyDef.type = bodyType;
        // The component is marked dirty and then the definition is reapplied, so the new type
        // reaches the body as well as the stored definition.
        physics.setComponentIsDirty();
        physics.applyToBody();
    }
}
