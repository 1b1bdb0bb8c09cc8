// Stand-in for the image loader's fail reason: wraps UIL FailReason.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {
    public final FailReason a;

    public b_2(FailReason reason) {
        a = reason;
    }
}
