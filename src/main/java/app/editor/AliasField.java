/*
 * A text row that edits a material's alias: its starting text is the material's alias, and each
 * change goes to the base row first and is then written back with setAlias.
 */
package app.editor;

import app.editor.io.MaterialOwner;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AliasField extends TextFieldRow
{
	final MaterialEditor owner;
	final MaterialOwner material;

	AliasField(final MaterialEditor owner, final String fieldName, final Table parent, final Skin skin,
			final MaterialOwner material)
	{
		// Set before the super call, so the field already holds the material while the superclass
		// constructor runs.
		this.material = material;
		super(fieldName, parent, skin, (byte) 0);
		this.owner = owner;
	}

	@Override
	protected final String getInitialText()
	{
		return (this.material.getAlias());
	}

	@Override
	protected final void onTextChanged(final String text)
	{
		super.onTextChanged(text);
		this.material.setAlias(text);
	}
}
