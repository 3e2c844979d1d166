// Stand-in for the Adobe AIR runtime's FREExtension (com.adobe.fre), not the real runtime.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
