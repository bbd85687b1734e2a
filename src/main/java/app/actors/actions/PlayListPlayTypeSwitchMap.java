/*
 * Only randomPick gets case 1; every other ordinal keeps 0, the default of a new int array.
 */
package app.actors.actions;

import app.editor.io.PlayListPlayType;

// ordinal lookup table for switches over PlayListPlayType
final class PlayListPlayTypeSwitchMap {
    static final int[] $SwitchMap$axl$editor$io$PlayListPlayType = new int[PlayListPlayType.values().length];

    static {
        try {
            // A NoSuchFieldError here is swallowed so the class still loads.
            $SwitchMap$axl$editor$io$PlayListPlayType[PlayListPlayType.randomPick.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
