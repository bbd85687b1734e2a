/*
 * A check box row bound to whether a ComponentGeometry has a definition path. Its checked state
 * comes from mDefinitionPath being non-null, and toggling either creates a new empty
 * DefinitionPath or drops the existing one.
 */
package app.editor;

import game.components.ComponentGeometry;
import app.editor.io.DefinitionPath;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DefinitionPathToggle extends CheckBoxRow {
	final GeometryEditor editor;
	final ComponentGeometry geometry;

	DefinitionPathToggle(GeometryEditor editor, Table table, Skin skin, String paths, ComponentGeometry cg) {
		// Assigned before super so that isChecked can read geometry if the superclass constructor
		// calls it.
		this.geometry = cg;
		super(table, skin, paths);
		this.editor = editor;

	}
	
	@Override
	public void onCheckedChanged(final boolean checked) {
		super.onCheckedChanged(checked);
		if(checked) {
			// Checking always installs a fresh path, so unchecking and then rechecking discards
			// the earlier path data.
			geometry.mDefinitionPath = new DefinitionPath();
		}else {
			geometry.mDefinitionPath = null;
		}
	}
	@Override
	public boolean isChecked() {
		return geometry.mDefinitionPath!=null;
	}

}
