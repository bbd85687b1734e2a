/*
 * Lays out and draws a tree of TreeNode rows from the widget's top edge downward, indenting each
 * level by the expand-icon width plus iconSpacingLeft. Sizing, layout, drawing and hit tests walk
 * only expanded branches, so collapsed children take no space. Preferred sizes are cached and
 * recomputed lazily after invalidate sets sizeInvalid. Each row's selection or hover highlight,
 * node icon and expand icon are painted before the widget's children are drawn by the superclass.
 * The selection allows several nodes and is driven by a TreeClickListener on the tree.
 */
package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.Selection;
import com.badlogic.gdx.utils.Array;

/**
 * A tree of TreeNode rows, one row per node whose ancestors are all expanded. Each row shows the
 * expand icon (for nodes with children), the node's icon and the node's actor, indented by depth.
 */
public class EditorTree extends WidgetGroup {
	final Tree.TreeStyle style;
	final Array<TreeNode> rootNodes = new Array<TreeNode>();
	final Selection<TreeNode> selection = new Selection<TreeNode>();
	/**
	 * Vertical gap after every row. Half of it pads each side of the selection and hover
	 * highlights, and getNodeAt counts the gap below a row as part of that row.
	 */
	float ySpacing = 4f;
	float paddingLeft, paddingRight;
	float iconSpacingLeft = 2f, iconSpacingRight = 2f;
	/**
	 * Node drawn with style.over when it is not selected; clearChildren resets it.
	 */
	TreeNode overNode;
	private float prefWidth, prefHeight;
	/**
	 * Starts true so that the first size query computes the sizes.
	 */
	private boolean sizeInvalid = true;

	public EditorTree(Skin skin) {
		style = skin.get(Tree.TreeStyle.class);
		selection.setActor(this);
		selection.setMultiple(true);
		addListener(new TreeClickListener(this));
	}

	/**
	 * Clearing parent marks the node as a root before it joins rootNodes. invalidateHierarchy
	 * makes the ancestors lay out again with the new size.
	 */
	public void add(TreeNode node) {
		node.parent = null;
		rootNodes.add(node);
		node.addToTree(this);
		invalidateHierarchy();
	}

	public void expandAll() {
		expandNodes(rootNodes);
	}

	/**
	 * Calls updateView on each node of the given array; this loop does not recurse into the
	 * children.
	 */
	static void expandNodes(Array<TreeNode> nodes) {
		for (int i = 0, n = nodes.size; i < n; i++) {
			nodes.get(i).updateView();
		}
	}

