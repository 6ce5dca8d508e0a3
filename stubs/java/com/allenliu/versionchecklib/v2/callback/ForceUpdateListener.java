// Stand-in for CheckVersionLib (com.allenliu.versionchecklib.v2.callback.ForceUpdateListener): told
// when the user turns down an update that is forced.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
