package axl.tweens;

import aurelienribon.tweenengine.h;
import aurelienribon.tweenengine.i;

import com.badlogic.gdx.utils.Array;

public final class TweenTypes 
{
	static Array<h> types = new Array<h>();
	
	/**
	 * Clears and refills the one shared array on each call, so a list returned earlier is rebuilt
	 * as well.
	 */
	public final static Array<h> getTypes()
	{
		// The field is not final, so it is recreated if it was set to null.
		if (types==null)
			types = new Array<h>();
		
		types.clear();
		types.add(i.a);
		types.add(i.b);
		types.add(i.c);
		types.add(i.d);
		types.add(i.e);
		types.add(i.f);
		types.add(i.g_2);
		types.add(i.h_2);
		types.add(i.i_2);
		types.add(i.j_2);
		types.add(i.k_2);
		types.add(i.l);
		types.add(i.m);
		types.add(i.n);
		types.add(i.o);
		types.add(i.p);
		types.add(i.q);
		types.add(i.r);
		types.add(i.s);
		types.add(i.t);
		types.add(i.u);
		types.add(i.v);
		types.add(i.w);
		types.add(i.x);
		types.add(i.y);
		types.add(i.z);
		types.add(i.A);
		types.add(i.B);
		types.add(i.C);
		types.add(i.D);
		types.add(i.E);
		
		return types;
	}
	
	/**
	 * Builds a new array on each call. Index plus one is the Tween_Morphable type; for example,
	 * index 12, Scale X, is type 13.
	 */
	public final static Array<String> getTypeNames()
	{
		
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
