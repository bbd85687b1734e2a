/*
 * Row for picking a psh entry for a renderable polygon component. The default shown is the stored
 * mPshFilename, and selecting an entry copies its filename into the component's psh definition.
 */
package game.components;

import app.editor.PshMappingRow;
import app.editor.io.pshInfo;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

final class PshFilenameField extends PshMappingRow
{
	final ComponentRenderablePolygonMin min;

	PshFilenameField(ComponentRenderablePolygonMin min, Table uiTable, Skin skin, Array<pshInfo> allPshs)
	{
		this.min = min;
		super(uiTable, skin, allPshs);
	}

	@Override
	public final String getDefaultFilename()
	{
		return min.mDefinitionPsh.mPshFilename;
	}

	@Override
	public final void onPshSelected(pshInfo info, Array<pshInfo> allPshs)
	{
		super.onPshSelected(info, allPshs);
		min.mDefinitionPsh.mPshFilename = info.filename;
	}
}
