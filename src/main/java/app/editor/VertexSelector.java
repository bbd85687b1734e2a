package app.editor;

import app.actors.EditorActor;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Selects and moves the vertices of an actor, by anchor or by box selection.
 */
public class VertexSelector 
{

    public transient Vector2 scratch =new Vector2();// temp util point
    /** selected vertex */
    public transient int anchorIndex =-1;
    /** represents the selected vertex */
    public transient Vector2 anchorPoint;

    public transient boolean clickPending;
    public transient Vector2 pressStart;
    public transient Vector2 dragEnd;
    public transient boolean boxSelecting;
    /**
     * Each stored index is the x of an x,y pair in the vertex array; its y is at index + 1.
     */
    public transient Array<Integer> selectedVertices;

	public VertexSelector() 
    {

	}

	public final void dragAnchor(float x, float y) 
    {
        // anchorIndex is the x slot of a pair; a negative value means no anchor, so nothing moves.
        if (anchorIndex>=0) 
        {
            getVertices()[anchorIndex]+=x;
            getVertices()[anchorIndex+1]+=y;
        }
    }

	/** perform touch operations for this selector */
    public final void onTouch(Vector2 point, int button) 
    {
        // Right button (1) drops the anchor; left button (0) starts a press cycle.
        if (button==1)
        {
            anchorPoint=null; // deselect anchor
        }
        else if (button==0)
		{
			clickPending = false;
			boxSelecting = false;
            if ( StageEditor.getSelectedActor()!=null)
            {
				selectAnchor(point);

                // A vertex hit makes the press point the anchor, so no box selection starts.
                if (anchorIndex>=0) 
                {
					anchorPoint = point;
                }
                 
                if (anchorPoint == null) 
				{
					// start a press cycle. we dont know yet if it is a click or drag.
					clickPending = true;

					// start loose click, this will become a box drag, unless we release within drag threshold
					boxSelecting = true;

					// Both points are allocated once and reused on later presses.
					if (pressStart == null) {
						pressStart = new Vector2();
					}
					if (dragEnd == null) {
						dragEnd = new Vector2();
					}

					pressStart.set(point);
					dragEnd.set(point);
                }
            }
        }
    }

    public float[] getVertices() {return null; /* subclasses override */}
    public EditorActor getActor() {return null; /* subclasses override */}
    
    /**
     * find the closest vertex anchor under the point and set it up
     * @param eventPoint
     * @return true if an anchor was found
     */
    public final boolean selectAnchor(Vector2 eventPoint) 
    {
        float [] vertices = getVertices();
		if ( vertices == null) {
			return false;
		}

		float[] verticesClone = vertices.clone();
		anchorIndex = -1;
		Vector2 vt =new Vector2();
		for (int i=0; i<verticesClone.length; i+=2) 
		{
			verticesClone[i] = verticesClone[i];
			verticesClone[i + 1] = verticesClone[i + 1];
			// Vertices are local to the actor; adding actor and parent positions puts them in the
			// press point's space. E.g. vertex (3,4), actor at (10,0), parent at (100,50) gives
			// (113,54).
			vt.set(verticesClone[i]+getActor().getX(),
					verticesClone[i + 1]+getActor().getY());
			// transform to same space as eventPoint
			vt.add(getActor().getParent().getX(), getActor().getParent().getY());
			float dst = eventPoint.dst(vt);
			// The hit radius is 5 times the camera zoom, so it stays near 5 screen pixels at any
			// zoom. The first vertex inside wins, not the nearest.
			if (dst < ((OrthographicCamera)getActor().getStage().getViewport().
							getCamera()).zoom*5) 
			{
				anchorIndex=i;
				System.out.println("Anchor Select");
				return true;
			}
		}
		return false;
    }

    public final void moveAnchorTo(float x, float y) 
    {
		if (anchorIndex < 0) {
			return;
		}

		// Inverse of the transform in selectAnchor: subtracting actor and parent positions stores
		// local coordinates.
		getVertices()[anchorIndex] = x - getActor().getX() - getActor().getParent().getX();
		getVertices()[anchorIndex + 1] = y - getActor().getY() - getActor().getParent().getY();
	}

