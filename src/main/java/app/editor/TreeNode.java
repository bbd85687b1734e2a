/*
 * One row of the EditorTree: a display actor plus child nodes, a parent link, an expanded flag and
 * a user object. Row actors sit flat as direct children of the tree actor, and a node finds its
 * tree through its actor's parent. Expanding adds the actors of the node's descendants to the
 * tree, and collapsing removes them. These changes recurse only through children that are
 * themselves expanded.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

public final class TreeNode {
	/**
	 * Ordered child list; its order is the order in which children are added to the tree.
	 */
	final Array<TreeNode> children;
	TreeNode parent;
	boolean selectable;
	Actor actor;
	boolean expanded;
	Object userObject;
	Drawable icon;
	float indent;

	public TreeNode(Actor actor) {
		this.children = new Array(0);
		this.selectable = true;
		this.actor = actor;
	}

	/**
	 * Returns null until this node's actor has been added to an EditorTree, so changes made before
	 * that alter only the node structure.
	 */
	private EditorTree findTree() {
		com.badlogic.gdx.scenes.scene2d.Group treeActor = this.actor.getParent();
		return !(treeActor instanceof EditorTree) ? null : (EditorTree) treeActor;
	}

	public final void updateView() {
		// Expands this node and then asks the tree to expand the children as well.
		setExpanded(true);
		if (this.children.size > 0) {
			EditorTree.expandNodes(children);
		}
	}

	protected final void addToTree(EditorTree tree) {
		tree.addActor(this.actor);
		// Descendants are added only below expanded nodes, matching what is visible.
		if (expanded) {
			int i = 0;

			for (int n = this.children.size; i < n; ++i) {
				this.children.get(i).addToTree(tree);
			}
		}
	}

	public final void add(TreeNode child) {
		int index = this.children.size;
		child.parent = this;
		// Appends at the end, since the index is the current size.
		this.children.insert(index, child);
		if (expanded) {
			EditorTree tree = this.findTree();
			if (tree != null) {
				int i = 0;
				// Calls addToTree for every child, not only the new one, whenever this node is
				// expanded and already in a tree.
				for (int n = this.children.size; i < n; ++i) {
					this.children.get(i).addToTree(tree);
				}
			}
		}
	}

	public final void setObject(Object object) {
		userObject = object;
	}

	public final void setExpanded(boolean isExpanded) {
		// Setting the current value again does nothing; row actors are changed only when there are
		// children and the node is in a tree.
		if (isExpanded != expanded) {
			expanded = isExpanded;
			if (this.children.size != 0) {
				EditorTree tree = this.findTree();
				if (tree != null) {
					int i;
					int n;
					if (isExpanded) {
						i = 0;

						for (n = this.children.size; i < n; ++i) {
							this.children.get(i).addToTree(tree);
						}
					} else {
						i = 0;
						for (n = this.children.size; i < n; ++i) {
							this.children.get(i).removeFromTree(tree);
						}
					}

					// Tells the tree and its ancestors to lay out again after rows were added or
					// removed.
					tree.invalidateHierarchy();
				}
			}
		}
	}

	protected final void removeFromTree(EditorTree tree) {
		tree.removeActor(this.actor);
		if (expanded) {
			int i = 0;

			for (int n = this.children.size; i < n; ++i) {
				this.children.get(i).removeFromTree(tree);
			}
		}
	}

	public final void remove(TreeNode child) {
		// Children are matched by identity.
		this.children.removeValue(child, true);
		if (expanded) {
			EditorTree treeActor = this.findTree();
			if (treeActor != null) {
				child.removeFromTree(treeActor);
				// Removing the last child of an expanded node that is in a tree resets its
				// expanded flag, without a new layout.
				if (this.children.size == 0) {
					expanded = false;
				}
			}
		}
	}
}
