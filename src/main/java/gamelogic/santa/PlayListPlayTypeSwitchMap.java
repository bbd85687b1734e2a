/*
 * Table from PlayListPlayType ordinal to a switch case number, where randomPick gives 1 and any
 * other constant gives 0.
 */
package gamelogic.santa;

import app.editor.io.PlayListPlayType;

/** Maps PlayListPlayType constants to switch case indices. */
final class PlayListPlayTypeSwitchMap {
	static final int[] $SwitchMap$axl$editor$io$PlayListPlayType = new int[PlayListPlayType.values().length];

	static {
		// A missing constant is ignored and its slot stays 0.
		try {
			$SwitchMap$axl$editor$io$PlayListPlayType[PlayListPlayType.randomPick.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
