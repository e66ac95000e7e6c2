// Plain stand-in of the JPush SDK's alias callback; JPushInterface answers it on the main thread.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
