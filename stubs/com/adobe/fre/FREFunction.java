// Stand-in for the Adobe AIR runtime's Java API, which no registry serves: only what this project calls.
package com.adobe.fre;

/** A function that the app calls by name through its context. */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
