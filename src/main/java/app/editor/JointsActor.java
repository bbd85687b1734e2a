/*
 * Collapsible editor window for joints. It shows a row of buttons to create, rename and delete
 * joint definitions, a tree of the definitions stored in the scene's save file, and a list of the
 * live Box2D joints held by the physics simulator. The listeners edit the save file or the
 * selection and then set the static refreshPending flag, and act rebuilds the tree from the save
 * file on the next frame. The instanced list is filled only in the constructor.
 */
package app.editor;

import app.editor.io.DefinitionJoint;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Iterator;

public final class JointsActor extends CollapsibleWindow {

    /**
     * A single instance is kept so that each rebuild in act can remove and re-add the same
     * listener.
     */
    private ChangeListener selectionListener;
    private Skin skin;

    /**
     * Package-visible so the selection listener can read its current selection. Each top-level
     * node's value is its DefinitionJoint.
     */
    Tree jointTree;

    private TextButton revoluteButton;
    private TextButton prismaticButton;
    private TextButton distanceButton;
    private TextButton ropeButton;
    private TextButton wheelButton;
    private TextButton weldButton;

    private TextButton deleteButton;

    private TextButton renameButton;

    /**
     * Static, so every instance shares it and listeners can set it without holding a panel
     * reference. It starts true so the first act builds the tree.
     */
    public static boolean refreshPending = true;

    private List<Object> jointList;

    public JointsActor(final SimulationStage stage, String title, final Skin skin) {
        super(title, skin, 2);

        this.debug();
        this.skin = skin;

        jointTree = new Tree(skin);
        selectionListener = new JointSelectListener2(this, stage);

        revoluteButton = new TextButton("+Rev", skin);
        revoluteButton.addListener(new AddRevoluteJointListener(this, stage));

        prismaticButton = new TextButton("+Pri", skin);
        prismaticButton.addListener(new AddPrismaticJointListener(this, stage));

        distanceButton = new TextButton("+Dst", skin);
        distanceButton.addListener(new AddDistanceJointListener(this, stage));

        ropeButton = new TextButton("+Rope", skin);
        ropeButton.addListener(new AddRopeJointListener(this, stage));

        wheelButton = new TextButton("+Whl", skin);
        wheelButton.addListener(new AddWheelJointListener(this, stage));

        weldButton = new TextButton("Weld", skin);
        weldButton.addListener(new AddWeldJointListener(this, stage));

        //this deletes logical jointDef
        deleteButton = new TextButton("Del", skin);
        deleteButton.addListener(new DeleteJointListener(this));

        renameButton = new TextButton("Ren", skin);
        renameButton.addListener(new RenameJointListener(this, stage, skin));

        new LabeledDivider("Create Joint", this, skin);
        Table buttonTable = new Table(skin);
        buttonTable.defaults().pad(4f);
        buttonTable.add(revoluteButton);
        buttonTable.add(prismaticButton);
        buttonTable.add(distanceButton);
        buttonTable.add(wheelButton);
        buttonTable.add(ropeButton);
        buttonTable.add(weldButton);
        buttonTable.add(renameButton);
        buttonTable.add(deleteButton);
        // The buttons sit in their own table, so together they take one left-aligned cell of this
        // window's layout.
        add(buttonTable).align(Align.left).pad(4f);
        row();

        ScrollPane treeScrollPane = new ScrollPane(jointTree, skin);
        // Scroll bars stay visible, and overscroll is allowed only vertically.
        treeScrollPane.setFadeScrollBars(false);
        treeScrollPane.setOverscroll(false, true);
        // fill and expand let the tree take the remaining space, with a minimum height of 300.
        add(treeScrollPane).minHeight(300f).fill().expand();
        row();

        //loaded joints
        jointList = new List<Object>(skin);

        // Create an Array of joint names
        Array<Object> jointNames = new Array<>();

        Joint joint = null;
        // Each live joint is labelled with its type and user data. For example, a revolute joint
        // whose user data is hinge shows as RevoluteJoint:hinge, and a joint with no user data
        // ends in :null.
        for (Iterator iter = StageEditor.instance.getScene().physicsSimulator.joints.iterator(); iter.hasNext(); ) {
            joint = (Joint) iter.next();
            jointNames.add(joint.getType() + ":" + joint.getUserData());
        }

        // Set the List items from the array of names
        jointList.setItems(jointNames);

        new LabeledDivider("Instanced", this, skin);
        row();

        ScrollPane listScrollPane = new ScrollPane(jointList, skin);
        listScrollPane.setFadeScrollBars(false);
        listScrollPane.setOverscroll(false, true);
        add(listScrollPane).minHeight(300f).fill().expand();

        this.pack();

        // Forces a tree build on the first act even if an earlier panel's rebuild has already
        // cleared the static flag.
        refreshPending = true;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (refreshPending) {
            // Clearing the flag before rebuilding means the tree is rebuilt at most once per
            // frame, however many changes set the flag.
            refreshPending = false;

            // The whole tree is rebuilt from the save file, so the new nodes start collapsed.
            jointTree.clearChildren();

            // Removing before adding keeps exactly one copy of the selection listener attached,
            // however many rebuilds run.
            jointTree.removeListener(selectionListener);
            jointTree.addListener(selectionListener);

            for (Iterator iter = StageEditor.instance.getScene().savefile.mDefinedJoints.iterator(); iter.hasNext(); ) {
                DefinitionJoint joint = (DefinitionJoint) iter.next();

                // The label shows the name, the Box2D definition class and the definition class.
                // For example, a revolute joint named arm reads arm :
                // RevoluteJointDef:DefinitionJoint.
                Label label = new Label(joint.name + " : " + joint.mJointDef.getClass().getSimpleName() + ":" + joint.getClass().getSimpleName(), skin);

                Label labelA = new Label("Body A", skin);
                Label labelB = new Label("Body B", skin);

                // The Body A and Body B children are plain labels and are given no value here.
                Tree.Node bodyAnode = new ValueNode(labelA);
                Tree.Node bodyBnode = new ValueNode(labelB);

                Tree.Node node = new ValueNode(label);
                node.add(bodyAnode);
                node.add(bodyBnode);

                jointTree.add(node);

                // The node carries its definition so the selection listener can read it back
                // through getValue().
                node.setValue(joint);


            }

        }
    }

}
