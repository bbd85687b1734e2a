/*
 * Animation settings with defaults of 4 columns, 3 rows, 0.1 frame duration and a 32 by 32 size;
 * onCreateUI adds a slider for each of the five fields and passes this object to each one.
 */
package app.editor.io;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionAnimation extends _SharedDefinition {
    public int cols = 4;
    public int rows = 3;
    public float frameDuration = 0.1f;
    public float w = 32f;
    public float h = 32f;

    @Override
    public void onCreateUI(Table parent, Skin skin, boolean isEditorInstance) {
        super.onCreateUI(parent, skin, isEditorInstance);
        AnimationColsSlider cols = new AnimationColsSlider(this, parent, skin, "Columns");
        AnimationRowsSlider rows = new AnimationRowsSlider(this, parent, skin, "Rows");
        AnimationFrameDurationSlider fps = new AnimationFrameDurationSlider(this, parent, skin, "Frame duration");
        AnimationWidthSlider animationWidthSlider = new AnimationWidthSlider(this, parent, skin, "W");
        AnimationHeightSlider animationHeightSlider = new AnimationHeightSlider(this, parent, skin, "H");
    }
}
