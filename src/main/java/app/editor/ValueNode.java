package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;

/**
 * A tree row that shows one actor and carries one value of any type.
 */
public final class ValueNode extends Tree.Node<ValueNode, Object, Actor> {
	public ValueNode(Actor actor) {
		super(actor);
	}
}
