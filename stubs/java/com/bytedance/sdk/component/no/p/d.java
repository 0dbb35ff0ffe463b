// Stand-in for the ad SDK's workflow worker (com.bytedance.sdk.component.no.p.d): what a task runs.
package com.bytedance.sdk.component.no.p;

public interface d {
    void dq();
}
