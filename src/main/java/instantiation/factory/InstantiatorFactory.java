package instantiation.factory;

import instantiation.instantiator.Instantiator;

/**
 * Factory for creating object {@link Instantiator}s.
 *
 */
public interface InstantiatorFactory {

	/**
	 * Returns new instantiator for given type.
	 * @param type type for which to create new instantiator.
	 * @return new instantiator for given type.
	 */
	Instantiator newInstantiatorOf(Class type);
}
