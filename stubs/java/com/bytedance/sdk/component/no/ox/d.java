// Stand-in for the ad SDK's worker-manager registry (com.bytedance.sdk.component.no.ox.d).
package com.bytedance.sdk.component.no.ox;

public enum d {
    INSTANCE;

    public ox dq(String type) {
        return new ox();
    }
}
