package app.editor.io;

import app.editor.IndexSelectorRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Property that chooses selected collider.
 * 
 */
final class ColliderIndexProperty extends IndexSelectorRow
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	ColliderIndexProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before the super call so getSelectedIndex, which reads definition, works if the base
		// constructor calls it.
		definition = physics;
		super(table, skin, name);
	}

	/**
	 * Sets a new collider index.
	 */
	@Override
	public final void setSelectedIndex(int index)
	{
		super.setSelectedIndex(index);
		// Stored before applying, so the selected body gets the new index.
		definition.mColliderIndex = index;
		definition.applyToSelectedBody();
	}

	/**
	 * Returns the current collider index.
	 */
	@Override
	public final int getSelectedIndex()
	{
		return definition.mColliderIndex;
	}
}
