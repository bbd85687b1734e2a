/*
 * Two-value row showing the joint's localAnchorA, with the anchor's y returned as the first value
 * and its x as the second.
 */
package app.editor.io;

import app.editor.Vector2Row;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LocalAnchorAField extends Vector2Row
{

	final DefinitionJoint joint;

	LocalAnchorAField(DefinitionJoint joint, String id, Table ref, Skin skin)
	{
		this.joint = joint;
		super(id, ref, skin);
	}

	@Override
	public final float getFirstValue()
	{
		return this.joint.localAnchorA.y;
	}

	@Override
	public final float getSecondValue()
	{
		return this.joint.localAnchorA.x;
	}

}
