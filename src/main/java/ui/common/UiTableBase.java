/*
 * Abstract scene2d Table that adds no members, for UI tables to extend.
 */
package ui.common;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class UiTableBase extends Table {
}