	/**
	 * the system uses the press, drag and release idea of behaviour
	 * this keeps track of that, then tries to determine if the user intends a single click look up or vertex/anchor move/click/select select.
	 **/
    public final void onDrag(Vector2 eventPoint) 
    {
		// Only a left-button drag in vertex edit mode has any effect.
		if (Gdx.input.isButtonPressed(Input.Buttons.LEFT) &&
				EditorState.getEditMode() == EDIT_MODE.VERTICES)
		{
			// if no existing selection started, lets see if we can move the anchor
			if (anchorPoint != null) {
				moveAnchorTo(eventPoint.x, eventPoint.y);
			} else if (boxSelecting || clickPending) {
				// Past 10 units from the press, the press becomes a box drag. Within that distance
				// dragEnd stays at the press point, so the box has zero size.
				if (eventPoint.dst(pressStart) > 10) {
					boxSelecting = true;
					clickPending=false;
					dragEnd = eventPoint.cpy();// end point of the selection box
				}
			}

		}
    }

	public final Array<Integer> getSelectedVertices(){
		if ( selectedVertices == null) {
			selectedVertices =new Array<>();
		}
		return selectedVertices;
	}

	public final void moveSelected(float changeX, float changeY) 
    {
        for (Integer vertexIndex: getSelectedVertices()) 
        {
            if (vertexIndex>=0 && getVertices() != null) 
            {
                getVertices()[vertexIndex] += changeX;
                getVertices()[vertexIndex + 1] += changeY;
            }
        }
    }

	public final void finishBoxSelect(Vector2 eventPoint) 
    {
		if (anchorPoint != null) {
			anchorPoint = null;
		}

		if (boxSelecting)
		{
			// Builds the box from two corners dragged in any direction; e.g. press (50,80) and end
			// (20,100) give corner (20,80), 30 wide, 40 high.
			float width = Math.abs(dragEnd.x - pressStart.x);
			float height = Math.abs(dragEnd.y - pressStart.y);
			// Each vertex is placed as a 1 by 1 box so the rectangle intersection can test it as a
			// point.
			Rectangle scratch = new Rectangle(Float.MIN_VALUE, Float.MIN_VALUE, 1, 1);

            float x1=Math.min(pressStart.x, dragEnd.x);
            float y1=Math.min(pressStart.y, dragEnd.y);

            Rectangle selectionBounds = new Rectangle(x1,y1, width, height);

			if ( getVertices() != null) {

				if (!Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)) {
					// without shift, start a new selection
					getSelectedVertices().clear();
				}

				Vector2 vt = new Vector2();
				for (int i=0; i< getVertices().length; i+=2) {
					vt.set( getVertices()[i] ,  getVertices()[i+1] );
					// transform to same space as eventPoint
					Vector2 parentCoords = getActor().localToStageCoordinates(new Vector2(0,0));
					if (getActor() == null || getActor().getParent() == null) {
						continue;
					}

					// The offset is the actor's origin in stage coordinates, which covers the
					// actor and every ancestor.
					vt.add(parentCoords.x, parentCoords.y);
					Rectangle bounds = new Rectangle();
					scratch.x = vt.x;
					scratch.y = vt.y;
					// The contains check keeps a shift-extended selection free of duplicate
					// indices.
					if (Intersector.intersectRectangles(scratch, selectionBounds, bounds)
							&& !getSelectedVertices().contains(i, false)) {
						Integer j = i;
						getSelectedVertices().add(j);
					}
				}
				System.out.println("selected vertices:"+ getSelectedVertices().size);
			}
		}// end if box selecting

		// Both press flags reset after every release, and the caller's vector is zeroed in place.
		boxSelecting = false;
		clickPending = false;
		// reset the passed point
		eventPoint.set(0, 0);
    }

}
