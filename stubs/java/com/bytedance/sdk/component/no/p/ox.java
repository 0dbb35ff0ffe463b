// Stand-in for the ad SDK's workflow listener (com.bytedance.sdk.component.no.p.ox): gets each task to run.
package com.bytedance.sdk.component.no.p;

import com.bytedance.sdk.component.no.dq.dq;

public interface ox {
    void dq(dq task);
}
