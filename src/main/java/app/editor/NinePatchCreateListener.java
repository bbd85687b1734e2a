/*
 * Handles a MaterialManagerDialog create button. Each change opens a NinePatchNameDialog on the
 * owner's stage, and that dialog appends a named nine-patch material to materials and marks the
 * owner dirty.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class NinePatchCreateListener extends ChangeListener {
	final MaterialManagerDialog owner;
	final Skin skin;
	/**
	 * The same list object the owner was built with; the name dialog appends to it through this
	 * field.
	 */
	final ArrayList materials;

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		NinePatchNameDialog dialog = 
				new NinePatchNameDialog(this, "Create material 9 patch", skin, "material ID") ;
		dialog.show(owner.getStage() );
	}

	NinePatchCreateListener(MaterialManagerDialog arg0, Skin arg1, ArrayList arg2) {
		super();
		owner = arg0;
		skin = arg1;
		materials = arg2;
	}
}
