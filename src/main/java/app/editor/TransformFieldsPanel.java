/*
 * Builds an editor for an actor's transform. An inner table gets four rows, X, Y, Z and rotation,
 * each with a name, an empty value label and a text field seeded from the actor's save data. Width
 * and height sliders add their rows straight to the outer editorContext, before the inner table is
 * added, so they appear above it. All four fields share one character filter, each has its own
 * listener, and a NodeStatsAction built with this panel and the actor is queued on editorContext.
 */
package app.editor;

import app.actors.EditorActor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

// a transform editor panel for an actor
public final class TransformFieldsPanel {
    /**
     * The value labels start empty and are public; the panel itself is handed to NodeStatsAction.
     */
    public Label xValueLabel;
    private TextField xField;
    public Label yValueLabel;
    private TextField yField;
    Label zValueLabel;
    private TextField zField;
    public Label rotationValueLabel;
    private TextField rotationField;

    public TransformFieldsPanel(EditorTable editorContext, Skin skin, final EditorActor actor) {
        Table editor = new Table(skin);
        final TransformFieldsPanel thiz = this;
        xValueLabel = new Label("", skin);
        // Seeds the field with the number's string form, for example 12.5 becomes "12.5".
        xField = new TextField(actor.saveData.mComponentMain.transform.x + "", skin);
        yValueLabel = new Label("", skin);
        yField = new TextField(actor.saveData.mComponentMain.transform.y + "", skin);
        zValueLabel = new Label("", skin);
        zField = new TextField(actor.saveData.mComponentMain.transform.z + "", skin);
        rotationValueLabel = new Label("", skin);
        rotationField = new TextField(actor.saveData.mComponentMain.rotationDeg + "", skin);

        editor.add(new Label("pos X", skin)).align(Align.left).minWidth(40);
        editor.add(xValueLabel).align(Align.left).minWidth(110);
        editor.add(xField).align(Align.left).width(110);
        editor.row();

        editor.add(new Label("pos Y", skin)).align(Align.left).minWidth(40);
        editor.add(yValueLabel).align(Align.left).minWidth(110);
        editor.add(yField).align(Align.left).width(110);
        editor.row();

        editor.add(new Label("pos Z", skin)).align(Align.left).minWidth(40);
        editor.add(zValueLabel).align(Align.left).minWidth(110);
        editor.add(zField).align(Align.left).width(110);
        editor.row();


        editor.add(new Label("rotation", skin)).align(Align.left).minWidth(40);
        editor.add(rotationValueLabel).align(Align.left).minWidth(110);
        editor.add(rotationField).align(Align.left).width(110);
        editor.row();

        // These take editorContext, not the inner table, so their rows go to the outer table.
        SliderField mWidthSlider = new WidthSlider(this, editorContext, skin, "Width", actor);
        SliderField mHeightSlider = new HeightSlider(this, editorContext, skin, "Height", actor);

        // thiz and this are the same object.
        rotationField.setTextFieldListener(new RotationFieldListener(thiz, actor));
        NumericCharFilter filter = new NumericCharFilter(thiz);
        rotationField.setTextFieldFilter(filter);
        xField.setTextFieldFilter(filter);
        yField.setTextFieldFilter(filter);
        zField.setTextFieldFilter(filter);
        xField.setTextFieldListener(new PositionXListener(this, actor));
        yField.setTextFieldListener(new PositionYListener(this, actor));
        zField.setTextFieldListener(new PositionZListener(this, actor));
        // Spans the three columns used by the other rows of editorContext.
        editorContext.add(editor).colspan(3).width(300).left().fill().expand();
        editorContext.row();
        editorContext.addAction(new NodeStatsAction(this, actor));
    }
}
