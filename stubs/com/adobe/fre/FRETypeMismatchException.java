// Stand-in for the Adobe AIR runtime's Java API, which no registry serves: only what this project calls.
package com.adobe.fre;

/** Thrown when an FREObject does not hold the type asked for. */
public class FRETypeMismatchException extends Exception {
}
