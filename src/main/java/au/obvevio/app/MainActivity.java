/*
 * Android launch activity that adds nothing of its own, so it runs entirely on Capacitor's
 * inherited BridgeActivity behavior.
 */
package au.obvevio.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
