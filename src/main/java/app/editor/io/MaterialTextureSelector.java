/*
 * Applies a material picked in the selection dialog to the listener's material instance. It then
 * updates the preview image when one exists, refreshes the material and closes the dialog.
 */
package app.editor.io;

import app.editor.MaterialSelectCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class MaterialTextureSelector implements MaterialSelectCallback
{

	final MaterialTextureListener	owner;

	MaterialTextureSelector( MaterialTextureListener listener )
	{
		owner = listener;
	}

	@Override
	public boolean onMaterialSelected( MaterialOwner materialId )
	{
		// The UUID is set first so that getMaterial below returns the newly chosen material for
		// both the preview and the refresh.
		owner.instance.setMaterialUUID( materialId );
		if ( owner.instance.material_preview != null )
		{
			owner.instance.material_preview.setDrawable( new TextureRegionDrawable(
					new TextureRegion( owner.instance.getMaterial( ).getTexture( ).getTextureInstance( ) ) ) );
		}
		owner.instance.getMaterial( ).refresh( );
		owner.chooser.hide( );
		return true;
	}
}
