/*
 * Supplies two lists for tween choices: the easing equations from the tween engine and display
 * names for tween kinds. getTypes refills and returns one shared static array, while getTypeNames
 * builds a new array on every call.
 */
package axl.tweens;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.utils.Array;

public final class TweenTypes 
{
	/**
	 * Shared by every caller of getTypes, so a reference kept from an earlier call shows the same
	 * contents after a later call refills it.
	 */
	static Array<TweenEquation> types = new Array<TweenEquation>();
	
	public final static Array<TweenEquation> getTypes()
	{
		if (types==null)
			types = new Array<TweenEquation>();
		
		// Clearing first keeps repeated calls from appending duplicates, so the array always ends
		// with 31 equations in the order below, easeNone at index 0.
		types.clear();
		types.add(TweenEquations.easeNone);
		types.add(TweenEquations.easeInQuad);
		types.add(TweenEquations.easeOutQuad);
		types.add(TweenEquations.easeInOutQuad);
		types.add(TweenEquations.easeInCubic);
		types.add(TweenEquations.easeOutCubic);
		types.add(TweenEquations.easeInOutCubic);
		types.add(TweenEquations.easeInQuart);
		types.add(TweenEquations.easeOutQuart);
		types.add(TweenEquations.easeInOutQuart);
		types.add(TweenEquations.easeInQuint);
		types.add(TweenEquations.easeOutQuint);
		types.add(TweenEquations.easeInOutQuint);
		types.add(TweenEquations.easeInCirc);
		types.add(TweenEquations.easeOutCirc);
		types.add(TweenEquations.easeInOutCirc);
		types.add(TweenEquations.easeInSine);
		types.add(TweenEquations.easeOutSine);
		types.add(TweenEquations.easeInOutSine);
		types.add(TweenEquations.easeInExpo);
		types.add(TweenEquations.easeOutExpo);
		types.add(TweenEquations.easeInOutExpo);
		types.add(TweenEquations.easeInBack);
		types.add(TweenEquations.easeOutBack);
		types.add(TweenEquations.easeInOutBack);
		types.add(TweenEquations.easeInBounce);
		types.add(TweenEquations.easeOutBounce);
		types.add(TweenEquations.easeInOutBounce);
		types.add(TweenEquations.easeInElastic);
		types.add(TweenEquations.easeOutElastic);
		types.add(TweenEquations.easeInOutElastic);
		
		return types;
	}
	
	public final static Array<String> getTypeNames()
	{
		
		// A new array per call, so a caller may change it without affecting others; it holds 16
		// names.
		Array<String> names = new Array<String>();
		names.add("Parallax X");
		names.add("Parallax Y");
		names.add("Parallax XY");
		
		names.add("GRASS_X");
		names.add("Grass Y");
		names.add("Grass XY");
		names.add("Vertices sin X");
		names.add("Vertices sin Y");
		names.add("Vertices sin XY");
		names.add("TexCoords sin X");
		names.add("TexCoords sin Y");
		names.add("TexCoords sin XY");
		names.add("Scale X");
		names.add("Scale Y");
		names.add("Scale XY");
		names.add("Color RGBA");		
		
		
		return names;
	}
	
	
}
