/*
 * Builds the editor row for one DefinitionComponent of an actor. The row has a header with a
 * collapse toggle and the component's class name, a footer of buttons, a faint divider, and a body
 * that the component fills with its own UI. Whether the body is shown is restored from
 * ActorPropertiesWindow.propertyCache, keyed by actor UUID and then component UUID, and
 * setExpanded writes changes back there, so the state survives rebuilding the row. ToggleListener,
 * MoveComponentListener and DeleteComponentListener each receive this row to act on.
 */
package app.editor;

import app.actors.EditorActor;
import game.components.ComponentMain;
import app.editor.io.DefinitionComponent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;


import java.util.HashMap;

public final class ComponentRow extends EditorTable {
    Table contents;
    Table header;
    Table footer;
    private TextButton toggleButton;
    /**
     * Left padding in pixels, applied to the body and to each status label inside it.
     */
    final float indent = 25f;
    transient DefinitionComponent component;
    private EditorTable body;
    /**
     * Starts true to match the "-" button and the body added in the constructor; the constructor
     * then calls setExpanded with the cached value.
     */
    boolean expanded = true;

    final void setExpanded(boolean expand) {
        // Only proceed if the state is actually changing to avoid redundant operations
        if (expanded == expand) {
            return;
        }

        expanded = expand;

        // The cache is only written when an entry for this component already exists; a missing
        // actor map is created empty, so a toggle stores nothing until a component entry is
        // present.
        if (component != null && component.getOwner() != null && component.getOwner().saveData != null){
            String component_uuid = component.getUUID();
            String actor_uuid = component.getOwner().saveData.getUUID();

            if (!ActorPropertiesWindow.propertyCache.containsKey(actor_uuid)) {
                ActorPropertiesWindow.propertyCache.put(actor_uuid, new HashMap<>());
            }
            if (ActorPropertiesWindow.propertyCache.get(actor_uuid).containsKey(component_uuid)){
                ActorPropertiesWindow.propertyCache.get(actor_uuid).get(component_uuid).expanded = expand;
            }
        }

        if (expand) {
            // Expand: show the child widget again
            toggleButton.setText("-"); // Change button text to indicate collapse option

            // add() appends the body after the divider row; the early return above keeps it from
            // being added twice while it is already shown.
            add(body).fillX().align(Align.left).padLeft(indent); // Re-add the widget to the table

        } else {
            // Collapse: remove the child widget
            removeActor(body); // Remove the widget from the table



            toggleButton.setText("+"); // Change button text to indicate expand option
        }
    }

    public ComponentRow(EditorActor actor, Skin skin) {
        this(actor, actor.saveData.mComponentMain, skin);
    }

    public ComponentRow(EditorActor actor, DefinitionComponent mComp, Skin skin) {
        super(skin);

        component = mComp;

        top().left();
        final Label title = new Label(component.getClass().getSimpleName(), skin);
        title.setColor(1f, 1f, 0f, 0.8f);

        contents = new Table(skin);
        // Add toggle button at the leftmost position
        toggleButton = new TextButton("-", skin); // Initially set to expand state
        toggleButton.setColor(0.4f, 0.4f, 0.4f, 1f);
        header = new Table(skin);
        Table sourceHeader = header;
        sourceHeader.add(toggleButton)
                .width(20f) // Adjust width as needed
                .align(Align.left).padRight(5f); // Align to the left
        
        // The title is red unless errors is null and the component is loaded. For example, a
        // loaded component with an empty error list still turns red here, while the body below
        // lists no error lines for it.
        if (!(component.getErrors() == null && component.mLoaded)) title.setColor(new Color(1f, 0.2f, 0.2f, 1f));

        sourceHeader.add(title).minWidth(240f).align(Align.left);
        footer = new Table(skin);
        Color buttonColor = new Color(0.5f, 0.5f, 0.5f, 1f);
        TextButton button = new TextButton("on", skin);
        button.setColor(buttonColor);
        footer.add(button).right();
        button = new TextButton("?", skin);
        button.setColor(buttonColor);
        footer.add(button).right();

        // This is an exact class match, so only ComponentMain itself is left without move and
        // delete buttons, not any subclass of it.
        if (!component.getClass().equals(ComponentMain.class)){
            TextButton moveButton = new TextButton("...", skin);
            moveButton.setColor(buttonColor);
            footer.add(moveButton).right();
            moveButton.addListener(new MoveComponentListener(this, actor, skin));

            button = new TextButton("del", skin);
            button.setColor(0.4f, 0.4f, 0.4f, 1f);
            footer.add(button).right();
            button.addListener(new DeleteComponentListener(this, actor));
        }


        // The layout has three rows: contents holding the header and footer, a full-width divider,
        // and then the body.
        add(contents).padBottom(2f).expand().align(Align.left);
        contents.add(header).expand().left();
        contents.add(footer).expand().right();
        row().expand().align(Align.left);
        Image divider = new Image(new TextureRegion(skin.getRegion("white")));
        divider.setColor(0f, 0f, 0f, 0.3f);
        add(divider).colspan(3).pad(0f).expandX().fillX();
        row().fillX();

        body = new EditorTable(skin);
        if (!component.mLoaded){
            Label loadError = new Label("not loaded", skin);
            loadError.setColor(new Color(1f, 0.6f, 1f, 1f));
            body.add(loadError).colspan(3).align(Align.left).fillX().padLeft(indent);
            body.row();
        }
        // Each error becomes its own indented line prefixed with " - ", placed after the "not
        // loaded" line if there is one.
        if (!(component.getErrors() == null || component.getErrors().size <= 0)) {
            for (String errorString : component.getErrors()) {
                Label loadError = new Label(" - " + errorString, skin);
                loadError.setColor(new Color(1f, 0.6f, 1f, 1f));
                body.add(loadError).colspan(3).align(Align.left).fillX().padLeft(indent);
                body.row();
            }
        }
        this.component.onCreateComponentUI(body, skin, actor);
        add(body).fillX().align(Align.left).padLeft(indent);
        body.pack();

        toggleButton.addListener(new ToggleListener(this)); // Add toggle listener

        // For example, if the cache has this actor but not this component, the row starts
        // collapsed. If it lacks the actor entirely, expanded stays true and setExpanded returns
        // at once.
        setExpanded(ActorPropertiesWindow.propertyCache.containsKey(actor.saveData.getUUID()) ?
                        ActorPropertiesWindow.propertyCache.get(actor.saveData.getUUID()).containsKey(mComp.getUUID()) ?
                                ActorPropertiesWindow.propertyCache.get(actor.saveData.getUUID()).get(mComp.getUUID()).expanded
                        : false
                : expanded);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }
}
