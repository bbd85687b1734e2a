/*
 * A dialog that NewPropertyDialog builds from the skin and the PropertyHolder; it keeps the
 * listener that opened it, and result passes straight to the base class.
 */
package app.properties;

import app.editor.NewPropertyDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class DefinitionChooser extends NewPropertyDialog
{
	/**
	 * Listener that opened this dialog.
	 */
	final AddDefinitionListener parent;

	/**
	 * Constructor.
	 */
	DefinitionChooser(AddDefinitionListener parent, Skin skin, PropertyHolder holder)
	{
		super(skin, holder);
		this.parent = parent;
	}

	/**
	 * @see app.editor.NewPropertyDialog#result(java.lang.Object)
	 */
	@Override
	protected final void result(Object object)
	{
		super.result(object);
	}
}
