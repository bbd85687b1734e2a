/*
 * Builds an Endomorphism from morphisms a and b, with a ShapePreserving or Rigid measure built
 * from a alone; any other kind returns null.
 */
package morphism.endomorphism;

import morphism.measure.RigidMeasure;
import morphism.measure.ShapePreservingMeasure;
import morphism.model.Morphism;

public final class EndomorphismFactory
{
	public static Endomorphism create( final PolygonMorphismKind mode,final Morphism a,final Morphism b)
	{
		switch(mode){
		case ShapePreserving:
			return new Endomorphism(a,b,new ShapePreservingMeasure(a));
		case Rigid:
			return new Endomorphism(a,b,new RigidMeasure(a));
		}
		return null;
	}
}
