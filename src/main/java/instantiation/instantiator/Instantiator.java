package instantiation.instantiator;

/**
 * Object instantiator.
 *
 */
public interface Instantiator {

	/**
	 * Creates new instance of the object.
	 * @return new instance of the object.
	 */
	Object newInstance();
}
