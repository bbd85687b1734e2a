package app.editor.io;

/**
 * Holds a platform name and a platform type, defaulting to "platform-mobile" and commonPhone.
 */
public class DefinitionPlatform extends _SharedDefinition {

	enum platforms {commonPhone,androidPhone,IosPhone,tablet,desktop};

	String name = "platform-mobile";

	platforms platformType = platforms.commonPhone;


}
