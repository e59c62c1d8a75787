package jp.co.prilevia.BraveFrontierMemories;

public class GetVersionCode {
	public static void main(String[] args) {
		// The printed version is hard-coded, not read from the package.
		String str = "1.0.4";
		System.out.println(str);
	}
}
