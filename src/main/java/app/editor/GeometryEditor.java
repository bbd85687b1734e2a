/*
 * Builds a collapsible window of vertex tools for the geometry component of the actor selected in
 * StageEditor. The constructor copies the vertices once. The info rows and the remove-collinear
 * and vertex-count tools receive one OutlinePolygon made from that copy, while every button
 * listener reads or writes the component itself through its own methods. When the component has no
 * vertices, only the selector row is built. geometryUuid is static, shared with
 * GeometryComponentField, and set again on each construction.
 */
package app.editor;

import game.components.ComponentGeometry;
import app.editor.io.VerticeType;
import axl.stages.StageEditor;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public final class GeometryEditor extends CollapsibleWindow {
	
	/**
	 * Shared by all instances and by GeometryComponentField; null until the first window is built.
	 */
	public static transient String geometryUuid = null;

	public GeometryEditor(String title, Skin skin) 
	{
		super(title, skin, 1);
		
		defaults().padTop(0);
		defaults().space(0);
		
		this.setPosition(1280, 0);
		
		// Requires a selected actor whose save data has a ComponentGeometry, since c is
		// dereferenced below.
		ComponentGeometry c = StageEditor.getSelectedActor().saveData.findComponent(ComponentGeometry.class);
		
		if(GeometryEditor.geometryUuid != null && GeometryEditor.geometryUuid.length() > 0)
		{
		}
		
		// Each construction resets the selection to this actor's geometry component, whatever was
		// selected before.
		GeometryEditor.geometryUuid = c.getUUID();
		
		GeometryComponentField cSelect = new GeometryComponentField(this, StageEditor.getSelectedActor().saveData, ComponentGeometry.class, this, skin, "Editing geometry");

		// A copy, so later changes to the component's array leave this snapshot and the outline
		// built from it as they were.
		float [] vertices = c.getVertices() == null ? null : c.getVertices().clone();
		
		if(vertices != null)
		{
			new LabeledDivider("Vertices", this, skin);
			
			VerticeTypeField vTypeField = new VerticeTypeField(this, this, skin, VerticeType.class, "Type", c);
			SelectableVerticesRow uiVerticesSelect = new SelectableVerticesRow(this, "Selected vertices", this, skin, c);
			DefinitionPathToggle pToggle = new DefinitionPathToggle(this, this, skin, "use Spline", c);
			
			if(c.mDefinitionPath != null)
			{
				c.mDefinitionPath.createUI(this, skin, StageEditor.getSelectedActor(), null);
			}
			
			new LabeledDivider("Info", this, skin);
			
			// The info rows and the vertex count tool read this one outline, built from the
			// snapshot.
			OutlinePolygon outline = new OutlinePolygon(vertices);

			NumVerticesRow uiValNumVertices = new NumVerticesRow(this, "numVertices", this, skin, outline);
			ConvexRow uiValIsConvex = new ConvexRow(this, "isConvex", this, skin, outline);
			ClockwiseRow uiValIsClockwise = new ClockwiseRow(this, "isClockwise", this, skin, outline);
			AreaRow uiValInfoArea = new AreaRow(this, "Area", this, skin, outline);
			CircumferenceRow uiInfoCircumference = new CircumferenceRow(this, "Circumference", this, skin, outline);
			
			new LabeledDivider("Smoothing", this, skin);
			SmoothAmountField uiSmoothRow = new SmoothAmountField(this, this, skin, "Smooth amount");
			
			BaseWeightField uiSmoothBaseWeight = new BaseWeightField(this, this, skin, "Base weight");
			
			add(new Label("Preview", skin)).colspan(1).align(Align.center);
			
			float[] verticesClone = c.getVertices().clone();
			
			row();
			new LabeledDivider("Reduce vertices", this, skin);
			
			new LabeledDivider("Increase vertex count", this, skin);
			
			new LabeledDivider("Remove duplicates", this, skin);
			
			new LabeledDivider("Tools", this, skin);
			TextButton btnFlipOrder = new TextButton("Flip Order", skin);
			btnFlipOrder.addListener(new FlipOrderListener(this, c));
	        
	        row();
			TextButton btnRemoveCollinear = new TextButton("Remove collinear", skin);
			btnRemoveCollinear.addListener(new RemoveCollinearListener(this, c, outline));
			
			TextButton btnRestoreVertices = new TextButton("Restore", skin);
			btnRestoreVertices.addListener(new RestoreVerticesListener(this, c));
			
			com.badlogic.gdx.scenes.scene2d.ui.Table primaryGroup = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
			com.badlogic.gdx.scenes.scene2d.ui.Table secondaryGroup = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
			
			TextButton btnRevariate = new TextButton("Fix center", skin);
			btnRevariate.addListener(new FixCenterListener(this, c));
			
			TextButton btnSquarize = new TextButton("1x1", skin);
			btnSquarize.addListener(new SquarizeListener(this, skin, c));
			
			TextButton btnSetVerticesNum = new TextButton("btnSetVerticesNum", skin);
			btnSetVerticesNum.addListener(new VertexCountListener(this, skin, c, outline));			
			
			// All five tool buttons share one row in primaryGroup spanning three columns; Remove
			// collinear sits alone on the next row in secondaryGroup.
			primaryGroup.add(btnSquarize).pad(6);
			primaryGroup.add(btnRestoreVertices).pad(6);
			primaryGroup.add(btnFlipOrder).pad(6);
	        primaryGroup.add(btnRevariate).pad(6);
	        primaryGroup.add(btnSetVerticesNum).pad(6);
	        
	        add(primaryGroup).colspan(3);
	        
	        row();
	        secondaryGroup.add(btnRemoveCollinear).pad(6);
	        add(secondaryGroup).colspan(3);
		}
		
		row().fillX().left();
		
		pack();
	}
	
	@Override
	public final void act(float delta)
	{
		super.act(delta);
	}

	@Override
	public final boolean remove()
	{
		return super.remove();
	}
}
