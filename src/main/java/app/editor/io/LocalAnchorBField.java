/*
 * Two-value row showing the joint's localAnchorB, with the anchor's y returned as the first value
 * and its x as the second.
 */
package app.editor.io;

import app.editor.Vector2Row;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LocalAnchorBField extends Vector2Row
{

	final DefinitionJoint joint;

	LocalAnchorBField(DefinitionJoint joint, String id, Table ref, Skin skin)
	{
		this.joint = joint;
		super(id, ref, skin);
	}


	@Override
	public final float getFirstValue()
	{
		return this.joint.localAnchorB.y;
	}

	@Override
	public final float getSecondValue()
	{
		return this.joint.localAnchorB.x;
	}

}
