/*
 * An aliased entity that carries a texture source and colors, and can build the render-options
 * part of its editor UI from a render definition and a color attachment.
 */
package app.editor.io;

import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
public interface MaterialOwner extends AliasedEntity
{
	public Color getSharedColor();

	public DefinitionFileSourceTexture getTexture();

	public void setMaterialTexture(final DefinitionFileSourceTexture _texture);

	public void onCreateUIDefinitionRenderOptions(final Table _table,final Skin _skin
		,final boolean _is_editor,final DefinitionRender _renderDef,final ColorAttachment _colorAttachment);

	public Color getColor();
}
