/*
 * An editor select row that shows and edits the shape type in a physics component's body
 * definition, then applies it to the component's body.
 */
package game.components;

import app.editor.GenericSelectRow;
import app.editor.ShapeTypeClipped;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ShapeTypeProperty extends GenericSelectRow
{
    final ComponentPhysics physics;
    ShapeTypeProperty(ComponentPhysics physics, Table root, Skin skin, Class clazz, String name)
    {
        this.physics = physics;
        super(root, skin, clazz, name);
    }

    @Override
    public final Object getDefaultValue()
    {
        return physics.mDefinitionBodyPhysics.mBodyDef.mShapeType;
    }

    @Override
    public final void onSelected(Object value)
    {
        // The cast relies on the row listing ShapeTypeClipped values; any other item type would
        // throw ClassCastException.
        ShapeTypeClipped shapeTypeClipped = (ShapeTypeClipped) value;
        super.onSelected(shapeTypeClipped);
        physics.mDefinitionBodyPhysics.mBodyDef.mShapeType = shapeTypeClipped;
        // Marking the component dirty and then calling applyToBody makes the new shape reach the
        // body and not only the definition.
        physics.setComponentIsDirty();
        physics.applyToBody();
    }
}