	/**
	 * Returns the first node whose user object is the given object, searching expanded or not.
	 */
	public static TreeNode findNode(Array<TreeNode> nodes, Object userObject) {
		// Searches depth first, checking a node before its children and comparing by identity
		// (==). An equal but distinct object is not matched.
		for (int i = 0, n = nodes.size; i < n; i++) {
			TreeNode node = nodes.get(i);
			if (node.userObject == userObject) {
				return node;
			}
			TreeNode found = findNode(node.children, userObject);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Replaces the selection by the given nodes; null entries (nodes not found) are left out.
	 */
	public void restoreSelection(Array<TreeNode> nodes) {
		Array<TreeNode> found = new Array<TreeNode>();
		for (TreeNode node : nodes) {
			if (node != null) {
				found.add(node);
			}
		}
		selection.setAll(found);
	}

	/**
	 * Returns the node whose row contains y (in the tree's coordinates), or null below the last row.
	 */
	public TreeNode getNodeAt(float y) {
		return getNodeAt(rootNodes, y);
	}

	private TreeNode getNodeAt(Array<TreeNode> nodes, float y) {
		for (int i = 0, n = nodes.size; i < n; i++) {
			TreeNode node = nodes.get(i);
			// Example: rowY 100, row height 20 and ySpacing 4 give the band from 96 up to but not
			// including 120, so the gap under a row belongs to it.
			float rowY = getRowY(node);
			if (y >= rowY - ySpacing && y < rowY + getRowHeight(node)) {
				return node;
			}
			// Collapsed children are skipped, so only rows that are shown can be hit.
			if (node.expanded) {
				TreeNode found = getNodeAt(node.children, y);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Adds to the selection every selectable shown node whose actor lies between low and high.
	 */
	public void selectNodesBetween(Array<TreeNode> nodes, float low, float high) {
		Array<TreeNode> between = new Array<TreeNode>();
		collectNodesBetween(nodes, low, high, between);
		selection.addAll(between);
	}

	private void collectNodesBetween(Array<TreeNode> nodes, float low, float high, Array<TreeNode> out) {
		for (int i = 0, n = nodes.size; i < n; i++) {
			TreeNode node = nodes.get(i);
			// Compares the actor's own y (its bottom edge), not the row's bottom. Both ends of the
			// range count as between.
			float y = node.actor.getY();
			if (node.selectable && y >= low && y <= high) {
				out.add(node);
			}
			if (node.expanded) {
				collectNodesBetween(node.children, low, high, out);
			}
		}
	}

	@Override
	public void clearChildren(boolean unfocus) {
		super.clearChildren(unfocus);
		// The removed rows can no longer be hovered or selected, so both references are dropped.
		overNode = null;
		rootNodes.clear();
		selection.clear();
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// super.invalidate alone would not mark the cached preferred size for recomputation.
		sizeInvalid = true;
	}

	/**
	 * Reserves the wider of the plus and minus icons, so the indentation stays the same when a
	 * node toggles. The width is 0 when the style has neither icon.
	 */
	private float getExpandIconWidth() {
		float width = 0;
		if (style.plus != null) {
			width = style.plus.getMinWidth();
		}
		if (style.minus != null) {
			width = Math.max(width, style.minus.getMinWidth());
		}
		return width;
	}

	/**
	 * A row is as tall as the tallest of the actor, the node icon and, for a node with children,
	 * the expand icon for its current state.
	 */
	private float getRowHeight(TreeNode node) {
		float height = actorHeight(node.actor);
		if (node.icon != null) {
			height = Math.max(height, node.icon.getMinHeight());
		}
		if (node.children.size > 0) {
			Drawable expandIcon = node.expanded ? style.minus : style.plus;
			if (expandIcon != null) {
				height = Math.max(height, expandIcon.getMinHeight());
			}
		}
		return height;
	}

	/**
	 * Returns the row's bottom, worked back from the actor because layout centres the actor in the
	 * row. Example: an actor at y 50 with height 10 in a row of height 16 gives 47.
	 */
	private float getRowY(TreeNode node) {
		return node.actor.getY() - (getRowHeight(node) - node.actor.getHeight()) / 2;
	}

	private static float actorWidth(Actor actor) {
		return actor instanceof Layout ? ((Layout) actor).getPrefWidth() : actor.getWidth();
	}

	private static float actorHeight(Actor actor) {
		return actor instanceof Layout ? ((Layout) actor).getPrefHeight() : actor.getHeight();
	}

	private void computeSize() {
		sizeInvalid = false;
		prefWidth = 0;
		prefHeight = 0;
		// Root rows start at paddingLeft, and paddingRight is added once after the widest row is
		// found.
		computeSize(rootNodes, paddingLeft);
		prefWidth += paddingRight;
	}

	private void computeSize(Array<TreeNode> nodes, float indent) {
		float indentSpacing = getExpandIconWidth() + iconSpacingLeft;
		for (int i = 0, n = nodes.size; i < n; i++) {
			TreeNode node = nodes.get(i);
			// The row width is the indent, then the expand-icon slot with iconSpacingLeft, then
			// the optional icon with iconSpacingRight, then the actor.
			float rowWidth = indent + indentSpacing + actorWidth(node.actor);
			if (node.icon != null) {
				rowWidth += node.icon.getMinWidth() + iconSpacingRight;
			}
			prefWidth = Math.max(prefWidth, rowWidth);
			// Each shown row adds its height plus one ySpacing, the last row included.
			prefHeight += getRowHeight(node) + ySpacing;
			if (node.expanded) {
				computeSize(node.children, indent + indentSpacing);
			}
		}
	}

	@Override
	public void layout() {
		if (sizeInvalid) {
			computeSize();
		}
		// Rows are placed downward from the widget's top edge, since y grows upward.
		layout(rootNodes, paddingLeft, getHeight());
	}

	private float layout(Array<TreeNode> nodes, float indent, float y) {
		float indentSpacing = getExpandIconWidth() + iconSpacingLeft;
		for (int i = 0, n = nodes.size; i < n; i++) {
			TreeNode node = nodes.get(i);
			float rowHeight = getRowHeight(node);
			// Example: with a widget height of 200, a first row 20 high has its bottom at 180.
			// After the gap of 4, the next row's top is 176.
			y -= rowHeight;
			node.indent = indent;
			float x = indent + indentSpacing;
			if (node.icon != null) {
				x += node.icon.getMinWidth() + iconSpacingRight;
			}
			float height = actorHeight(node.actor);
			// The actor is centred vertically in its row and takes its preferred size when it is a
			// Layout.
			node.actor.setBounds(x, y + (rowHeight - height) / 2, actorWidth(node.actor), height);
			// Validating now lays out the actor's own contents at its new bounds before drawing.
			if (node.actor instanceof Layout) {
				((Layout) node.actor).validate();
			}
			y -= ySpacing;
			if (node.expanded) {
				// Children continue from the y left after this row, so they sit directly under it,
				// one indent step further in.
				y = layout(node.children, indent + indentSpacing, y);
			}
		}
		return y;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Validates first so the row positions read back from the actors are current.
		validate();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (style.background != null) {
			style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		drawRows(batch, rootNodes);
		super.draw(batch, parentAlpha);
	}

	private void drawRows(Batch batch, Array<TreeNode> nodes) {
		for (int i = 0, n = nodes.size; i < n; i++) {
			TreeNode node = nodes.get(i);
			float rowHeight = getRowHeight(node);
			float rowY = getY() + getRowY(node);
			// Selection wins over hover when a node is both selected and hovered.
			if (selection.contains(node) && style.selection != null) {
				style.selection.draw(batch, getX(), rowY - ySpacing / 2, getWidth(), rowHeight + ySpacing);
			} else if (node == overNode && style.over != null) {
				style.over.draw(batch, getX(), rowY - ySpacing / 2, getWidth(), rowHeight + ySpacing);
			}
			if (node.icon != null) {
				// The node icon is drawn just left of the actor, with iconSpacingRight between
				// them.
				float iconX = getX() + node.actor.getX() - iconSpacingRight - node.icon.getMinWidth();
				node.icon.draw(batch, iconX, rowY + (rowHeight - node.icon.getMinHeight()) / 2, node.icon.getMinWidth(), node.icon.getMinHeight());
			}
			if (node.children.size > 0) {
				Drawable expandIcon = node.expanded ? style.minus : style.plus;
				if (expandIcon != null) {
					// The expand icon is drawn at the indent that layout stored on the node.
					expandIcon.draw(batch, getX() + node.indent, rowY + (rowHeight - expandIcon.getMinHeight()) / 2, expandIcon.getMinWidth(), expandIcon.getMinHeight());
				}
				if (node.expanded) {
					drawRows(batch, node.children);
				}
			}
		}
	}

	@Override
	public float getPrefWidth() {
		// Recomputes lazily here too, because a parent may ask for the size before layout runs.
		if (sizeInvalid) {
			computeSize();
		}
		return prefWidth;
	}

	@Override
	public float getPrefHeight() {
		if (sizeInvalid) {
			computeSize();
		}
		return prefHeight;
	}
}
