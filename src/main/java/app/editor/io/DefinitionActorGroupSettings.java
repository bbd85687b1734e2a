/*
 * Group actor settings, with culling of children on and transform off by default, edited through
 * two check boxes that onCreateUI builds with this object.
 */
package app.editor.io;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionActorGroupSettings extends _SharedDefinition {
public boolean is_culling = true;
public boolean is_transform = false;

    @Override
    public void onCreateUI(Table parent, Skin skin, boolean isEditorInstance) {
        super.onCreateUI(parent, skin, isEditorInstance);
        ActorGroupCullingCheckBox c = new ActorGroupCullingCheckBox(this,parent, skin, "Cull children");
        ActorGroupTransformCheckBox t = new ActorGroupTransformCheckBox(this,parent, skin, "Transform");
    }
}
