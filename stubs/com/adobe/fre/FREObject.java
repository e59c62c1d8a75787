// Stand-in for the Adobe AIR runtime's Java API, which no registry serves: only what this project calls.
package com.adobe.fre;

/** One value passed between the app and the extension: a boolean or a String. */
public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/**
	 * Never throws FREInvalidObjectException or FREWrongThreadException here, unlike the AIR
	 * runtime.
	 */
	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof String)) {
			throw new FRETypeMismatchException();
		}
		return (String) value;
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Boolean)) {
			throw new FRETypeMismatchException();
		}
		return (Boolean) value;
	}
}
