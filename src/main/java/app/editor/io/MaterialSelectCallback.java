/*
 * Callback run when a material is picked in the dialog opened by MaterialChooserListener. It
 * assigns the chosen material to the render, updates the preview image from the new texture,
 * refreshes the material, and closes the dialog stored in its owner.
 */
package app.editor.io;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class MaterialSelectCallback implements app.editor.MaterialSelectCallback
{
	final MaterialChooserListener owner;

	MaterialSelectCallback(MaterialChooserListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onMaterialSelected(MaterialOwner o)
	{
		this.owner.render.setMaterialUUID(o);
		// The preview image may be absent; in that case only the render and material are updated.
		if (this.owner.material.material_preview != null)
		{
			this.owner.material.material_preview.setDrawable(new TextureRegionDrawable(new TextureRegion(this.owner.render.getMaterial().getTexture().getTextureInstance())));
		}
		this.owner.render.getMaterial().refresh();
		this.owner.dialog.hide();
		return true;
	}
}
