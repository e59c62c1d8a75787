/*
 * Prints a fixed version string to standard output and does nothing else.
 */
package jp.co.prilevia.BraveFrontierMemories;

public class GetVersionCode {
	public static void main(String[] args) {
		System.out.println("1.0.4");
	}
}
