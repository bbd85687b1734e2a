/*
 * Tween accessor that animates a Morphable by tween type: texture coordinate offsets for parallax,
 * a shift of all local vertices, sine offsets on vertices or texture coordinates, scale and RGBA
 * colour. getValues reports the current value and how many slots it used, and setValues writes the
 * tweened value back. For the sine types the tweened number is only stored through setDumb. Their
 * offsets are recomputed from vertex positions, the elapsed game time and the amplitude and
 * duration of the DefinitionTween held by the TweenBinding in the tween's user data.
 */
package axl.tweens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import app.core.GameApp;
import app.editor.io.DefinitionTween;
import app.render.Morphable;
import axl.stages.TweenBinding;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class Tween_Morphable implements TweenAccessor<Morphable>
{
	@Override
	public int getValues(final Tween tween, final Morphable morphable, final int tweenType, final float[] outputArray)
	{
		// Starts at 1, so cases that do not set it, such as 7 to 14, report one value.
		int returnValue = 1;
		switch (tweenType)
		{
		// TODO: alot of tweens here are the same, wastefull
			case 1: // parallax x
				// Index 0 stands for every x offset, since setValues writes the same value to all
				// x slots.
				outputArray[0] = morphable.getTextureCoordsOffsets()[0];
				returnValue = 1;
				break;
			case 2: // parallax y
				outputArray[0] = morphable.getTextureCoordsOffsets()[1];
				returnValue = 1;
				break;
			case 3: // parallax xy
				outputArray[0] = morphable.getTextureCoordsOffsets()[0];
				outputArray[1] = morphable.getTextureCoordsOffsets()[1];
				returnValue = 2;
				break;
			
			case 4: // grass x
				// Reads the element at index 5 minus 50; setValues uses the same expression, so
				// reading and writing stay consistent.
				outputArray[0] = morphable.getLocalVertices()[5] - 50;
				returnValue = 1;
				break;
			
			case 7: // vertices sin x
				// The sine types report the last number stored through setDumb, not a geometric
				// value.
				outputArray[0] = morphable.getDumb();
				break;
			
			case 8: // vertices sin y
				outputArray[0] = morphable.getDumb();
				break;
			
			case 9: // vertices sin xy
				outputArray[0] = morphable.getDumb();
				break;
			
			
			case 10: // texcoords sin x
				outputArray[0] = morphable.getDumb();
				System.out.println(outputArray[0] + "x");
				break;
			
			
			case 11: // texcoords sin y
				outputArray[0] = morphable.getDumb();
				break;
			
			
			case 13: // scale x
				outputArray[0] = morphable.getScaleMorphX();
				
				break;
			
			case 14: // scale y
				outputArray[0] = morphable.getScaleMorphY();
				
				break;
			
			
			case 15: // scale xy
				outputArray[0] = morphable.getScaleMorphX();
				outputArray[1] = morphable.getScaleMorphY();
				returnValue = 2;
				break;
			
			
			case 16: // color rgba
				// Values are read from the colour's r, g, b and a fields as they are at this
				// moment.
				Color c = morphable.getColor();
				outputArray[0] = c.r;
				outputArray[1] = c.g;
				outputArray[2] = c.b;
				outputArray[3] = c.a;
				returnValue = 4;
				break;
		
			
				
			
				
			default:
				assert false;
				// Types with no case, such as 5, 6 or 12, end here and return -1 when assertions
				// are disabled.
				returnValue = -1;
		}
		
		return returnValue;
	}
	
	
	@Override
	public void setValues(final Tween tween, final Morphable morphable, final int tweenType, final float[] tweenArray)
	{
		
		//FIX: to alot of variable redefinition
		// ---------------------------------------- Non Static Body Parallax Effect -----------------------------------------
		float[] textureCoords = morphable.getTextureCoordsOffsets();
		// The sine cases take their amplitude and duration from p, the DefinitionTween of the
		// binding found in the tween's user data.
		TweenBinding tb = (TweenBinding) tween.getUserData();
		DefinitionTween p = tb != null ? tb.tween : null;
		switch (tweenType)
		{
			case 1: // parallax x
				// Even indices are x offsets and each following odd index is its y, so one value
				// sets all x offsets alike; 0.25 gives [0.25, y0, 0.25, y1, ...].
				for (int i = 0; i < textureCoords.length; i+=2)
					textureCoords[i] = tweenArray[0];
						
				break;
			case 2: // parallax y
				for (int i = 0; i < textureCoords.length; i+=2)
					textureCoords[i+1] = tweenArray[0];
			
				break;
			case 3: // parallax xy
				for (int i = 0; i < textureCoords.length; i+=2)
				{
					textureCoords[i] = tweenArray[0];
					textureCoords[i+1] = tweenArray[1];
				}
				break;
			
			case 4: // grass x
				float[] vertices = morphable.getLocalVertices();

				// Every stored coordinate, x and y alike, moves by the change since the value
				// that getValues reports, so the shape follows the tweened value.
				final float shift = tweenArray[0] - (vertices[5] - 50);
				// If vertices[5] is 80, getValues reported 30; a tweened 35 gives a shift of 5,
				// every element grows by 5, and the next read returns 35.
				for (int i = 0; i < vertices.length; i++)
					vertices[i] += shift;
				break;		
			
			
			// ----------------- VERTICES
			case 7: // vertices sin x

				
				float[] vertOfs = morphable.getLocalVerticesOffsets();
				float[] v = morphable.getLocalVertices();
				morphable.setDumb(tweenArray[0]);
				for (int i = 0; i < vertOfs.length; i+=2)
				{
					// Each x offset is amp times sin((x + elapsed time) / duration); with amp 4,
					// duration 2 and x plus elapsed time equal to π, sin(π/2) is 1 and the offset
					// is 4.
					vertOfs[i] = p.amp * MathUtils.sin((v[i] + GameApp.elapsedTime) * (1f/p.duration) ) ;
				}
				
				
				break;
			case 8: // vertices sin y
				float[] vertOfs1 = morphable.getLocalVerticesOffsets();
	
				// Only this sine case checks for a null offsets array, skipping both setDumb and
				// the update when it is null.
				if (vertOfs1!=null)
				{
					float[] v1 = morphable.getLocalVertices();
					morphable.setDumb(tweenArray[0]);
					
					
					for (int i = 0; i < vertOfs1.length; i+=2)
					{
						vertOfs1[i+1] = p.amp * MathUtils.sin((v1[i+1] + GameApp.elapsedTime) * (1f/p.duration) ) ;
					}
				}
				
				
				break;
			case 9: // vertices sin xy
				float[] vertOfs2 = morphable.getLocalVerticesOffsets();
				float[] v2 = morphable.getLocalVertices();
				morphable.setDumb(tweenArray[0]);
				
				
				for (int i = 0; i < vertOfs2.length; i+=2)
				{
					// Each coordinate gets its own sine from its own position, so x and y ripple
					// independently.
					vertOfs2[i] = p.amp * MathUtils.sin((v2[i] + GameApp.elapsedTime) * (1f/p.duration) ) ;
					vertOfs2[i+1] = p.amp * MathUtils.sin((v2[i+1] + GameApp.elapsedTime) * (1f/p.duration) ) ;
				}
				
				break;
				
			
			// ----------------- TEXTURES
				
			case 10: // texcoords sin x
				float[] v3 = morphable.getLocalVertices();
				morphable.setDumb(tweenArray[0]);
				
				for (int i = 0; i < textureCoords.length; i+=2)
					textureCoords[i] = MathUtils.sin((v3[i] + GameApp.elapsedTime) * (1f/p.duration) ) * (p.amp/128f);
				
				break;
			case 11: // texcoords sin y
				float[] v4 = morphable.getLocalVertices();
				
				morphable.setDumb(tweenArray[0]);
				for (int i = 0; i < textureCoords.length; i+=2)
					textureCoords[i+1] = MathUtils.sin((v4[i+1] + GameApp.elapsedTime) * (1f/p.duration) ) * (p.amp/128f);
				
				break;
				
				

			case 13: // scale x
				// The scale and colour cases also store the first tweened value through setDumb.
				morphable.setScaleMorphX(tweenArray[0]);
				morphable.setDumb(tweenArray[0]);
				break;
			case 14: // scale y
				morphable.setScaleMorphY(tweenArray[0]);
				morphable.setDumb(tweenArray[0]);
				break;
			case 15: // scale xy
				morphable.setScaleMorphX(tweenArray[0]);
				morphable.setScaleMorphY(tweenArray[1]);
				morphable.setDumb(tweenArray[0]);
				
				break;
				
			case 16: // color rgba
				// Order matches getValues: r, g, b and a in slots 0 to 3.
				morphable.setColor(tweenArray[0], tweenArray[1], tweenArray[2], tweenArray[3]);
				morphable.setDumb(tweenArray[0]);
				break;
			
			
			default:
				// With assertions disabled, an unhandled type changes nothing on the Morphable.
				assert false;
		}
	}
}
