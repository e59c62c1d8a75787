// Stand-in for the Adobe AIR runtime's Java API, which no registry serves: only what this project calls.
package com.adobe.fre;

/** The entry point that the runtime creates when an app loads the extension. */
public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
