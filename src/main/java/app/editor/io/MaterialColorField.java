/*
 * Lets a color picker edit the material color override held by the render definition. Each change
 * is also mirrored onto a color attachment when one was given. The picker reads the override
 * object itself.
 */
package app.editor.io;

import axl.actors.attachments.ColorAttachment;
import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MaterialColorField extends ColorPicker
{

	final ColorAttachment attachment;
	final DefinitionMaterial material;
	final DefinitionRender render;

	MaterialColorField( DefinitionMaterial def, Table root, Skin skin, DefinitionRender render, ColorAttachment color_attach )
	{
		this.render = render;
		attachment = color_attach;
		super( root, skin );
		material = def;
	}

	@Override
	public Color getColor(  )
	{
		return render.getMaterialColorOverride( );
	}

	@Override
	public void onColorChanged( Color input )
	{
		super.onColorChanged( input );
		// The r, g, b and a components are copied into the existing override, so it stays the same
		// Color object that getColor returns.
		render.getMaterialColorOverride( ).set( input.r, input.g, input.b, input.a );
		if ( attachment != null ) attachment.setColor( render.getMaterialColorOverride( ) );
	}
}
