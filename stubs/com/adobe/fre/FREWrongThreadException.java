// Stand-in for the Adobe AIR runtime's Java API, which no registry serves: only what this project calls.
package com.adobe.fre;

/** Thrown when an FREObject is used off the runtime's thread. */
public class FREWrongThreadException extends Exception {
}
