/*
 * Describes one target point for an editor component: a fixed stage position, an actor found by
 * UUID, a joint found by UID, the owner itself, or a contact response. Lookups scan the stage's
 * root children or the save file's joint list and cache the match in transient fields until
 * releaseHandles clears them. getMarkerPosition resolves the point and drawDebug uses it for
 * overlays. onKeyDownEditor moves the point to the mouse through setMarkerPosition when the
 * assigned key is pressed, and onCreateUI builds the type selector row.
 */
package geometry.utils;

import app.actors.EditorActor;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.editor.io.DefinitionJoint;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class PointDef {

	public enum PointType{
		
		pointOnScene, 
	 
		pointAtActor,
		
		pointAtSelf,
		
		pointAtJoint,
		
		pointAtContactResponse
		
	}
	
	 /**
	  * These fields are transient, so serializers that honour the keyword skip them; they are
	  * refilled lazily from the UIDs.
	  */
	 transient public EditorActor actorCache;
	 transient public DefinitionJoint jointCache;
	 transient public ComponentGenerator generatorCache;
	 
	PointType mType; // type of target marker
 
	 
	/**
	 * Stored position for pointOnScene. getMarkerPosition also writes actor positions into this
	 * same instance and returns it, so callers share one vector.
	 */
	Vector2 pos = new Vector2(); // position of the target marker
	 
	public String actorUID = ""; // local actor target
	 
	String jointUID = ""; // joint editor ID that this marker is tracking
	
	Integer mKey = 8; // key code used to set the position of this marker

	/**
	 * The type defaults to pointAtActor, and a key of 1 is mapped to 8, the same rule
	 * onKeyDownEditor applies.
	 */
	public PointDef(){
		if(mKey == null){
			mKey = 8;
		}
		if(this.mType == null){
			this.mType = PointType.pointAtActor;
		}
		if(mKey == 1){
			mKey = 8;
		}		
		
	};

	 
	public PointDef(PointType mType) {
		this.mType = mType;
	}

	public PointDef(PointType mType, int key){
		mKey = key;
		this.mType = mType;
	}

	public void drawDebug(EditorActor debugRoot, ShapeRenderer debugDrawer, SimulationStage stage, ComponentGeneratorPhysicsAction action) {
		 
		 // Resolving first also fills actorCache for the pointAtActor case. The result may be
		 // null, but only the pointOnScene branch reads it.
		 Vector2 position = getMarkerPosition(stage);

		 	switch (mType) {
		 		/**
		 		 * Position is absolute on stage
		 		 */
			case pointOnScene:
				 
				debugDrawer.setColor(0.8f,0.8f, 1, 0.9f);
				
				debugDrawer.begin(ShapeType.Filled);
				
				// Draws a 16x16 circle centred on the marker.
				debugDrawer.ellipse(position.x-8, position.y-8 , 16, 16);
				
				debugDrawer.end();
				 
				// draw a line from marker to this actor
				debugDrawer.begin(ShapeType.Line);
				
				 debugDrawer.line(debugRoot.getX(), debugRoot.getY(), position.x, position.y);
				
				debugDrawer.end();
				
				break;
				
			case pointAtActor:
				
				 if(actorUID == null){
					 actorCache = null;
					 break;
				 }
				 if(actorCache != null){
					// draw a line from marker to this actor
					 if(debugDrawer.getCurrentType() != ShapeType.Line) 
						debugDrawer.begin(ShapeType.Line);
					 
					 debugDrawer.line(debugRoot.getX(), debugRoot.getY(), actorCache.getX(), actorCache.getY());
					 
					 debugDrawer.end();
					 
				 }
				break;
				
			case pointAtJoint:
					
			 
				break;
				
			case pointAtSelf:
				
				// Drawing clears any actor reference when the target is the owner itself.
				actorUID = null;
				actorCache = null;
				 
				break;
			default:
				break;
			}
		 
	}

	/**
	 * This overloads rather than overrides Object.equals, so hash-based collections ignore it. It
	 * matches only when this point is pointAtActor and the UIDs agree ignoring case.
	 */
	public boolean equals(PointDef d){
		return mType == PointType.pointAtActor && d != null && d.actorUID != null && d.actorUID.equalsIgnoreCase(this.actorUID);
	}
	public DefinitionJoint findJointInstance(SimulationStage sim) {
		
		if(mType == PointType.pointAtJoint && jointUID != null){
				
			// Scans every joint without breaking, so with duplicate UIDs the last match is cached;
			// a null savefile leaves the cache empty and null is returned.
			if(jointUID != null && jointCache == null && sim.savefile != null){ // autoload lazy iterator cache
				for(DefinitionJoint j : sim.savefile.mDefinedJoints){
					if(j.jointUID.equalsIgnoreCase(jointUID)){
						jointCache = j;
					}
				}
			}
		
			return jointCache;
			
		}
		
		return null;
	}
	
	public EditorActor getActor(SimulationStage sim) {
		
		if(mType == PointType.pointAtActor && actorUID != null){
				
			if(actorUID != null && actorCache == null){ // autoload lazy iterator cache
				// Stops at the first child whose save-data UUID matches; children without save
				// data are skipped.
				for(int i = 0, x = sim.getRootGroup().getChildren().size; i != x; i++){
					if(sim.getRootGroup().getChildren().get(i).saveData != null 
						&& sim.getRootGroup().getChildren().get(i).saveData.actorUUID.equalsIgnoreCase(actorUID)){
						
						actorCache = sim.getRootGroup().getChildren().get(i);
						break;
					}
				}
				
			}
			
			return actorCache;
		
		}
		
		return null;
	}
	
	public String getActorUID() {
		 return mType == PointType.pointAtActor ? actorUID : null;
	}

	
	/** returns cached pointer to joint from StageEditor */
	public DefinitionJoint getJointEditor() {
		// Same lookup as findJointInstance, but against the scene of StageEditor.instance instead
		// of a passed stage.
		if(mType == PointType.pointAtJoint && jointUID != null){
				
			if(jointUID != null && jointCache == null && StageEditor.instance.getScene().savefile != null){ // autoload lazy iterator cache
				for(DefinitionJoint j : StageEditor.instance.getScene().savefile.mDefinedJoints){
					if(j.jointUID.equalsIgnoreCase(jointUID)){
						jointCache = j;
					}
				}
			}
		
			return jointCache;
			
		}
		
		return null;
	}

	public Vector2 getMarkerPosition(SimulationStage sim){
		
		// Only pointOnScene and a resolvable pointAtActor yield a position. Every other case,
		// including an actor UID with no matching child, returns null.
		if( mType == PointType.pointAtActor ){
			
			if(actorUID != null){
				
				if(actorCache != null){
					pos.set(actorCache.getX(), actorCache.getY());
					return pos;
				}else{
					for(EditorActor ea : sim.getRootGroup().getChildren()){
						if(ea.saveData != null && ea.saveData.actorUUID != null){
							if(ea.saveData.actorUUID.equalsIgnoreCase(actorUID)){
								actorCache = ea;
								break;
							}
						}
					}
				}
				if(actorCache != null){
					pos.set(actorCache.getX(), actorCache.getY());
					return pos;
				}
			}
	 
			
		}else{
			if(mType == PointType.pointOnScene)
				return pos;
			
		
		}
		
		
		
		return null;
	}

	public PointType getType() {
		
		return mType;
	}

	public void onCreateUI(Table table, Skin skin) {
		SelectBox pointTypeSelector = new SelectBox(skin);
		
		pointTypeSelector.setItems(new Array(PointType.values()));
		
		table.add(new Label("Point [NUM"+ Keys.toString(mKey)+"]",skin)).align(Align.left).minWidth(90);
		table.add(new Label("",skin));
		table.add(pointTypeSelector).align(Align.left).minWidth(110).fill();
		table.row(); 
		
		// The selection is set before the listener is attached, so the initial value is not
		// reported to it.
		pointTypeSelector.setSelected(mType);
		pointTypeSelector.addListener(new PointTypeListener(this,pointTypeSelector));
		 
		// Only pointOnScene and pointAtJoint add an extra editor below the row.
		switch(mType){
			case pointOnScene:
				new PointDefEditor(this,table,skin,"Point [NUM"+mKey+"]");
				break;
			case pointAtJoint:
				new JointUidEditor(this,table,skin);
				break;
		case pointAtActor: case pointAtContactResponse: case pointAtSelf:
			break;
		default:
			break;
		
		}
		
		table.pack();
		
	}

	public boolean onKeyDownEditor(int keycode, SimulationStage sim, ComponentGenerator gen) {
		
		boolean mTargetActive = false;
		
		if(mKey == 1) mKey = 8;
		
		if(keycode == mKey){
			 mTargetActive = setMarkerPosition(sim.mousePosition.x, sim.mousePosition.y, sim);
		}
		return mTargetActive;
		
	}

	public void releaseHandles() {
		jointCache = null;
		actorCache = null;
		generatorCache = null;
	}

	 
	public boolean setMarkerPosition(float x, float y, SimulationStage sim) {
		 
		
		
		 switch(mType){
			 case pointOnScene:
				 
				pos.set(x,y);
				return true;
				
			case pointAtActor: 
				EditorActor ea = null;
				
				// the last actor within the zoom-scaled radius wins
				for(EditorActor a : sim.getRootGroup().getChildren()){
					Vector2 center = a.localToStageCoordinates(new Vector2(0,0));
					float distance = GeometryUtils2.distance(center.x, center.y, x,y);
					 
					
					System.out.println(distance+":"+a);
					
					// The radius is 20 units times the editor camera's zoom, so zoom 0.5 gives 10.
					// Distance is measured from each actor's local origin in stage coordinates,
					// and the camera comes from StageEditor.instance, not from sim.
					if(a.saveData != null && distance < (((OrthographicCamera)StageEditor.instance.getScene().getCamera()).zoom*20)){
						ea = a;
					}
					
				}
				// A miss clears the target, so a later getMarkerPosition returns null.
				if(ea == null){	
					System.out.println("point to null");
					
					actorUID = null;
					actorCache = null;
					
					return false;
				}else{

					actorUID = ea.saveData.actorUUID;
		 			actorCache = ea;
		 			// The stored x is relative to the parent's x while y is not; getMarkerPosition
		 			// later overwrites pos with the absolute actor position.
		 			pos.set(ea.getX()-ea.getParent().getX(),ea.getY());
		 			System.out.println("FOUND :->point to :"+ea);
				}
				
				return true;

				// Joint and contact-response targets cannot be placed by position and report
				// false.
				case pointAtJoint:
					return false;
					
				case pointAtSelf:
					pos.set(0,0);
					return true;
			default:
				return false;
		 }
		 
	}

}
