/*
 * Registers the native functions: every context, whatever its type, maps the names callable from
 * ActionScript to new function instances, while initialize and dispose do nothing.
 */
package com.solvavex.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ShareSocialExtension implements FREExtension{
	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new FREContext(){
			@Override
			public void dispose() {
			}

			@Override
			public Map<String, FREFunction> getFunctions() {
				// The keys are case-sensitive and the caller must match them exactly; ShareTwitter
				// starts with an uppercase letter, unlike the others.
				HashMap<String,FREFunction> funcMap = new HashMap<String,FREFunction>();
				funcMap.put("shareApp", new ShareAppFunction());
				funcMap.put("shareLine", new ShareLineFunction());
				funcMap.put("ShareTwitter", new ShareTwitterFunction());
				funcMap.put("isAvailableForTwitter", new IsAvailableForTwitterFunction());
				funcMap.put("isAvailableForFacebook", new IsAvailableForFacebookFunction());
				return funcMap;
			}
		};
	}

	@Override
	public void dispose() {
	}
}
