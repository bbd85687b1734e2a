/*
 * Keeps texture height tied to width. Each key typed parses the width field, stores the width,
 * sets height to width divided by the fixed ratio, and shows that height in the height field.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

final class TextureWidthListener implements TextFieldListener {
    final MaterialEditor owner;
    final double ratio;
    final TextField heightField;

    TextureWidthListener(MaterialEditor owner, double ratio, TextField heightField) {
        this.owner = owner;
        this.ratio = ratio;
        this.heightField = heightField;
    }

    @Override
    public final void keyTyped(TextField textField, char key) {
        owner.material.getTexture().setBaseTextureWidth((int) SliderField.parseValue(textField.getText()));
        // The int cast drops any fraction: a ratio of 2.0 and a width of 301 give 150.
        owner.material.getTexture().setBaseTextureHeight((int) (owner.material.getTexture().getBaseTextureWidth() / ratio));
        heightField.setText("" + owner.material.getTexture().getBaseTextureHeight());
    }
}
