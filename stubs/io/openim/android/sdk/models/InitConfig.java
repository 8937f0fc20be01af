/* Stand-in for the OpenIM SDK's init settings (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

public class InitConfig {
    public final String platform;
    public final String apiAddr;
    public final String wsAddr;
    public final String dataDir;
    public final int logLevel;

    public InitConfig(String platform, String apiAddr, String wsAddr, String dataDir, int logLevel) {
        this.platform = platform;
        this.apiAddr = apiAddr;
        this.wsAddr = wsAddr;
        this.dataDir = dataDir;
        this.logLevel = logLevel;
    }
}
