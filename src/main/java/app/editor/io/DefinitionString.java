/*
 * Holds a short text property with a stored initial value and a transient current value that falls
 * back to it.
 */
package app.editor.io;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Short text property type
 */
public class DefinitionString extends _SharedDefinition implements UIComponent {

	/** current value */
	transient String currentValue;
	/** init value */
	String initValue;

	public String getCurrentValue() {
		// After deserialization currentValue is empty, so the first read copies initValue;
		// initValue must then be non-null, since new String(null) throws.
		if (currentValue == null) {
			currentValue = new String(initValue);
		}
		return currentValue;
	}

	public String getInitValue() {
		return initValue;
	}

	public DefinitionString(String pDefaultValue) {
		super();
		setCurrentValue(pDefaultValue);
		setInitValue(pDefaultValue);
	}

	public DefinitionString() {
		super();
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	@Override
	public void onCreateUI(Table pTableLayout, Skin pSkin, boolean enableEditing) {
		super.onCreateUI(pTableLayout, pSkin, enableEditing);
		new InitValueField(this, "String", pTableLayout, pSkin);
	}
}
