/*
 * Gson adapter registered for DefinitionComponent; it adds nothing to InterfaceWrapperAdapter's
 * behaviour.
 */
package app.core;

import app.editor.io.DefinitionComponent;
import app.editor.io.InterfaceWrapperAdapter;

final class DefinitionTypeAdapter extends InterfaceWrapperAdapter<DefinitionComponent>
{
	DefinitionTypeAdapter(GameApp app) {
	}
}
