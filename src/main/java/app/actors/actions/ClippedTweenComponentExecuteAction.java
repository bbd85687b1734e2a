/*
 * Action that does nothing while its duration runs, then in end starts the stored tween definition
 * on the actor's renderable components, either on all of them or only on those whose UUIDs are in
 * customUUIDS. createUI builds its editor: a run-mode selector, then, in SELECTED mode, a checkbox
 * per renderable component plus a checked box for each saved UUID that no longer matches one, and
 * finally the tween settings panel with a reset button. The run-mode and checkbox listeners write
 * into run_mode and customUUIDS, which end reads. end casts the actor to TweenActor.
 */
package app.actors.actions;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.attachments.ColorAttachment;
import game.components.RenderableComponent;
import app.core.ProjectManager;
import app.editor.LabeledDivider;
import app.editor.TweenEditorPanel;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionTween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ClippedTweenComponentExecuteAction extends TemporalAction  {
    /**
     * Panel built in createUI; ResetTweenListener reads it through this field.
     */
    transient TweenEditorPanel mTweenLayout;
    /**
     * Tween definition handed to createTween for each chosen component; the settings panel and the
     * reset button edit it.
     */
    DefinitionTween mTweenData=new DefinitionTween();

    transient DefinitionTween mTweenDataInitial=new DefinitionTween();

    /**
     * Starts as ALL_COMPONENTS; RunModeEditor replaces it with the chosen mode.
     */
    TweenComponentExecuteActionType run_mode=TweenComponentExecuteActionType.ALL_COMPONENTS;
    /**
     * Null until RunModeEditor switches to SELECTED and creates it; the SELECTED branches of
     * createUI and end read it.
     */
    ArrayList<String>customUUIDS;

    public ClippedTweenComponentExecuteAction() {
    }

    public ClippedTweenComponentExecuteAction (float duration) {
        super(duration);
    }

    public ClippedTweenComponentExecuteAction (float duration, Interpolation interpolation) {
        super(duration, interpolation);
    }

    @Override
    protected void begin () {
        super.begin();
    }

    @Override
    protected void update(float percent) {

    }

    @Override
    public void createUI(Table rightTABLE, Skin uiSKIN, EditorActor uiTargetACTOR, ColorAttachment uiOwnerCHECK) {
        super.createUI(rightTABLE, uiSKIN, uiTargetACTOR, uiOwnerCHECK);


        new RunModeEditor(this, rightTABLE, uiSKIN, TweenComponentExecuteActionType.class, "Apply to");
        // The component checklist appears only in SELECTED mode and only when the target is a
        // TweenActor.
        if(run_mode== TweenComponentExecuteActionType.SELECTED){
            // Holds the UUIDs that got a checkbox, so the second loop can find saved UUIDs without
            // a matching component.
            Array<String> list=new Array<>();
            if(uiTargetACTOR instanceof TweenActor){
                final TweenActor tweenActorTARGET=(TweenActor) uiTargetACTOR;

                Table container=new Table(uiSKIN);
                container.defaults().left().pad(5);
                for (DefinitionComponent dataComponent : tweenActorTARGET.saveData.getAllComponentsRegistered()) {
                    // Only renderable components are listed, matching the components end can pass
                    // morphables from.
                    if(dataComponent instanceof RenderableComponent){
                        final CheckBox chkbox = new CheckBox(" " + dataComponent.getClass().getSimpleName(), uiSKIN);
                        // A box starts checked exactly when its component's UUID is already in
                        // customUUIDS.
                        chkbox.setChecked(customUUIDS.contains(dataComponent.getUUID()));
                        chkbox.addListener(new ComponentCheckListener(this, chkbox, dataComponent));
                        chkbox.defaults().pad(3);
                        container.add(chkbox).left();
                        container.row();
                        list.add(dataComponent.getUUID());
                    }
                }


                //list the custom ids that are no longer found on the actor
                for (String item : customUUIDS) {
                    // With identity false, contains compares by equals, so a saved UUID equal in
                    // text to a listed one gets no second box.
                    if(!list.contains(item,false)) {
                        final CheckBox chkbox = new CheckBox(" " + item, uiSKIN);
                        // Starts checked because the UUID comes from customUUIDS; unchecking
                        // removes it from that list.
                        chkbox.setChecked(true);
                        chkbox.addListener(new UuidCheckListener(this, chkbox, item));
                        chkbox.defaults().pad(3);
                        container.add(chkbox).left();
                        container.row();
                    }
                }
                rightTABLE.add(container).colspan(3).width(230).expandX().fillX().right();
                rightTABLE.row();
            }
        }
        // Built after the checklist, so the tween settings sit below it in rightTABLE.
        mTweenLayout =new TweenEditorPanel(uiSKIN,mTweenData,uiTargetACTOR);
        new LabeledDivider("Tween settings",mTweenLayout,uiSKIN);
        mTweenData.createUIEditor(uiTargetACTOR,mTweenLayout,uiSKIN);

        TextButton btn_reset = new TextButton("Reset", uiSKIN);
        btn_reset.addListener(new ResetTweenListener(this, uiTargetACTOR));
        mTweenLayout.row();
        mTweenLayout.add(btn_reset).colspan(3).pad(5);
        mTweenLayout.row();
        rightTABLE.add(mTweenLayout).colspan(3);
    }






    @Override
    protected void end () {
        super.end();

        // One createTween call per renderable component, each given that component's morphables.
        if(run_mode== TweenComponentExecuteActionType.ALL_COMPONENTS){
            for (DefinitionComponent dataComponent : ((TweenActor) getActor()).saveData.getAllComponentsRegistered()) {
                if (dataComponent instanceof RenderableComponent) {
                    ((TweenActor) getActor()).createTween(mTweenData,getActor().getStage(),((RenderableComponent) dataComponent).getMorphables());
                }
            }
        }
        if(run_mode== TweenComponentExecuteActionType.SELECTED){
            TweenActor tweenActorTARGET=(TweenActor) getActor();
            for (DefinitionComponent dataComponent : tweenActorTARGET.saveData.getAllComponentsRegistered()) {
                try {


                    // The cast throws for a non-renderable component; the catch skips it and
                    // prints the trace only when the project is editable.
                    RenderableComponent target = (RenderableComponent) dataComponent;
                    // A component is tweened only if its UUID is in customUUIDS, even when it is
                    // renderable.
                    if (customUUIDS.contains(dataComponent.getUUID())) {

                        ((TweenActor) getActor()).createTween(mTweenData,getActor().getStage(),target.getMorphables());

                    }
                }catch (Exception e){
                    if( ProjectManager.isProjectEditable()){
                        e.printStackTrace();
                    }
                }
            }



        }
    }

    @Override
    public String toString() {
        // Appends the tween definition's text so the editor can tell actions with different
        // settings apart.
        return super.toString()+"."+mTweenData.toString();
    }
}
