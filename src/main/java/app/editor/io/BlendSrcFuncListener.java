/*
 * Select box listener that turns the chosen blend function name back into its integer code. It
 * stores that code as the render definition's source blend function.
 */
package app.editor.io;

import app.render.BlendFuncLookup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class BlendSrcFuncListener extends ChangeListener {
    final DefinitionRender render;
    final BlendFuncLookup blendFuncs;
    final SelectBox box;

    BlendSrcFuncListener(DefinitionRender definitionRender, BlendFuncLookup blendFuncLookup, SelectBox selectBox) {
        this.render = definitionRender;
        this.blendFuncs = blendFuncLookup;
        this.box = selectBox;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The map is searched by value: the first selected name is compared with equals, not
        // identity, and the matching Integer key is unboxed into the field.
        this.render.mBlendSrcFunc = this.blendFuncs.names.findKey(this.box.getSelection().first(), false).intValue();
    }
}
